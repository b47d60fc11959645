/*
 * Runs a one-tap login screen. onCreate inflates the view binding, creates the NeteaseLoginUtils
 * helper and wires the listeners, and initView may show an agreement dialog whose acceptance
 * starts the login flow. The login button needs READ_PHONE_STATE; without it, the button asks with
 * request code 9102, and onRequestPermissionsResult resumes with startLogin and onLogin. onLogin
 * gets tokens from the quick-login SDK, posts them in a LoginRequest, and on success returns
 * RESULT_OK and finishes. Third-party logins arrive as integer codes on the "thirdLogin"
 * LiveDataBus channel, and their results come back through the netRequestCode = 1 handlers, which
 * report analytics using mPlatformType.
 */
package com.pribevan.xsb.loginregister.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.umeng_tools.UMengTools;
import com.pribevan.umeng_tools.common.PlatformType;
import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb.loginregister.R;
import com.pribevan.xsb.loginregister.application.LoginRegisterApplication;
import com.pribevan.xsb.loginregister.databinding.ActivityQuickLoginBinding;
import com.pribevan.xsb.loginregister.presenter.LoginBasePresenter;
import com.pribevan.xsb.loginregister.request.LoginRequest;
import com.pribevan.xsb.loginregister.response.LoginResponse;
import com.pribevan.xsb.loginregister.utils.ClickTracker;
import com.pribevan.xsb.loginregister.utils.DialogUtil;
import com.pribevan.xsb.loginregister.utils.LiveDataBus;
import com.pribevan.xsb.loginregister.utils.LoginRegisterDataTracer;
import com.pribevan.xsb.loginregister.utils.NeteaseLoginUtils;
import com.pribevan.xsb.loginregister.utils.PermissionUtils;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_statistics.SWBuilder;
import com.pribevan.xsb_statistics.SWUtil;

/**
 * Description: 网易一键登录页
 */
