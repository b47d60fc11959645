/*
 * Screen where the user types a six-character SMS code to log in with a phone number passed in the
 * launching intent. initView puts that number in the phone field and starts the resend countdown.
 * The pin listener calls presenter.loginSms once the entry is complete. The presenter's send
 * listener replaces phoneNum and restarts the countdown whenever a new code goes out. Network
 * results arrive in the MvpNetResult-annotated methods. Leaving by the back key or the title's
 * left button returns the countdown's remaining milliseconds as a RESULT_OK extra.
 */
package com.pribevan.xsb.loginregister.activity;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribevan.mvp.widget.TitleView;
import com.pribevan.xsb.loginregister.R;
import com.pribevan.xsb.loginregister.R2;
import com.pribevan.xsb.loginregister.constant.Constants;
import com.pribevan.xsb.loginregister.presenter.LoginBasePresenter;
import com.pribevan.xsb.loginregister.response.LoginResponse;
import com.pribevan.xsb.loginregister.utils.ClickTracker;
import com.pribevan.xsb.loginregister.utils.KeyBoardUtil;
import com.pribevan.xsb.loginregister.utils.LoginRegisterDataTracer;
import com.pribevan.xsb.loginregister.widget.CountDownButton;
import com.pribevan.xsb.loginregister.widget.PhoneEditText;
import com.pribevan.xsb.loginregister.widget.PinEntryView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.Account;

/**
 * @description:短信登录页面
 */
public class LoginInputSmsActivity extends GeneralNetProcessorActivity<LoginBasePresenter> {
    @BindView(R2.id.et_phonenum)
    PhoneEditText et_phonenum;
    @BindView(R2.id.tv_send_sms)
    CountDownButton mTvSendSms;
    @BindView(R2.id.xsb_view_title)
    TitleView xsb_view_title;
    @BindView(R2.id.tv_title)
    TextView tv_title;
    @BindView(R2.id.pin_entry_border)
    PinEntryView pinEntryView;
    /**
     * Number the latest code was sent to: first taken from the intent, then replaced in onSmsSend.
     */
    private String phoneNum;
    /**
     * Last complete six-character entry from the pin view.
     */
    private String smsCode;

    @Override
    //输入框外点击 失去焦点
    public boolean dispatchTouchEvent(MotionEvent ev) {
        KeyBoardUtil.hideKeyboardOnTouchOutside(getCurrentFocus(),ev,this);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // The remaining countdown goes back under Constants.time, so the caller can keep counting
        // instead of letting a new send start early.
        long time = mTvSendSms.getMillisUntilFinished();
        Intent intent = new Intent();
        intent.putExtra(Constants.time, time);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @OnClick({R2.id.tv_send_sms})
    void onViewClick(View v) {
        // Rapid repeated taps are dropped here.
        if (ClickTracker.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.tv_send_sms) {
            // Digits typed for the previous code are cleared before a new code is requested.
            pinEntryView.clearText();
            LoginRegisterDataTracer.trackSendSmsClick(2, (CountDownButton) v);
            // The send uses the field's current text with spaces removed. phoneNum only follows it
            // once the presenter reports the send through onSmsSend.
            presenter.sendSms(et_phonenum.getNoSpaceText(), true, false);

        }
    }

    @MvpNetResult(isSuccess = false)
    public void onZBLoginFail(String msg, int code) {
        disMissProgress();
        // A false flag with null id and nickname records the failed login.
        fourPowerAnalysisEvent(false, null, null);
        generalNetError(code, msg, false, false, true);
    }

    @MvpNetResult
    public void onZBLoginSuccess(LoginResponse response) {
        presenter.handleLoginSuccess(response, 2);
        Account account = response.account;
        fourPowerAnalysisEvent(true, account.id, account.nick_name);
    }

    @Override
    public void initView(LoginBasePresenter presenter) {
        super.initView(presenter);
        tv_title.setText(getResources().getString(R.string.loginregister_title_login));
        xsb_view_title.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick(View leftView, int btnLeft) {
                // Same result as onBackPressed, but the activity finishes directly.
                long time = mTvSendSms.getMillisUntilFinished();
                Intent intent = new Intent();
                intent.putExtra(Constants.time, time);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        if (getIntent() != null) {
            phoneNum = getIntent().getStringExtra(Constants.loginPhoneNum);
            et_phonenum.setText(phoneNum);
        }
        // The countdown starts on entry because this screen is opened from the main screen's
        // onSmsSend, after a code has already gone out.
        mTvSendSms.startCountDown();
        pinEntryView.setOnPinEnteredListener(new PinEntryView.OnPinEnteredListener() {
            @Override
            public void onPinEntered(String str) {
                // Callbacks with fewer than six characters are ignored, so login fires only for a
                // full code.
                if (str.length() == 6) {
                    LoginRegisterDataTracer.trackSmsCodeInput(2);
                    smsCode = str;
                    // Uses phoneNum, the number the latest SMS was sent to, not the edit text, so
                    // edits to the field do not change which account logs in.
                    presenter.loginSms(phoneNum, smsCode);
                }
            }
        });
        presenter.setOnSmsSendListener(new LoginBasePresenter.OnSmsSendListener() {
            @Override
            public void onSmsSend(String phone, boolean isLogin) {
                phoneNum = phone;
                mTvSendSms.startCountDown();
                //键盘弹出
                tv_title.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.showSoftInput(pinEntryView.getChildAt(pinEntryView.getChildCount() - 1), 0);
                        }
                    }
                }, 1000);
            }
        });
    }
}
