/*
 * Checks the phone number and password, then signs in through ZbPassport. On success the returned
 * auth code goes to loginValidate; on failure the error goes to the activity's generic network
 * error handling.
 */
package com.pribevan.xsb.loginregister.presenter;

import android.text.TextUtils;

import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb.loginregister.activity.LoginPasswordActivity;
import com.zjrb.passport.Entity.AuthInfo;
import com.zjrb.passport.ZbPassport;
import com.zjrb.passport.listener.ZbAuthListener;

/**
 * @func 密码登录页的Presenter
 */
public class LoginPasswordPresenter extends LoginPresenter<LoginPasswordActivity> {

    /**
     * @func 手机号 + 密码登录：通行证校验通过后请求服务端登录（结果回到页面 requestCode 0）
     * @param phone 手机号
     * @param password 密码
     */
    public void login(String phone, String password) {
        if (!isValidPhoneNumber(phone)) {
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showWarning(v, "请输入密码");
            return;
        }
        // The dialog is shown only after both checks pass, so an early return never leaves it
        // open.
        v.showProgressDialog("正在登录...");
        ZbPassport.login(phone, password, new ZbAuthListener() {
            @Override
            public void onSuccess(AuthInfo authInfo) {
                loginValidate(authInfo.getCode(), 0);
            }

            @Override
            public void onFailure(int code, String msg) {
                getActivity().generalNetError(code, msg, false, true, true);
            }
        });
    }
}
