// Stand-in for the com.zjrb.passport sign-in SDK (not served): a result callback.
package com.zjrb.passport.listener;

import com.zjrb.passport.Entity.ClientInfo;

public interface ZbInitListener {
    void onSuccess(ClientInfo result);

    void onFailure(int code, String msg);
}
