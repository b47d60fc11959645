/*
 * Lets the user confirm a phone number with an SMS code so it can be bound, or re-bound, to an
 * account. initView reads the launch intent and its extras bundle, fills the number field, starts
 * the resend countdown and wires up the PIN and SMS-sent listeners. A full six-digit PIN either
 * binds directly through bindPassportWithPhone (request code 3) when autoRegister is set, or first
 * fetches an access token, whose success callback then calls bindPhone. Presenter results arrive
 * through @MvpNetResult methods matched by request code, and request code 1 opens account merging.
 * Leaving the screen returns the countdown's remaining milliseconds to the caller.
 */
package com.pribevan.xsb.loginregister.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribevan.mvp.widget.TitleView;
import com.pribevan.xsb.loginregister.R;
import com.pribevan.xsb.loginregister.R2;
import com.pribevan.xsb.loginregister.constant.Constants;
import com.pribevan.xsb.loginregister.presenter.BindInputSmsPresenter;
import com.pribevan.xsb.loginregister.presenter.LoginBasePresenter;
import com.pribevan.xsb.loginregister.response.AccessTokenResponse;
import com.pribevan.xsb.loginregister.response.LoginResponse;
import com.pribevan.xsb.loginregister.response.MultiAccountResponse;
import com.pribevan.xsb.loginregister.utils.ClickTracker;
import com.pribevan.xsb.loginregister.utils.KeyBoardUtil;
import com.pribevan.xsb.loginregister.utils.LoginRegisterDataTracer;
import com.pribevan.xsb.loginregister.widget.CountDownButton;
import com.pribevan.xsb.loginregister.widget.PhoneEditText;
import com.pribevan.xsb.loginregister.widget.PinEntryView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;

/**
 * @desc 绑定输入验证码及电话号码
 */
public class BindPhoneNumberInputActivity extends GeneralNetProcessorActivity<BindInputSmsPresenter> {
    @BindView(R2.id.et_phonenum)
    PhoneEditText et_phonenum;
    @BindView(R2.id.tv_title)
    TextView tv_title;
    @BindView(R2.id.tv_send_sms)
    CountDownButton mTvSendSms;
    @BindView(R2.id.pin_entry_border)
    PinEntryView pinEntryView;
    @BindView(R2.id.xsb_view_title)
    TitleView xsb_view_title;

    /**
     * phoneNum starts as the number passed in the intent and is replaced by the number the
     * presenter reports after each send; smsCode holds the last complete six-digit PIN.
     */
    private String phoneNum, smsCode;
    private boolean rebind;//是重新，还是首次绑定
    private boolean autoRegister;//是否是自动注册
    /**
     * uid, type and accessToken come only from the extras bundle and are read only on the
     * autoRegister path; without a bundle they stay null, 0 and null.
     */
    private String uid;
    private int type;//登录类型
    private String accessToken;

    /**
     * The keyboard helper runs first, and the event is always passed on to normal dispatch
     * afterwards.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        KeyBoardUtil.hideKeyboardOnTouchOutside(getCurrentFocus(), ev, this);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returning RESULT_OK with the countdown's remaining milliseconds lets the caller carry on the
     * resend timer instead of restarting it; the title bar's left button does the same and then
     * calls finish().
     */
    @Override
    public void onBackPressed() {
        long millisUntilFinished = mTvSendSms.getMillisUntilFinished();
        Intent data = new Intent();
        data.putExtra(Constants.time, millisUntilFinished);
        setResult(Activity.RESULT_OK, data);
        super.onBackPressed();
    }

    @Override
    public void initView(BindInputSmsPresenter presenter) {
        super.initView(presenter);

        xsb_view_title.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick(View v, int id) {
                long millisUntilFinished = mTvSendSms.getMillisUntilFinished();
                Intent data = new Intent();
                data.putExtra(Constants.time, millisUntilFinished);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });

        Intent intent = getIntent();
        // presenter.from is forwarded to AccountMergeActivity when a multi-account result arrives.
        presenter.from = intent.getStringExtra(Constants.loginRegisterFrom);
        // With the default false, the first-bind title and tracking code 9 are used; true selects
        // the rebind title and code 11.
        rebind = intent.getBooleanExtra(Constants.rebind, false);
        Bundle bundle = intent.getBundleExtra(Constants.extraParams);
        extractParams(bundle);
        Resources resources = getResources();
        tv_title.setText(resources.getString(rebind ? R.string.loginregister_title_rebind_phone : R.string.loginregister_title_bind_phone));