public class NeteaseLoginActivity extends GeneralNetProcessorActivity<LoginBasePresenter> {
    /**
     * Inflated in onCreate before initListener reads any of its views.
     */
    ActivityQuickLoginBinding binding;
    /**
     * Created in onCreate; initView also creates it if it is still null, so whichever of the two
     * runs first finds it ready.
     */
    NeteaseLoginUtils neteaseLoginUtils;
    /**
     * Request code used by the login button; onRequestPermissionsResult also accepts 9101, which
     * only restarts the login check.
     */
    public final static int LOGIN_READ_PHONE_STATE_BUTTON = 9102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityQuickLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        neteaseLoginUtils = new NeteaseLoginUtils(this);
        initListener();
    }

    private void initListener() {
        // Opens the main login screen and finishes this one so back does not return here.
        binding.tvLoginOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到登录页
                startActivity(new Intent(v.getContext(), LoginMainActivity.class));
                finish();
            }
        });

        binding.rtvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拉起授权页之前需判断"读取手机状态"权限
                boolean read = PermissionUtils.hasPermission(NeteaseLoginActivity.this, Manifest.permission.READ_PHONE_STATE);
                // Without the permission, the click asks for it and stops; the press resumes in
                // onRequestPermissionsResult under LOGIN_READ_PHONE_STATE_BUTTON.
                if (!read) {
                    //校验权限
                    String readPhoneStatePermissionExplain = getString(R.string.permissions_readPhoneState_explain);
                    PermissionUtils.requestPermission(NeteaseLoginActivity.this, readPhoneStatePermissionExplain, new String[]{Manifest.permission.READ_PHONE_STATE}, LOGIN_READ_PHONE_STATE_BUTTON);
                    ToastUtils.showToast(NeteaseLoginActivity.this, "请打开电话状态的权限");
                    return;
                }
                // If the SDK object is missing, a number prefetch is tried first; onLogin still
                // returns early if quickLogin stays null.
                if (neteaseLoginUtils.quickLogin == null) {
                    neteaseLoginUtils.prefetchNumber(false);
                }
                onLogin();
            }
        });

        //修改左上角的关闭按钮
        binding.xsbViewTitle.setLeftOneImge(R.mipmap.app_navigation_icon_close_dark);
        // The title view is registered only after its left icon has been replaced with the close
        // icon.
        setTitleView(binding.xsbViewTitle);

        // Maps codes from the "thirdLogin" channel to platforms: 2 WEIXIN, 1 SINA, 3 DINGDING, 4
        // QQ, and 5 only shows a toast. Any other value does nothing; for example, posting 4
        // starts a QQ login.
        LiveDataBus.get().with("thirdLogin").observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer requstCode) {
                // A null value is ignored, and the fast-click guard then drops rapid repeated
                // events.
                if (requstCode == null) {
                    return;
                }
                if (ClickTracker.isFastClick()) {
                    return;
                }
                // Each branch sets mPlatformType before the presenter call so
                // fourPowerAnalysisEvent and thirdPartyLoginStatistics can map the platform; the
                // presenter receives 1 for this screen.
                if (requstCode == 2) {
                    LoginRegisterDataTracer.trackThirdLogin(1);
                    mPlatformType = PlatformType.WEIXIN;
                    presenter.thirdPartyLogin(mPlatformType, 1);
                } else  if (requstCode == 1) {
                    LoginRegisterDataTracer.trackThirdLogin(1);
                    mPlatformType = PlatformType.SINA;
                    presenter.thirdPartyLogin(mPlatformType, 1);
                } else if (requstCode == 3) {
                    LoginRegisterDataTracer.trackThirdLogin(1);
                    mPlatformType = PlatformType.DINGDING;
                    presenter.thirdPartyLogin(mPlatformType, 1);
                } else if (requstCode == 4) {
                    LoginRegisterDataTracer.trackThirdLogin(1);
                    mPlatformType = PlatformType.QQ;
                    presenter.thirdPartyLogin(mPlatformType, 1);
                } else  if (requstCode == 5) {
                    ToastUtils.showToast(NeteaseLoginActivity.this, "OA_LOGIN");
                }
            }
        }, true);
    }

    //用户登录统计
    private PlatformType mPlatformType;
    /**
     * Called from onThirdPartyLoginSuccess; without a platform set, nothing is sent.
     */
    private void thirdPartyLoginStatistics(String userID) {
        if (mPlatformType == null) {
            return;
        }
        SWUtil.onEvent(SWBuilder.create(mPlatformType.getName() + "-登陆点击", "A0001", "Login", "登录页")
                .put("userID", userID)
                .put("loginType", mPlatformType.getName())
        );
    }

    @Override
    public void initView(LoginBasePresenter presenter) {
        super.initView(presenter);
        if (neteaseLoginUtils == null) {
            neteaseLoginUtils = new NeteaseLoginUtils(this);
        }
        // The agreement dialog shows only when the "showDialog" extra is missing or 0; any other
        // value skips it. Agreeing calls startLogin, and declining does nothing here.
        if (getIntent().getIntExtra("showDialog", 0) == 0) {
            DialogUtil.showAgreementDialog(this, false, null, null, false, new DialogUtil.ShowAgreementDialogClickListener() {
                @Override
                public void onAgreementClick(boolean isAgree) {
                    if (isAgree) {
                        //重新拉起登录的判断
                        neteaseLoginUtils.startLogin();
                    }
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only the two login-related codes. A grant counts only if READ_PHONE_STATE is
        // found granted in the arrays and PermissionUtils confirms it again.
        if (requestCode == 9101 || requestCode == LOGIN_READ_PHONE_STATE_BUTTON) {
            boolean hasPermission = false;
            // permissions and grantResults are read in parallel by index; the loop stops at the
            // first granted READ_PHONE_STATE entry.
            for (int i = 0; i < permissions.length; i++) {
                if (Manifest.permission.READ_PHONE_STATE.equals(permissions[i]) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    hasPermission = true;
                    break;
                }
            }
            if (hasPermission && PermissionUtils.hasPermission(this, Manifest.permission.READ_PHONE_STATE)) {
                // Code 9101 only restarts the login check; the button's code also calls onLogin to
                // finish the tap that was interrupted.
                if (requestCode == 9101) {
                    //重新拉起登录的判断
                    neteaseLoginUtils.startLogin();
                } else if (requestCode == LOGIN_READ_PHONE_STATE_BUTTON) {
                    neteaseLoginUtils.startLogin();
                    onLogin();
                }
            } else {
                ToastUtils.showToast(this, "电话状态权限被拒绝");
            }
        }
    }

    /**
     * 拉起一键登录
     */
    public void onLogin() {
        // The progress dialog shows only when the number was prefetched; otherwise a toast is
        // shown, but the code still calls onePass if quickLogin exists.
        if (neteaseLoginUtils.mobileNumberReady) {
            showProgressDialog("正在登录...");
        } else {
            ToastUtils.showToast(this, "预取号异常，请用其他方式登录");
        }

        // Without an SDK object there is nothing to call, so the method returns after the message
        // above.
        if (neteaseLoginUtils.quickLogin == null) {
            return;
        }

        //一键登录，获取登录Token
        neteaseLoginUtils.quickLogin.onePass(new QuickLoginTokenListener() {
            @Override
            public void onGetTokenError(String errorCode, String errorMsg) {
                // On a token error, closes the SDK page, hides progress and shows the SDK's
                // message.
                neteaseLoginUtils.quickLogin.quitActivity();
                disMissProgress();
                ToastUtils.showToast(NeteaseLoginActivity.this, "一键登录失败: " + errorMsg);
            }

            @Override
            public void onGetTokenSuccess(String yd_token, String mobile_access_token) {
                // On success, closes the SDK page and sends both tokens in a LoginRequest; the
                // inline NetCallBack's own @MvpNetResult methods receive the server result.
                neteaseLoginUtils.quickLogin.quitActivity();
                LoginRequest request = new LoginRequest();
                request.yd_token = yd_token;
                request.mobile_access_token = mobile_access_token;
                CreateTaskFactory.createTask(new NetCallBack() {
                    @MvpNetResult(isSuccess = false)
                    public void onLoginFail(String msg, int code) {
                        disMissProgress();
                        ToastUtils.showToast(NeteaseLoginActivity.this, msg);
                        finish();
                    }

                    @MvpNetResult
                    public void onLoginSuccess(LoginResponse model) {
                        disMissProgress();
                        presenter.handleLoginSuccess(model, 3);
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }, LoginRegisterApplication.getInstance().buildParams(request), 0);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides any progress dialog still shown when the screen comes back to the front.
        disMissProgress();
    }

    @Override
    protected void onDestroy() {
        // Releases the third-party wrapper before the superclass teardown.
        UMengTools.release(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so a third-party authorization started here can complete.
        UMengTools.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * 全埋点
     */
    @Override
    public void fourPowerAnalysisEvent(boolean isSuccess, String user_id, String user_nickname) {
        //数据来源
        String page_source = "登录";
        // page_source comes from a global tag: 1 gives 评论, 2 gives 收藏, 3 gives 活动; a missing tag,
        // a non-Integer tag or another value keeps 登录.
        Object toRegisterId = XSBCoreApplication.getInstance().getTag(R.id.fourPowerAnalysis_toRegisterId);
        if (toRegisterId instanceof Integer) {
            switch ((int) toRegisterId) {
                case 1:
                    page_source = "评论";
                    break;
                case 2:
                    page_source = "收藏";
                    break;
                case 3:
                    page_source = "活动";
                    break;
            }
        }
        // login_type stays 1 when no platform is set; otherwise QQ gives 3, for example, and any
        // platform without a case gives 6.
        int login_type = 1;
        if (mPlatformType != null) {
            switch (mPlatformType) {
                case WEIXIN:
                    login_type = 2;
                    break;
                case QQ:
                    login_type = 3;
                    break;
                case SINA:
                    login_type = 4;
                    break;
                case DINGDING:
                    login_type = 5;
                    break;
                default:
                    login_type = 6;
                    break;
            }
        }
        // view_start comes from the superclass; view_end is the current time in seconds.
        SWUtil.sendEvent(SWUtil.createEvent("login_app")
                .addParam("page_source", page_source) //数据来源

                .addParam("login_type", String.valueOf(login_type)) // 登录类型：1 账号，2 微信，3 QQ，4 微博，5 钉钉，6 其他
                .addParam("user_id", user_id)    //用户id
                .addParam("user_nickname", user_nickname)    //用户昵称
                .addParam("is_success", String.valueOf(isSuccess))    //是否成功 true，false
                .addParam("view_start", view_start)    //界面开始时间时间戳
                .addParam("view_end", String.valueOf(System.currentTimeMillis() / 1000)));    //界面结束时间时间戳
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    public void onThirdPartyLoginFail(String msg, int code) {
        // The failure goes to the shared error handling, then a failure event is sent with no user
        // id or nickname.
        generalNetError(code, msg, false, false, true);
        //登录失败全埋点
        fourPowerAnalysisEvent(false, null, null);
    }

    /**
     * 三方登录成功回调
     */
    @MvpNetResult(netRequestCode = 1)
    public void onThirdPartyLoginSuccess(LoginResponse model) {
        // Presenter code 2, then both the click statistic and the full analytics event;
        // model.account must be non-null.
        presenter.handleLoginSuccess(model, 2);
        thirdPartyLoginStatistics(model.account.id);
        Account account = model.account;
       fourPowerAnalysisEvent(true,account.id,account.nick_name);
    }
}
