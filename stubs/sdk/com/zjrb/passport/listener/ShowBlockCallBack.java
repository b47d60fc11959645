// Stand-in for the com.zjrb.passport sign-in SDK (not served): the captcha dialog's callback.
package com.zjrb.passport.listener;

import com.zjrb.passport.Entity.Captcha;

public interface ShowBlockCallBack {
    void onSuccess(Captcha result);

    void onError(int code, String msg);
}
