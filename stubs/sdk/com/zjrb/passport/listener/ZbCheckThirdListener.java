// Stand-in for the com.zjrb.passport sign-in SDK (not served): a result callback.
package com.zjrb.passport.listener;

import com.zjrb.passport.Entity.CheckPhoneInfo;

public interface ZbCheckThirdListener {
    void onSuccess(CheckPhoneInfo result);

    void onFailure(int code, String msg);
}
