/*
 * Main login screen offering third-party, SMS, password, one-click and OA login. initView hides
 * platform entries whose apps are unsupported or turned off by resources. It then shows either the
 * one-click entry or the quick-login dialog, and registers the SMS listener that opens the code
 * screen (request 100) for login or the register screen otherwise. The code screen's remaining
 * countdown returns through onActivityResult to keep the send button counting. mPlatformType is
 * set on each platform click and cleared for SMS, and it decides whether a third-party success is
 * reported to statistics. onResume initialises ZbPassport whenever it has no config or cookie.
 */
package com.pribevan.xsb.loginregister.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.widget.TitleView;
import com.pribevan.umeng_tools.UMengTools;
import com.pribevan.umeng_tools.common.PlatformType;
import com.pribevan.xsb.loginregister.R;
import com.pribevan.xsb.loginregister.R2;
import com.pribevan.xsb.loginregister.constant.Constants;
import com.pribevan.xsb.loginregister.presenter.LoginBasePresenter;
import com.pribevan.xsb.loginregister.presenter.LoginMainPresenter;
import com.pribevan.xsb.loginregister.response.LoginResponse;
import com.pribevan.xsb.loginregister.utils.ClickTracker;
import com.pribevan.xsb.loginregister.utils.DialogUtil;
import com.pribevan.xsb.loginregister.utils.KeyBoardUtil;
import com.pribevan.xsb.loginregister.utils.LocalBroadcastHelper;
import com.pribevan.xsb.loginregister.utils.LoginModuleRouter;
import com.pribevan.xsb.loginregister.utils.LoginRegisterDataTracer;
import com.pribevan.xsb.loginregister.view.LoginView;
import com.pribevan.xsb.loginregister.widget.CountDownButton;
import com.pribevan.xsb.loginregister.widget.PhoneEditText;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_statistics.SWBuilder;
import com.pribevan.xsb_statistics.SWUtil;
import com.zjrb.passport.Entity.ClientInfo;
import com.zjrb.passport.ZbPassport;
import com.zjrb.passport.listener.ZbInitListener;

/**
 * 登录主界面
 */
public class LoginMainActivity extends GeneralNetProcessorActivity<LoginMainPresenter> implements LoginView {
    /**
     * Created on the first SMS send and kept for later jumps, so it is reused rather than rebuilt
     * each time.
     */
    private Bundle bundle;
    @BindView(R2.id.xsb_view_title)
    TitleView xsb_view_title;
    @BindView(R2.id.ll_dingding)
    LinearLayout ll_dingding;
    @BindView(R2.id.ll_oa)
    LinearLayout ll_oa;
    @BindView(R2.id.ll_wechat)
    LinearLayout ll_wechat;
    @BindView(R2.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R2.id.ll_weibo)
    LinearLayout ll_weibo;
    @BindView(R2.id.ll_qq)
    LinearLayout ll_qq;
    @BindView(R2.id.rl_third_tip)
    RelativeLayout rl_third_tip;
    @BindView(R2.id.et_phonenum)
    PhoneEditText et_phonenum;
    public static final String showDialog = "showDialog";
    @BindView(R2.id.tv_send_sms)
    CountDownButton mTvSendSms;
    @BindView(R2.id.tv_password_login)
    TextView mTvPasswordLogin;

