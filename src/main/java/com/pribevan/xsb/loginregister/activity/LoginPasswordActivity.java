/*
 * Drives the phone-and-password login screen. It binds the input fields, shows or hides the
 * third-party and OA login entries based on resource flags and on which platforms are supported,
 * and sends clicks either to the presenter or to other screens. Network results come back to the
 * @MvpNetResult methods: handlers without netRequestCode serve the password login, and
 * netRequestCode = 1 serves third-party login. Before each login request, the click handler sets
 * the inherited mPlatformType, and null means phone/password. onDestroy releases mInputHelper, so
 * it expects initView to have run.
 */
package com.pribevan.xsb.loginregister.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb.loginregister.R;
import com.pribevan.xsb.loginregister.R2;
import com.pribevan.xsb.loginregister.constant.Constants;
import com.pribevan.xsb.loginregister.presenter.LoginBasePresenter;
import com.pribevan.xsb.loginregister.presenter.LoginPasswordPresenter;
import com.pribevan.xsb.loginregister.response.LoginResponse;
import com.pribevan.xsb.loginregister.utils.ClickTracker;
import com.pribevan.xsb.loginregister.utils.KeyBoardUtil;
import com.pribevan.xsb.loginregister.utils.LoginModuleRouter;
import com.pribevan.xsb.loginregister.utils.LoginRegisterDataTracer;
import com.pribevan.xsb.loginregister.utils.MultiInputHelper;
import com.pribevan.xsb.loginregister.view.LoginView;
import com.pribevan.xsb.loginregister.widget.EasyEditText;
import com.pribevan.xsb.loginregister.widget.PhoneEditText;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_statistics.SWBuilder;
import com.pribevan.xsb_statistics.SWUtil;

/**
 * Description: 密码登录页
 */
public class LoginPasswordActivity extends GeneralNetProcessorActivity<LoginPasswordPresenter> implements LoginView {

    /**
     * Phone field; getNoSpaceText() gives the number with spaces removed, which is sent for login
     * and for the reset-password prefill.
     */
    @BindView(R2.id.et_name)
    PhoneEditText et_name;
    @BindView(R2.id.et_pwd)
    EasyEditText et_pwd;
    @BindView(R2.id.btn_login)
    TextView btn_login;

    @BindView(R2.id.xsb_view_title)
    TitleView xsb_view_title;

    /**
     * 三方登录布局
     */
    @BindView(R2.id.rl_third_tip)
    RelativeLayout rl_third_tip;
    @BindView(R2.id.ll_wechat)
    LinearLayout ll_wechat;
    @BindView(R2.id.ll_qq)
    LinearLayout ll_qq;
    @BindView(R2.id.ll_weibo)
    LinearLayout ll_weibo;
    @BindView(R2.id.ll_dingding)
    LinearLayout ll_dingding;

    /**
     * OA登录
     */
    @BindView(R2.id.ll_oa)
    LinearLayout ll_oa;

    /**
     * Created in initView and tied to btn_login plus both input fields; onDestroy releases it.
     */
    private MultiInputHelper mInputHelper;

    /**
     * The OA entry has its own handler outside the shared onClick, so the fast-click guard does
     * not apply to it.
     */
    @OnClick(R2.id.ll_oa)
    public void click() {
        LoginModuleRouter.getInstance().toOaLogin(this);
    }

