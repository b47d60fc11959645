/*
 * Checks the entered phone number before asking the base presenter to send a login SMS code, and
 * tells the view to clear its field when a typed number is rejected.
 */
package com.pribevan.xsb.loginregister.presenter;

import android.text.TextUtils;

import com.pribevan.xsb.loginregister.view.LoginView;

/**
 * @func 带手机号输入的登录页（短信登录、密码登录）的Presenter
 */
public class LoginPresenter<V extends LoginView> extends LoginBasePresenter<V> {

    /**
     * @func 校验手机号后发送登录验证码；格式错误的号码提示后清空，以便重新输入
     * @param phone 手机号（不含空格）
     */
    public void checkAndSendSms(String phone) {
        if (!isValidPhoneNumber(phone)) {
            // Empty input just returns, since there is nothing to clear.
            if (!TextUtils.isEmpty(phone)) {
                v.clearPhoneNumber();
            }
            return;
        }
        sendCaptcha(phone, true);
    }
}
