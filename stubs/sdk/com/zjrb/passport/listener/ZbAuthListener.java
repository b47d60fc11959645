// Stand-in for the com.zjrb.passport sign-in SDK (not served): a result callback.
package com.zjrb.passport.listener;

import com.zjrb.passport.Entity.AuthInfo;

public interface ZbAuthListener {
    void onSuccess(AuthInfo result);

    void onFailure(int code, String msg);
}
