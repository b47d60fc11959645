/*
 * Collects a new phone number and requests an SMS code to bind it, then opens
 * BindPhoneNumberInputActivity with the number and the pass-through params. The presenter's SMS
 * listener drives that step, and the input page's result restarts the countdown here. A skip
 * button, shown only for autoRegister, logs in through bindPassport instead; the logining flag
 * guards it until that attempt succeeds or fails. When the login flow ends, the broadcast callback
 * relaunches this page with the outcome, and onNewIntent passes it to the presenter.
 */
package com.pribevan.xsb.loginregister.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pribevan.xsb.loginregister.R;
import com.pribevan.xsb.loginregister.constant.Constants;
import com.pribevan.xsb.loginregister.presenter.BindPhoneNumberPresenter;
import com.pribevan.xsb.loginregister.presenter.LoginBasePresenter;
import com.pribevan.xsb.loginregister.response.LoginResponse;
import com.pribevan.xsb.loginregister.utils.ClickTracker;
import com.pribevan.xsb.loginregister.utils.LocalBroadcastHelper;
import com.pribevan.xsb.loginregister.utils.LoginModuleRouter;
import com.pribevan.xsb.loginregister.widget.CountDownButton;
import com.pribevan.xsb.loginregister.widget.PhoneEditText;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;

/**
 * 绑定（更换）手机号：输入未注册的手机号，发送验证码后到 BindPhoneNumberInputActivity 输入。
 * 第三方账号首次登录（extra_params 带 autoRegister、uid、type、accessToken）时可跳过绑定直接登录。
 * 是登录流程页面：流程结束时经 LoginManager 收到通知后关闭。
 */
public class BindPhoneNumberActivity extends GeneralNetProcessorActivity<BindPhoneNumberPresenter> {
    private PhoneEditText etPhone;
    private CountDownButton tvSendSms;
    /**
     * Never null after initView: a missing extra is replaced by an empty Bundle, so the getters
     * below return defaults (false, 0, null) instead of failing.
     */
    private Bundle params;
    private String from;
    /**
     * True when the params carry a previous phone number; it picks the rebind title and is passed
     * on to the input page.
     */
    private boolean rebind;
    /**
     * Set when the skip login starts, so repeated taps send only one bindPassport request; cleared
     * by resetLoginingFlag.
     */
    private boolean logining;

    /**
     * @param from   打开本页的页面
     * @param bundle 透传参数（title、更换时的原手机号 BIND_PHONENUM、第三方登录参数），可为空
     */
    public static void routeToThisActivity(Context context, Class<?> from, Bundle bundle) {
        Intent intent = new Intent(context, BindPhoneNumberActivity.class);
        // from must not be null, because its canonical class name is what gets passed on.
        intent.putExtra(Constants.loginRegisterFrom, from.getCanonicalName());
        intent.putExtra(Constants.extraParams, bundle);
        context.startActivity(intent);
    }

    @Override
    public void initView(BindPhoneNumberPresenter presenter) {
        super.initView(presenter);
        etPhone = findViewById(R.id.et_phonenum);
        tvSendSms = findViewById(R.id.tv_send_sms);
        from = getIntent().getStringExtra(Constants.loginRegisterFrom);
        params = getIntent().getBundleExtra(Constants.extraParams);
        if (params == null) params = new Bundle();
        rebind = !TextUtils.isEmpty(params.getString(Constants.bindPhoneNum));
        String title = params.getString("title");
        ((TextView) findViewById(R.id.loginregister_bind_title)).setText(!TextUtils.isEmpty(title) ? title
                : getString(rebind ? R.string.loginregister_title_rebind_phone : R.string.loginregister_title_bind_phone));
        tvSendSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickTracker.isFastClick()) return;
                // Spaces are stripped from the typed number; the autoRegister flag reads as false
                // when the params lack it.
                BindPhoneNumberActivity.this.presenter.sendSms(etPhone.getNoSpaceText(), params.getBoolean(Constants.autoRegister), true);
            }
        });
        View skip = findViewById(R.id.loginregister_bind_skip);
        skip.setVisibility(params.getBoolean(Constants.autoRegister) ? View.VISIBLE : View.GONE);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (logining) return;
                logining = true;
                showProgressDialog("正在登录...");
                BindPhoneNumberActivity.this.presenter.bindPassport(params.getString(Constants.uid), params.getInt(Constants.type), params.getString(Constants.accessToken));
            }
        });
        presenter.setOnSmsSendListener(new LoginBasePresenter.OnSmsSendListener() {
            @Override
            public void onSmsSend(String phone, boolean isRegister) {
                // Runs once the presenter reports the code was sent. The countdown starts here,
                // and request code 100 lets onActivityResult recognise the input page's answer.
                tvSendSms.startCountDown();
                Intent intent = new Intent(BindPhoneNumberActivity.this, BindPhoneNumberInputActivity.class);
                intent.putExtra(Constants.loginRegisterFrom, from);
                intent.putExtra(Constants.rebind, rebind);
                intent.putExtra(Constants.extraParams, params);
                intent.putExtra(Constants.bindPhoneNum, phone);
                startActivityForResult(intent, 100);
            }
        });
    }

    /**
     * Clears the skip guard and the progress dialog so the skip button works again; the failure
     * handler below calls it.
     */
    public void resetLoginingFlag() {
        logining = false;
        disMissProgress();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            // Continues the countdown with the remaining time reported by the input page, falling
            // back to 60000 ms and ticking every 1000 ms.
            tvSendSms.startCountDown(data.getLongExtra(Constants.time, 60000), 1000);
        }
    }

    /**
     * 跳过绑定：第三方账号登录的结果
     */
    @MvpNetResult(netRequestCode = 1)
    public void onThirdPartyLoginSuccess(LoginResponse response) {
        presenter.handleLoginSuccess(response, 2);
    }

    @MvpNetResult(netRequestCode = 1, isSuccess = false)
    public void onThirdPartyLoginFail(String msg, int code) {
        resetLoginingFlag();
        generalNetError(code, msg, false, false, true);
    }

    /**
     * 登录流程结束的通知：以带结果的新 Intent 回到本页，由 onNewIntent 收尾
     */
    @Override
    protected LocalBroadcastHelper.ReceiveCallback createCallBack() {
        return new LocalBroadcastHelper.ReceiveCallback() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle data = intent.getBundleExtra("data");
                if (data == null) data = new Bundle();
                Intent i = new Intent(BindPhoneNumberActivity.this, BindPhoneNumberActivity.class);
                i.putExtra(Constants.loginRegisterClose, data.getBoolean(Constants.loginRegisterClose));
                i.putExtra(Constants.shutDown, data.getBoolean(Constants.shutDown));
                // A missing login type defaults to 2; the close and shut-down flags default to
                // false.
                i.putExtra(Constants.loginRegisterLoginType, data.getInt(Constants.loginRegisterLoginType, 2));
                startActivity(i);
            }
        };
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (presenter != null) presenter.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // With autoRegister set, back closes the whole login flow through the router instead of
        // just leaving this page.
        if (params.getBoolean(Constants.autoRegister)) {
            LoginModuleRouter.getInstance().closeLogin(this);
        } else {
            super.onBackPressed();
        }
    }
}
