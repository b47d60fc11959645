/*
 * Explains account cancellation and sends the logout request when the user confirms. initView
 * fills the description with the app name. A tap sends a logout request, and the annotated
 * handlers take its result. On success, the handler stores the account and session from the server
 * and re-binds the push client id. It then closes this screen and the account screens behind it,
 * updates the statistics user, and broadcasts the change.
 */
package com.pribevan.xsb.loginregister.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.AppManager;
import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb.loginregister.R;
import com.pribevan.xsb.loginregister.R2;
import com.pribevan.xsb.loginregister.application.LoginRegisterApplication;
import com.pribevan.xsb.loginregister.request.LogOutRequest;
import com.pribevan.xsb.loginregister.response.LogoutResponse;
import com.pribevan.xsb.loginregister.utils.LoginManager;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_mine.activity.MineInfoActivity;
import com.pribevan.xsb_statistics.SWUtil;

public class WithDrawAccountActivity extends BaseActivity {


    @BindView(R2.id.tv_desc)
    TextView tvDesc;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, WithDrawAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView(IBasePresenter presenter) {
        String app_name = getResources().getString(R.string.app_name);
        // The template is formatted with the app name five times. String.format ignores spare
        // arguments but throws MissingFormatArgumentException if the template refers to more than
        // five.
        String desc = String.format(getResources().getString(R.string.loginregister_withdraw_desc),
                app_name,
                app_name,
                app_name,
                app_name,
                app_name);
        tvDesc.setText(desc);
    }

    @Override
    public void onBackPressed() {
        // Adds nothing to the default back behaviour; it only calls through to the parent.
        super.onBackPressed();
    }

    @OnClick(R2.id.tv_withdraw_account)
    public void onClick(View v) {
        // The logout flag is set to true before the task is created with request code 0, and the
        // result goes to the two handlers below.
        LogOutRequest request = new LogOutRequest();
        request.logout = true;
        CreateTaskFactory.createTask(this, LoginRegisterApplication.getApi().logOut(request), 0);
    }

    @MvpNetResult(isSuccess = false)
    public void onLogoutFail(String msg, int code) {
        // On failure the server's message is shown as a toast, and the screen stays open so the
        // user can try again.
        ToastUtils.showMessage(this, msg);
    }

    @MvpNetResult
    public void onLogoutSuccess(LogoutResponse response) {
        // The account and session returned by the logout call replace the current ones before the
        // push client id is re-bound, so the binding uses the new session.
        XSBCoreApplication.getInstance().setAccount(response.account);
        XSBCoreApplication.getInstance().setSessionId(response.session);
        XSBCoreApplication.getInstance().bindPushCliendId();
        ToastUtils.showSuccessMessage(this, "账号注销成功");

        // The result is set before finish so that the caller receives RESULT_OK.
        // AccountDetailActivity is closed, and it is also passed to LoginManager.onLogout.
        setResult(RESULT_OK);
        AppManager.getAppManager().finishActivity(AccountDetailActivity.class);
        LoginManager.getInstance().onLogout(this, AccountDetailActivity.class);
        AppManager.getAppManager().finishActivity(MineInfoActivity.class);
        finish();

        // finish() only schedules the close, so these lines still run. response.account must be
        // non-null here because its id and nick_name are read.
        SWUtil.setUser(response.account.id, response.account.nick_name);

        // 发送注销成功广播，刷新无登录状态
        Intent intent = new Intent("com.pribevan.xsb.login.success");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }
}