    @Override
    public void initView(LoginPasswordPresenter presenter) {
        super.initView(presenter);
        // Resource flag; the Weibo entry shows only when this is true and the platform check also
        // passes.
        boolean isShowWeiBoLogin = getResources().getBoolean(R.bool.login_showweibo_login);
        LoginRegisterDataTracer.trackPageView();
        // Reacts only to unregistered numbers: it opens the register page with the phone number in
        // the bundle. A registered number leads to nothing here.
        presenter.setOnSmsSendListener(new LoginBasePresenter.OnSmsSendListener() {
            @Override
            public void onSmsSend(String phoneNumber, boolean isRegistered) {
                if (!isRegistered) {
                    Bundle bundle = new Bundle();
                    bundle.putString(Constants.registerPhoneNum, phoneNumber);
                    JumpUtils.activityJump(LoginPasswordActivity.this, R.string.loginregister_login_register_path, bundle);
                }
            }
        });

        // 三方登录布局
        boolean isWcSupport = UMengTools.isSupported(this, PlatformType.WEIXIN, null);
        boolean isQQSuupport = UMengTools.isSupported(this, PlatformType.QQ, null);
        boolean isSinaSupport = UMengTools.isSupported(this, PlatformType.SINA, null);
        boolean isDingSupport = UMengTools.isSupported(this, PlatformType.DINGDING, null);

        // Each third-party entry follows its own support check. For example, Sina supported with
        // the Weibo flag false still gives GONE for ll_weibo.
        ll_wechat.setVisibility(isWcSupport ? View.VISIBLE : View.GONE);
        ll_qq.setVisibility(isQQSuupport ? View.VISIBLE : View.GONE);
        ll_weibo.setVisibility(isSinaSupport && isShowWeiBoLogin ? View.VISIBLE : View.GONE);
        ll_dingding.setVisibility(isDingSupport ? View.VISIBLE : View.GONE);
        // OA visibility depends only on its resource flag and does not affect the third-party tip
        // row below.
        boolean isShowOA = getResources().getBoolean(R.bool.loginregister_isOALogin);
        ll_oa.setVisibility(isShowOA ? View.VISIBLE : View.GONE);

        // The tip container is hidden only when all four support checks and the Weibo flag are
        // false. If only QQ is supported, the first operand is false, so the row stays visible.
        if (!isWcSupport && !isQQSuupport && !isSinaSupport && !isShowWeiBoLogin && !isDingSupport) {
            rl_third_tip.setVisibility(View.GONE);
        } else {
            rl_third_tip.setVisibility(View.VISIBLE);
        }

        mInputHelper = new MultiInputHelper(btn_login);
        mInputHelper.bind(et_name, et_pwd);
    }

