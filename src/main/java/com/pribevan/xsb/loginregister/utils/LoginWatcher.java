/*
 * Broadcasts a successful login inside the app and carries the login type as an extra.
 */
package com.pribevan.xsb.loginregister.utils;

import android.content.Intent;

import com.pribevan.xsb.loginregister.constant.Constants;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

/**
 * 登录结果通知：登录流程结束且成功时，向全应用发登录成功广播（com.pribevan.xsb.login.success，
 * 以及积分商城、直播间收听的 login_action），各页面据此刷新登录状态
 */
public class LoginWatcher {
    public static final String ACTION_LOGIN_SUCCESS = "com.pribevan.xsb.login.success";
    private static final LoginWatcher instance = new LoginWatcher();

    public static LoginWatcher getInstance() {
        return instance;
    }

    public void notifyLoginSuccess(int loginType) {
        Intent intent = new Intent(ACTION_LOGIN_SUCCESS);
        intent.putExtra(Constants.loginRegisterLoginType, loginType);
        LocalBroadcastHelper.send(XSBCoreApplication.getInstance(), intent);
        // new Intent(intent) copies the extras, so the second broadcast carries the same login
        // type under a different action.
        LocalBroadcastHelper.send(XSBCoreApplication.getInstance(), new Intent(intent).setAction("login_action"));
    }
}
