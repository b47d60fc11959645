// Stand-in for the com.zjrb.passport sign-in SDK (not served): a result callback without a value.
package com.zjrb.passport.listener;

public interface ZbResultListener {
    void onSuccess();

    void onFailure(int code, String msg);
}
