/*
 * Sends login-page analytics events through SWUtil. Every event shares the same fixed id and
 * category strings and differs only in its name and in the page label from pageName.
 */
package com.pribevan.xsb.loginregister.utils;

import com.pribevan.xsb.loginregister.widget.CountDownButton;
import com.pribevan.xsb_statistics.SWBuilder;
import com.pribevan.xsb_statistics.SWUtil;

/**
 * 登录注册页的埋点。page 为页面代号：1 登录主页，2 短信验证码页，4 密码登录页，9 绑定手机号，11 更换手机号
 */
public class LoginRegisterDataTracer {

    private static String pageName(int page) {
        switch (page) {
            case 2:
                return "验证码输入页";
            case 4:
                return "密码登录页";
            case 9:
                return "绑定手机号页";
            case 11:
                return "更换手机号页";
            // Any unlisted code, including 1, is labelled as the login page.
            default:
                return "登录页";
        }
    }

    private static void event(String name, String page) {
        SWUtil.onEvent(SWBuilder.create(name, "A0001", "Login", page));
    }

    public static void trackPageView() {
        event("进入密码登录页", pageName(4));
    }

    public static void trackThirdPartyLoginClick(int page) {
        event("点击第三方登录", pageName(page));
    }

    /**
     * Sends the same event as trackThirdPartyLoginClick.
     */
    public static void trackThirdLogin(int page) {
        trackThirdPartyLoginClick(page);
    }

    public static void trackThirdLoginSuccess() {
        // Success is always labelled as the password page, whatever page started the login.
        event("第三方登录成功", pageName(4));
    }

    public static void traceAuthCancel(int page) {
        event("取消第三方授权", pageName(page));
    }

    /**
     * 记下按钮当时的文字（获取验证码 / 重新获取）
     */
    public static void trackSendSmsClick(int page, CountDownButton button) {
        // The event name reads the button's current text, for example 点击获取验证码 before any send and
        // 点击重新获取 after a countdown ends.
        event("点击" + button.getText(), pageName(page));
    }

    public static void trackSmsCodeInput(int page) {
        event("输入验证码", pageName(page));
    }

    public static void trackSwitchLoginMode() {
        event("切换登录方式", pageName(1));
    }

    public static void trackSmsLogin() {
        event("切换短信验证码登录", pageName(4));
    }

    public static void trackForgetPwd() {
        event("忘记密码", pageName(4));
    }

    public static void trackBackPressed() {
        event("返回", pageName(1));
    }

    public static void trackTitleBackClick() {
        event("点击返回", pageName(1));
    }

    /**
     * Uses the same name as trackTitleBackClick but is labelled with the password page.
     */
    public static void trackBack() {
        event("点击返回", pageName(4));
    }
}