        if (getIntent() != null) {
            // If the bindPhoneNum extra is missing, phoneNum is null and the field is left empty.
            phoneNum = getIntent().getStringExtra(Constants.bindPhoneNum);
            et_phonenum.setText(phoneNum);
        }
        // The countdown starts as soon as the screen opens, before any send is made from this
        // screen.
        mTvSendSms.startCountDown();
        pinEntryView.setOnPinEnteredListener(new PinEntryView.OnPinEnteredListener() {
            @Override
            public void onPinEntered(String str) {
                // Only a complete entry triggers a request: "12345" does nothing, while "123456"
                // is stored and submitted.
                if (str.length() == 6) {
                    smsCode = str;
                    LoginRegisterDataTracer.trackSmsCodeInput(rebind?11:9);
                    // The autoRegister path binds in one call, using the bundle values with
                    // request code 3, which onThirdPartyLoginSuccess and onThirdPartyLoginFail
                    // answer; otherwise the token fetch runs first and getTokenSuccess completes
                    // the bind.
                    if (autoRegister)
                        presenter.bindPassportWithPhone(phoneNum, smsCode, uid, type, accessToken, 3);
                    else
                        presenter.getAccessToken();
                }
            }
        });
        presenter.setOnSmsSendListener(new LoginBasePresenter.OnSmsSendListener() {
            @Override
            public void onSmsSend(String phone, boolean autoRegister) {
                // Every successful send restarts the countdown with the number the presenter
                // actually used.
                phoneNum = phone;
                mTvSendSms.startCountDown();
                // After a 1000 ms delay posted on tv_title, the soft keyboard is requested for the
                // PIN view's last child; nothing is shown if the input service is unavailable.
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

    /**
     * 提取由其他页面透传过来的参数
     *
     * @param bundle
     */
    private void extractParams(Bundle bundle) {
        // A null bundle leaves autoRegister false, so PIN entry always goes through the
        // access-token path.
        if (bundle != null) {
            autoRegister = bundle.getBoolean(Constants.autoRegister);//表示是否需要由此页面自主注册
            uid = bundle.getString(Constants.uid);
            type = bundle.getInt(Constants.type);
            accessToken = bundle.getString(Constants.accessToken);
        }
    }

    /**
     * Request code 3 is the bindPassportWithPhone call; its response is handed to the presenter's
     * login-success handling with argument 2.
     */
    @MvpNetResult(netRequestCode = 3)
    public void onThirdPartyLoginSuccess(LoginResponse loginResponse) {
        presenter.handleLoginSuccess(loginResponse, 2);
    }

    /**
     * Like the other failure callbacks here, this uses showPage false, checkNetFirst false and
     * showToast true, so every error ends in a toast, never an error page.
     */
    @MvpNetResult(netRequestCode = 3, isSuccess = false)
    public void onThirdPartyLoginFail(String message, int errorCode) {
        generalNetError(errorCode, message, false, false, true);
    }

    /**
     * The default request code is the access-token fetch; the phone bind uses phoneNum, the number
     * the latest SMS was sent to, not the text currently in the field.
     */
    @MvpNetResult
    public void getTokenSuccess(AccessTokenResponse accessTokenResponse) {
        presenter.bindPhone(phoneNum, smsCode, accessTokenResponse.access_token, rebind);
    }

    @MvpNetResult(isSuccess = false)
    public void getTokenFail(String message, int errorCode) {
        generalNetError(errorCode, message, false, false, true);
    }

    @OnClick(R2.id.tv_send_sms)
    public void onClick(View view) {
        // This time check runs on top of the debouncing listener installed by the view binding.
        if (ClickTracker.isFastClick()) return;
        int i = view.getId();
        if (i == R.id.tv_send_sms) {
            // Clearing the PIN first stops an old code from being submitted. The number is read
            // from the field without spaces, not taken from phoneNum.
            pinEntryView.clearText();
            LoginRegisterDataTracer.trackSendSmsClick(rebind?11:9, (CountDownButton) view);
            presenter.sendSms(et_phonenum.getNoSpaceText(), true, false);
        }
    }

    @MvpNetResult(netRequestCode = 1)
    public void onMultiAccountSuccess(MultiAccountResponse user) {
        // Account merging opens on top of this screen, which stays open, with the response under
        // the key "data".
        Intent intent = new Intent(this, AccountMergeActivity.class);
        intent.putExtra(Constants.loginRegisterFrom, presenter.from);
        intent.putExtra("data", user);
        startActivity(intent);
    }

    @MvpNetResult(netRequestCode = 1, isSuccess = false)
    public void onMultiAccountFail(String message, int errorCode) {
        generalNetError(errorCode, message, false, false, true);
    }
}
