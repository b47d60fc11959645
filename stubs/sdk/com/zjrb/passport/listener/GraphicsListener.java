// Stand-in for the com.zjrb.passport sign-in SDK (not served): a result callback.
package com.zjrb.passport.listener;


public interface GraphicsListener {
    void onSuccess(String result);

    void onFailure(int code, String msg);
}
