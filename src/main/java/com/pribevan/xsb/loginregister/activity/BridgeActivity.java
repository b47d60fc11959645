/*
 * Starts the login flow at once and, when the user returns, reports the outcome as this activity's
 * result. If logged in, it returns RESULT_OK with the account id under "userId"; otherwise it
 * returns RESULT_CANCELED with an empty string. The onResume flag tells the first resume apart
 * from the return.
 */
package com.pribevan.xsb.loginregister.activity;

import android.app.Activity;
import android.content.Intent;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.utils.LogUtils;
import com.pribevan.xsb.loginregister.utils.LoginModuleRouter;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;

public class BridgeActivity extends BaseActivity {
    /**
     * Stays false until the end of the first onResume, so the result is only produced on a later
     * resume.
     */
    boolean onResume;

    @Override
    public void initView(IBasePresenter presenter) {
        LoginModuleRouter.getInstance().startLogin(this, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.log("----------BridgeActivity---onResume------->");
        // 首次 onResume 时登录页尚未返回，之后再次回到此页时回传登录结果
        if (onResume) {
            boolean login = XSBCoreApplication.getInstance().isLogin();
            Intent data = new Intent();
            // The account is cast and read only when logged in; otherwise an empty id is sent.
            data.putExtra("userId",login? ((Account) XSBCoreApplication.getInstance().getAccount()).id:"");
            setResult(login ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
            finish();
        }
        onResume = true;
    }
}
