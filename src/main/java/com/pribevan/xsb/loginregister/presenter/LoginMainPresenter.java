/*
 * Presenter for the main login screen, built on LoginPresenter. Its handleLoginSuccess stores the
 * account and session and reports statistics like the base version. It then sends accounts with no
 * phone number to the bind-phone screen instead of routing onward. onNewIntent finishes the screen
 * with a result when another screen signals completion or closing.
 */
package com.pribevan.xsb.loginregister.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb.loginregister.activity.BindPhoneNumberActivity;
import com.pribevan.xsb.loginregister.activity.LoginMainActivity;
import com.pribevan.xsb.loginregister.constant.Constants;
import com.pribevan.xsb.loginregister.response.LoginResponse;
import com.pribevan.xsb.loginregister.utils.LoginModuleRouter;
import com.pribevan.xsb.loginregister.utils.LoginWatcher;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_statistics.SWUtil;
import cn.torvavel.news.analytics.Analytics;

/**
 * @func 登录主页面的Presenter
 */
public class LoginMainPresenter extends LoginPresenter<LoginMainActivity> {
    /**
     * @func 处理登录成功的公共步骤
     * @param response  服务器端登录成功响应
     * @param loginType 登录类型
     */
    @Override
    public void handleLoginSuccess(final LoginResponse response, int loginType) {
        // v is typed as LoginMainActivity here, so it is used directly as the Context and Activity
        // without casts; it is not null-checked before use.
        response.account.download_link = response.download_link;
        XSBCoreApplication.getInstance().setAccount(response.account);
        XSBCoreApplication.getInstance().setSessionId(response.session);

        v.disMissProgress();
        ToastUtils.showToast(v, "登录成功");

        XSBCoreApplication.getInstance().bindPushCliendId();
        XSBCoreApplication.getInstance().doSomething(1006);
        //统计：绑定用户
        Account acc = response.account;
        SWUtil.bindUser(acc.id, acc.nick_name);
        Analytics.reportLogin(acc.id, acc.nick_name);
       // A null or empty phone_number, such as "", opens BindPhoneNumberActivity with no extras.
       // That skips routeAfterLogin, and loginType is not passed on.
       if(TextUtils.isEmpty(response.account.phone_number)){//账号未绑定手机号时跳转绑定页面
           BindPhoneNumberActivity.routeToThisActivity(v, v.getClass(), null);
       }else{
           Bundle data = new Bundle();
           data.putInt(Constants.loginRegisterLoginType, loginType);
           // Only accounts that already have a phone number take the same post-login route as the
           // base presenter.
           LoginModuleRouter.getInstance().routeAfterLogin(v, data);
       }
    }

    /**
     * @func 通知响应
     * @param intent 参数
     */
    public void onNewIntent(Intent intent){
        // If both extras are set, shutDown wins with RESULT_OK and notifies LoginWatcher with the
        // login type, which defaults to 2; otherwise loginRegisterClose finishes with
        // RESULT_CANCELED, and with neither set nothing happens.
        boolean shutDown = intent.getBooleanExtra(Constants.shutDown, false);
        boolean loginRegisterClose = intent.getBooleanExtra(Constants.loginRegisterClose, false);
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