    @Override
    protected void onResume() {
        super.onResume();
        KeyBoardUtil.onResume(this);
        // Initialisation runs on every resume while the config is missing or its cookie is empty.
        if (ZbPassport.getZbConfig() == null || TextUtils.isEmpty(ZbPassport.getZbConfig().getCookie())) {
            try {
                zbPassportInitApp();
            } catch (Exception e) {
                // If the first call throws, one retry is made 50 ms later on a Handler; a second
                // failure is swallowed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            zbPassportInitApp();
                        } catch (Exception ee) {
                        }
                    }
                }, 50);
            }
        }
    }

    @Override
    //输入框外点击 失去焦点
    public boolean dispatchTouchEvent(MotionEvent ev) {
        KeyBoardUtil.hideKeyboardOnTouchOutside(getCurrentFocus(), ev, this);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 初始化广播接收器
     */
    @Override
    protected LocalBroadcastHelper.ReceiveCallback createCallBack() {
        // Each broadcast starts this activity again, copying the close, shut-down and login-type
        // flags from the broadcast's "data" bundle. When that bundle is absent, the defaults are
        // false, false and 2.
        return new LocalBroadcastHelper.ReceiveCallback() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Intent i = new Intent(LoginMainActivity.this, LoginMainActivity.class);
                boolean close = false;
                boolean isShutDown = false;
                int loginregister_login_type = 2;
                if (intent != null && intent.getBundleExtra("data") != null) {
                    Bundle bundle = intent.getBundleExtra("data");
                    close = bundle.getBoolean(Constants.loginRegisterClose);
                    isShutDown = bundle.getBoolean(Constants.shutDown);
                    loginregister_login_type = bundle.getInt(Constants.loginRegisterLoginType, 2);
                }
                i.putExtra(Constants.loginRegisterClose, close);
                i.putExtra(Constants.shutDown, isShutDown);
                i.putExtra(Constants.loginRegisterLoginType, loginregister_login_type);
                startActivity(i);
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the jump to the SMS code screen. A missing extra falls back to
        // 60000 ms, and the button ticks every 1000 ms.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            long time = data.getLongExtra(Constants.time, 60000);
            mTvSendSms.startCountDown(time, 1000);
        }
        // Every result is passed to UMengTools, whatever the request code, for the third-party
        // login flows.
        UMengTools.onActivityResult(this, requestCode, resultCode, data);
    }

    @OnClick({R2.id.iv_wechat, R2.id.imb_left_one, R2.id.iv_qq, R2.id.iv_weibo, R2.id.iv_dingding, R2.id.tv_send_sms,
            R2.id.tv_password_login, R2.id.ll_phone})
    void onClick(View v) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        // Each platform click stores its platform in mPlatformType before thirdPartyLogin, so
        // thirdPartyLoginStatistics can name it on success.
        if (v.getId() == R.id.iv_wechat) {
            LoginRegisterDataTracer.trackThirdPartyLoginClick(1);
            mPlatformType = PlatformType.WEIXIN;
            presenter.thirdPartyLogin(mPlatformType, 1);
        } else if (v.getId() == R.id.iv_qq) {
            LoginRegisterDataTracer.trackThirdPartyLoginClick(1);
            mPlatformType = PlatformType.QQ;
            presenter.thirdPartyLogin(mPlatformType, 1);
        } else if (v.getId() == R.id.iv_weibo) {
            LoginRegisterDataTracer.trackThirdPartyLoginClick(1);
            mPlatformType = PlatformType.SINA;
            presenter.thirdPartyLogin(mPlatformType, 1);
        } else if (v.getId() == R.id.iv_dingding) {
            LoginRegisterDataTracer.trackThirdPartyLoginClick(1);
            mPlatformType = PlatformType.DINGDING;
            presenter.thirdPartyLogin(mPlatformType, 1);
        } else if (v.getId() == R.id.tv_send_sms) {
            // Cleared so thirdPartyLoginStatistics reports nothing while SMS is the chosen route.
            mPlatformType = null;
            LoginRegisterDataTracer.trackSendSmsClick(1, (CountDownButton) v);
            presenter.checkAndSendSms(et_phonenum.getNoSpaceText());
        } else if (v.getId() == R.id.tv_password_login) {
            LoginRegisterDataTracer.trackSwitchLoginMode();//埋点-登录页切换登录方式
            JumpUtils.activityJump(this, R.string.loginregister_login_password_path);
        } else if (v.getId() == R.id.imb_left_one) {
            finish();
        } else if (v.getId() == R.id.ll_phone) {
            // Opens one-click login and closes this screen.
            LoginModuleRouter.getInstance().toOneClickLogin(this,false);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        //先做个统计
        LoginRegisterDataTracer.trackBackPressed();
        // Back exits through the router instead of calling super.onBackPressed.
        LoginModuleRouter.getInstance().exitLogin(this);
    }

    @Override
    public void onLeftClick(View leftView, int btnLeft) {
        //先做个统计
        LoginRegisterDataTracer.trackTitleBackClick();
        LoginModuleRouter.getInstance().exitLogin(this);
    }

    @Override
    public void initView(LoginMainPresenter presenter) {
        super.initView(presenter);
        boolean wechatHas = UMengTools.isSupported(this, PlatformType.WEIXIN, null);
        boolean qqHas = UMengTools.isSupported(this, PlatformType.QQ, null);
        boolean weiboHas = UMengTools.isSupported(this, PlatformType.SINA, null);
        boolean ddHas = UMengTools.isSupported(this, PlatformType.DINGDING, null);
        boolean showweiboLogin = getResources().getBoolean(R.bool.login_showweibo_login);
        boolean oaLogin = getResources().getBoolean(R.bool.loginregister_isOALogin);

        ll_wechat.setVisibility(wechatHas ? View.VISIBLE : View.GONE);
        ll_qq.setVisibility(qqHas ? View.VISIBLE : View.GONE);
        // Weibo needs both platform support and the resource flag; the other platforms depend only
        // on support.
        ll_weibo.setVisibility((weiboHas && showweiboLogin) ? View.VISIBLE : View.GONE);
        ll_dingding.setVisibility(ddHas ? View.VISIBLE : View.GONE);
        ll_oa.setVisibility(oaLogin ? View.VISIBLE : View.GONE);
        if (!wechatHas && !qqHas && !weiboHas && !showweiboLogin && !ddHas) {
            rl_third_tip.setVisibility(View.GONE);
        } else {
            rl_third_tip.setVisibility(View.VISIBLE);
        }
        et_phonenum.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Sending is allowed once the field has at least one character. Emptying the field
                // also sets the delayed disable on the button.
                mTvSendSms.setEnableCountDown(sequence.length() >= 1);
                mTvSendSms.setDelayDisenable(sequence.length() == 0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //读取一键登录标记，值为1或2时显示一键登录入口
        Object tag = XSBCoreApplication.getInstance().getTag(R.id.one_click_login, false);
        boolean showOneClickView = false;
        if (tag instanceof Integer) {
            int type = (int) tag;
            if (type == 1 || type == 2) {
                ll_phone.setVisibility(View.VISIBLE);
                showOneClickView = true;
            }
        }
        //显示了一键登录入口，则不需要弹出快捷登录对话框
        if (!showOneClickView) {
            DialogUtil.showQuickLoginDialog(this, false, null, false);
        }
        presenter.setOnSmsSendListener(new LoginBasePresenter.OnSmsSendListener() {
            @Override
            public void onSmsSend(String phone, boolean isLogin) {
                // The countdown also starts here, so this button is already counting when the code
                // screen returns its remaining time.
                mTvSendSms.startCountDown();
                if (bundle == null) {
                    bundle = new Bundle();
                }
                if (isLogin) {
                    bundle.putString(Constants.loginPhoneNum, phone);
                    // Only the login jump asks for a result (request 100); the register jump
                    // expects none.
                    JumpUtils.activityJump(LoginMainActivity.this, R.string.loginregister_login_inputsms_path, bundle, 100);
                } else {
                    bundle.putString(Constants.registerPhoneNum, phone);
                    JumpUtils.activityJump(LoginMainActivity.this, R.string.loginregister_login_register_path, bundle);
                }
            }
        });

        //未设置hostId时通知应用处理
        if (XSBCoreApplication.getInstance().getTag(R.id.txz_hostId, false) == null) {
            XSBCoreApplication.getInstance().doSomething(1007);
        }
    }

    @MvpNetResult(netRequestCode = 1, isSuccess = false)
    public void onThirdPartyLoginFail(String msg, int code) {
        generalNetError(code, msg, false, false, true);
        fourPowerAnalysisEvent(false, null, null);
    }

    @MvpNetResult(netRequestCode = 1)
    public void onThirdPartyLoginSuccess(LoginResponse response) {
        presenter.handleLoginSuccess(response, 2);
        // Statistics use the account id and are skipped when mPlatformType is null.
        thirdPartyLoginStatistics(response.account.id);
        Account account = response.account;
        fourPowerAnalysisEvent(true, account.id, account.nick_name);
    }

    @Override
    public void clearPhoneNumber() {
        et_phonenum.setText("");
    }

    private void thirdPartyLoginStatistics(String userID) {
        if (mPlatformType == null) {
            return;
        }
        // The event name is the platform's name followed by a fixed suffix, and the same name is
        // sent as loginType.
        SWUtil.onEvent(SWBuilder.create(mPlatformType.getName() + "-登陆点击", "A0001", "Login", "登录页")
                .put("userID", userID)
                .put("loginType", mPlatformType.getName()));
    }

    @OnClick(R2.id.ll_oa)
    public void click() {
        LoginModuleRouter.getInstance().toOaLogin(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Forwarded to the presenter only when it exists.
        if (presenter != null) {
            presenter.onNewIntent(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // The UMeng and keyboard helpers are released before the base class tears down.
        UMengTools.release(this);
        KeyBoardUtil.release(this);
        super.onDestroy();
    }

    /*初始化*/
    public void zbPassportInitApp() {
        /*初始化*/
        ZbPassport.initApp(new ZbInitListener() {
            @Override
            public void onSuccess(ClientInfo result) {
                // The signature key is stored only when both the result and the config are
                // present. A failure is ignored, so the next resume still finds the config or
                // cookie missing and tries again.
                if (result != null && ZbPassport.getZbConfig() != null) {
                    ZbPassport.getZbConfig().setSignatureKey(result.getSignature_key());
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                //初始化失败
            }
        });
    }
}
