/*
 * Backs the bind-phone screen. It logs in through ZbPassport with third-party credentials and
 * passes the resulting code to loginValidate with request tag 1, and it finishes the screen when a
 * new intent asks for that. On a null result or a failure it clears the view's logging-in flag so
 * the user can try again.
 */
package com.pribevan.xsb.loginregister.presenter;

import android.app.Activity;
import android.content.Intent;

import com.pribevan.xsb.loginregister.activity.BindPhoneNumberActivity;
import com.pribevan.xsb.loginregister.constant.Constants;
import com.pribevan.xsb.loginregister.utils.LoginModuleRouter;
import com.pribevan.xsb.loginregister.utils.LoginWatcher;
import com.zjrb.passport.Entity.AuthInfo;
import com.zjrb.passport.ZbPassport;
import com.zjrb.passport.listener.ZbAuthListener;

/**
 * @func 绑定手机号主页面的Presenter
 */
public class BindPhoneNumberPresenter extends LoginBasePresenter<BindPhoneNumberActivity> {

    /**
     * @func 第三方登录Passport，成功后请求服务端获取用户信息
     * @param uid 第三方uid
     * @param plat 平台类型
     * @param accessToken 第三方accessToken
     */
    public void bindPassport(final String uid, final int plat, String accessToken) {
        ZbPassport.loginThird(uid, plat, accessToken, new ZbAuthListener() {
            @Override
            public void onSuccess(final AuthInfo authInfo) {
                if(authInfo != null) {
                    loginValidate(authInfo.getCode(),1);
                }else {
                    // A null AuthInfo only resets the flag; no message is shown.
                    v.resetLoginingFlag();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                v.resetLoginingFlag();
                getActivity().generalNetError(code, msg, false, true, true);
                // After the error is shown, the whole login flow is closed through the router, not
                // just this screen.
                LoginModuleRouter.getInstance().closeLogin(v);
            }
        });
    }

    /**
     * @func 通知响应
     * @param intent 参数
     */
    public void onNewIntent(Intent intent) {
        // If both extras are set, shutDown wins and the screen finishes with RESULT_OK; if neither
        // is set, nothing happens.
        boolean shutDown = intent.getBooleanExtra(Constants.shutDown, false);
        boolean loginRegisterClose = intent.getBooleanExtra(Constants.loginRegisterClose, false);
        // The login type defaults to 2 when the extra is missing, and is forwarded to LoginWatcher
        // on success.
        int at = intent.getIntExtra(Constants.loginRegisterLoginType, 2);
        if (shutDown) {
            v.setResult(Activity.RESULT_OK);
            LoginWatcher.getInstance().notifyLoginSuccess(at);
            v.finish();
        } else if (loginRegisterClose) {
            v.setResult(Activity.RESULT_CANCELED);
            v.finish();
        }
    }

}