    @Override
    protected void onResume() {
        super.onResume();
        KeyBoardUtil.onResume(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, runs the same path as the title's left button: it
        // records a back event and lets the router navigate.
        onLeftClick(null, 0);
    }

    @Override
    public void onLeftClick(View view, int res) {
        LoginRegisterDataTracer.trackBack();
        LoginModuleRouter.getInstance().navigateBack(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before dispatching so a touch outside the focused view can close the keyboard,
        // while the event still reaches the views as usual.
        KeyBoardUtil.hideKeyboardOnTouchOutside(getCurrentFocus(), ev, this);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 监听点击
     */
    @OnClick({R2.id.iv_wechat, R2.id.iv_qq, R2.id.iv_weibo, R2.id.iv_dingding, R2.id.tv_forget_pwd, R2.id.tv_sms_login, R2.id.btn_login})
    void onClick(View view) {
        // Drops rapid repeat taps on every view listed in the annotation, including the login
        // button.
        if (ClickTracker.isFastClick()) {
            return;
        }
        // Each third-party branch stores its platform in mPlatformType before calling the
        // presenter, so the later result handling knows which platform was used.
        if (view.getId() == R.id.iv_wechat) { // 微信登录
            LoginRegisterDataTracer.trackThirdLogin(4);
            mPlatformType = PlatformType.WEIXIN;
            presenter.thirdPartyLogin(mPlatformType, 4);
        } else if (view.getId() == R.id.iv_qq) { // qq登录
            LoginRegisterDataTracer.trackThirdLogin(4);
            mPlatformType = PlatformType.QQ;
            presenter.thirdPartyLogin(mPlatformType, 4);
        } else if (view.getId() == R.id.iv_weibo) { // 微博登录
            LoginRegisterDataTracer.trackThirdLogin(4);
            mPlatformType = PlatformType.SINA;
            presenter.thirdPartyLogin(mPlatformType, 4);
        } else if (view.getId() == R.id.iv_dingding) { // 钉钉登录
            LoginRegisterDataTracer.trackThirdLogin(4);
            mPlatformType = PlatformType.DINGDING;
            presenter.thirdPartyLogin(mPlatformType, 4);
        } else if (view.getId() == R.id.tv_sms_login) {
            LoginRegisterDataTracer.trackSmsLogin();
            LoginModuleRouter.getInstance().openSmsLogin(this);
        } else if (view.getId() == R.id.tv_forget_pwd) {
            LoginRegisterDataTracer.trackForgetPwd();
            Bundle bundle = new Bundle();
            // Passes the current number without spaces so the reset page can start with it; an
            // empty field passes whatever getNoSpaceText returns.
            bundle.putString(Constants.resetDialogPhoneNum, et_name.getNoSpaceText());
            JumpUtils.activityJump(this, R.string.loginregister_login_reset_password_path, bundle);
        } else if (view.getId() == R.id.btn_login) {
            // Clearing the platform marks this as a phone/password login; the password is trimmed
            // of surrounding whitespace before it is sent.
            mPlatformType = null;
            presenter.login(et_name.getNoSpaceText(), et_pwd.getText().toString().trim());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the third-party wrapper so an authorization started from
        // this screen can deliver its result.
        UMengTools.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Releases the wrapper and the input helper before the superclass teardown.
        UMengTools.release(this);
        mInputHelper.release();
        super.onDestroy();
    }

    /**
     * 登录请求回调
     */
    @MvpNetResult
    public void onZBLoginSuccess(LoginResponse model) {
        // The presenter handles the result with code 2, then a success event is sent with the
        // account id and nickname, so model.account must be non-null here.
        presenter.handleLoginSuccess(model, 2);
        Account account = model.account;
        //登录成功埋点
        fourPowerAnalysisEvent(true, account.id, account.nick_name);
    }

    /**
     * 三方登录成功回调
     */
    @MvpNetResult(netRequestCode = 1)
    public void onThirdPartyLoginSuccess(LoginResponse model) {
        // Third-party success takes the same presenter path with code 2 but sends no
        // fourPowerAnalysisEvent.
        LoginRegisterDataTracer.trackThirdLoginSuccess();
        presenter.handleLoginSuccess(model, 2);
    }

    @Override
    public void clearPhoneNumber() {
        // Empties both fields, password first, when the view interface asks for the phone number
        // to be cleared.
        et_pwd.setText("");
        et_name.setText("");
    }

    @MvpNetResult(isSuccess = false)
    public void onZBLoginFail(String msg, int code) {
        // Hides the progress dialog, shows the server message, and sends a failure event with no
        // user id or nickname.
        disMissProgress();
        ToastUtils.showMessage(this, msg);
        fourPowerAnalysisEvent(false, null, null);
    }

    @MvpNetResult(netRequestCode = 1, isSuccess = false)
    public void onThirdPartyLoginFail(String msg, int code) {
        disMissProgress();
        // Third-party failures go to the shared generalNetError handling instead of a plain toast.
        generalNetError(code, msg, false, false, true);
    }

    /**
     * 用户登录数据统计
     */
    private void thirdPartyLoginStatistics(String userID) {
        // Only third-party logins are recorded; with a null platform (phone login) nothing is
        // sent.
        if (mPlatformType == null) {
            return;
        }
        SWUtil.onEvent(SWBuilder.create(mPlatformType.getName() + "-登陆点击", "A0001", "Login", "登录页")
                .put("userID", userID)
                .put("loginType", mPlatformType.getName())
        );
    }

    /**
     * 用户登录数据统计
     */
    private void ZBLoginStatistics(String mobilePhone) {
        // The event records the passed value as userID and reads the phone field again for
        // mobilePhone.
        SWUtil.onEvent(SWBuilder.create("示例账户→手机号密码登录成功", "A0001", "Login", "主登录页")
                .put("userID", mobilePhone).put("mobilePhone", et_name.getNoSpaceText())
                .put("loginType", "手机号"));
    }

}
