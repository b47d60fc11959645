/*
 * Opens the login pages through JumpUtils route resources and ends the flow through LoginManager.
 * Success and close both broadcast a Bundle to the registered flow pages, and the current activity
 * is finished here only when it is not one of them.
 */
package com.pribevan.xsb.loginregister.utils;

import android.app.Activity;
import android.os.Bundle;

import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb.loginregister.R;
import com.pribevan.xsb.loginregister.constant.Constants;

/**
 * 登录模块的页面跳转：打开登录、一键登录，登录成功 / 退出后结束整个登录流程。
 * 流程页面（登录主页、绑定手机号页）经 LoginManager 收到结果后自行 setResult 并关闭；
 * 其余页面在这里关闭。
 */
public class LoginModuleRouter {
    private static final LoginModuleRouter instance = new LoginModuleRouter();

    public static LoginModuleRouter getInstance() {
        return instance;
    }

    /**
     * 打开登录主页；showDialog 为 true 时登录页可弹出协议提示
     */
    public void startLogin(Activity activity, boolean showDialog) {
        JumpUtils.activityJump(activity, R.string.loginregister_login_path, dialogExtra(showDialog));
    }

    /**
     * 打开本机号码一键登录页；showDialog 为 false 时不再弹协议提示
     */
    public void toOneClickLogin(Activity activity, boolean showDialog) {
        JumpUtils.activityJump(activity, R.string.loginregister_one_click_login_path, dialogExtra(showDialog));
    }

    private static Bundle dialogExtra(boolean showDialog) {
        Bundle bundle = new Bundle();
        // The encoding is inverted: showDialog true is stored as 0 and false as 1.
        bundle.putInt("showDialog", showDialog ? 0 : 1);
        return bundle;
    }

    /**
     * 登录（或绑定、合并）成功后结束登录流程：流程页面以 RESULT_OK 关闭并发登录成功通知；
     * 没有流程页面时由当前页面完成
     */
    public void routeAfterLogin(Activity activity, Bundle data) {
        data.putBoolean(Constants.shutDown, true);
        boolean notified = LoginManager.getInstance().notifyLoginFlow(data);
        // With no flow page to set a result, the current page reports RESULT_OK itself and sends
        // the app-wide success broadcast; the login type falls back to 2 when data lacks it.
        if (!notified) {
            activity.setResult(Activity.RESULT_OK);
            LoginWatcher.getInstance().notifyLoginSuccess(data.getInt(Constants.loginRegisterLoginType, 2));
        }
        // Flow pages are left open here because they finish themselves on the broadcast.
        if (!LoginManager.getInstance().isFlowPage(activity)) activity.finish();
    }

    /**
     * 放弃登录：整个登录流程以 RESULT_CANCELED 关闭
     */
    public void exitLogin(Activity activity) {
        closeLogin(activity);
    }

    public void closeLogin(Activity activity) {
        Bundle data = new Bundle();
        data.putBoolean(Constants.loginRegisterClose, true);
        // The return value is ignored, so with no flow page registered only the current page
        // closes.
        LoginManager.getInstance().notifyLoginFlow(data);
        if (!LoginManager.getInstance().isFlowPage(activity)) activity.finish();
    }

    /**
     * 返回上一页（登录流程继续）
     */
    public void navigateBack(Activity activity) {
        activity.finish();
    }

    /**
     * 改用短信验证码登录
     */
    public void openSmsLogin(Activity activity) {
        JumpUtils.activityJump(activity, R.string.loginregister_login_path);
        // The current page closes after the jump, so the SMS login page takes its place in the
        // back stack.
        activity.finish();
    }

    /**
     * OA 账号登录：本应用没有 OA 登录页
     */
    public void toOaLogin(Activity activity) {
        ToastUtils.showToast(activity, "OA_LOGIN");
    }
}
