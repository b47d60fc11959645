/*
 * Shared base for login-related presenters. It wraps ZbPassport calls for phone lookup, SMS-code
 * login, third-party checks and captcha choice, and ends a passport login in loginValidate, which
 * posts the code to the app's login API on a background thread. handleLoginSuccess stores the
 * account and session, reports statistics and routes onward. SMS sending runs sendSms, then an
 * optional registration check, then sendCaptcha, which picks block-puzzle, click-word or plain
 * sending from the passport config. Each success is reported through the OnSmsSendListener, if one
 * is set. The view v is cast to Activity, Context and GeneralNetProcessorActivity, so it must be
 * all three.
 */
package com.pribevan.xsb.loginregister.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.umeng_tools.common.PlatformType;
import com.pribevan.umeng_tools.oauth.UMengOAuth;
import com.pribevan.umeng_tools.oauth.bean.UMengOAuthUserInfo;
import com.pribevan.umeng_tools.oauth.listener.UMengOAuthListener;
import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb.loginregister.Mobsec;
import com.pribevan.xsb.loginregister.activity.BindPhoneNumberActivity;
import com.pribevan.xsb.loginregister.activity.GeneralNetProcessorActivity;
import com.pribevan.xsb.loginregister.application.LoginRegisterApplication;
import com.pribevan.xsb.loginregister.constant.Constants;
import com.pribevan.xsb.loginregister.request.LoginRequest;
import com.pribevan.xsb.loginregister.response.LoginResponse;
import com.pribevan.xsb.loginregister.utils.LoginModuleRouter;
import com.pribevan.xsb.loginregister.utils.LoginRegisterDataTracer;
import com.pribevan.xsb.loginregister.utils.ValidateUtil;
import com.pribevan.xsb.loginregister.widget.XSBGraphicDialog;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_statistics.SWUtil;
import cn.torvavel.news.analytics.Analytics;
import com.zjrb.passport.Entity.AuthInfo;
import com.zjrb.passport.Entity.Captcha;
import com.zjrb.passport.Entity.CheckPhoneInfo;
import com.zjrb.passport.Entity.ClickWord;
import com.zjrb.passport.Entity.UidInfo;
import com.zjrb.passport.ZbPassport;
import com.zjrb.passport.listener.ShowBlockCallBack;
import com.zjrb.passport.listener.ShowWordClickDialogCallBack;
import com.zjrb.passport.listener.ZbAuthListener;
import com.zjrb.passport.listener.ZbCheckPhoneListener;
import com.zjrb.passport.listener.ZbCheckThirdListener;
import com.zjrb.passport.listener.ZbGetUidListener;

import java.util.Arrays;

/**
 * @func 登录注册相关页面Presenter的基类，主要提供网络请求能力
 */
public  class LoginBasePresenter<V extends IBaseView> extends IBasePresenter<V> {
    /**
     * Cached cast of v, filled on the first getActivity call and reused afterwards.
     */
    private GeneralNetProcessorActivity activity;
    /**
     * Package-private so GraphicCaptchaClickListener can notify it too; when it is null, SMS-send
     * success is simply not reported.
     */
    OnSmsSendListener listener;

    /**
     * @func 查询手机号是否已被注册
     * @param phone 手机号
     * @param queryListener 查询结果回调
     */
    public void checkPhoneNumber(String phone, final QueryListener queryListener) {
        // This public overload reports through QueryListener, and a null CheckPhoneInfo counts as
        // not existing; the private boolean overload below is the one sendSms uses.
        ZbPassport.checkPhoneNumber(phone,new ZbCheckPhoneListener() {
            @Override
            public void onSuccess(CheckPhoneInfo info) {
                if(info != null && info.isExist()) {
                    queryListener.onExist();
                }else {
                    queryListener.onNotExist();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure queryListener is never called; only the generic error display runs.
                getActivity().generalNetError(code, msg, false, true, true);
            }
        });
    }

    protected final GeneralNetProcessorActivity getActivity() {
        // The cast runs once; if v is not a GeneralNetProcessorActivity it throws
        // ClassCastException here.
        if (activity == null) {
            activity = (GeneralNetProcessorActivity) v;
        }
        return activity;
    }

    /**
     * @func 处理登录成功的公共步骤
     * @param response 服务器端登录成功响应
     * @param loginType 登录类型
     */
    public void handleLoginSuccess(final LoginResponse response, int loginType) {
        Activity activity = (Activity) v;

        // download_link comes from the top level of the response, so it is copied into the account
        // before the account is stored.
        response.account.download_link = response.download_link;
        XSBCoreApplication.getInstance().setAccount(response.account);
        XSBCoreApplication.getInstance().setSessionId(response.session);

        if (v != null) {
            v.disMissProgress();
            ToastUtils.showToast((Context) v, "登录成功");
        }

        XSBCoreApplication.getInstance().bindPushCliendId();
        XSBCoreApplication.getInstance().doSomething(1006);

        //统计：绑定用户
        Account acc = response.account;
        // Both statistics back ends receive the same account id and nick name.
        SWUtil.bindUser(acc.id, acc.nick_name);
        Analytics.reportLogin(acc.id, acc.nick_name);

        Bundle data = new Bundle();
        // The login type goes to routeAfterLogin in the bundle under
        // Constants.loginRegisterLoginType.
        data.putInt(Constants.loginRegisterLoginType, loginType);
        LoginModuleRouter.getInstance().routeAfterLogin(activity, data);
    }

    /**
     * @func 检查给定的手机号码是否有效
     * @param phone 手机号
     * @return 是否有效
     */
    public boolean isValidPhoneNumber(String phone) {
        // An empty or null number fails silently, while a non-empty number in the wrong format
        // shows a warning; sendSms stops in both cases.
        if (TextUtils.isEmpty(phone)) {
            return false;
        }

        if (!ValidateUtil.isPhoneNumber(phone)) {
            ToastUtils.showWarning((Context) v, "手机号格式错误");
            return false;
        }

        return true;
    }

    /**
     * @func 短信验证码登录
     * @param phoneNum      手机号
     * @param smsToken      短信验证码
     */
    public void loginSms(final String phoneNum, final String smsToken) {
        ZbPassport.loginCaptcha(phoneNum, smsToken, new ZbAuthListener() {
            @Override
            public void onSuccess(final AuthInfo authInfo) {
                if(authInfo != null) {
                    if(null != v) {
                        // The progress dialog appears only after the passport step succeeds, just
                        // before server validation, which is tagged 0.
                        v.showProgressDialog("正在登录...");
                    }
                    loginValidate(authInfo.getCode(), 0);
                }else {
                    if(null != v) {
                        // A null AuthInfo is treated as a failed login: progress is dismissed and
                        // a fixed toast is shown.
                        v.disMissProgress();
                        ToastUtils.showToast((Context) v, "登录失败");
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Error 200002 gets a fixed warning; every other code goes through the generic
                // handler.
                if(code ==200002){
                    ToastUtils.showWarning(getActivity(),"验证码错误");
                }else {
                    getActivity().generalNetError(code, msg, false, true, true);
                }

            }
        });
    }


    /**
     * @func 登录注册后请求服务端接口获取用户信息
     * @param code  用户标识
     * @param at 请求标识，随请求结果一并回调
     */
    public void loginValidate(final String code,final int at) {
        LoginRequest request = new LoginRequest();
        request.code = code;
        // The short form fills in type -1 and empty union_id and token before delegating.
        loginValidate(code,at,-1,"","");
    }

    /**
     * @func 登录注册后请求服务端接口获取用户信息
     * @param code  用户标识
     * @param at 请求标识，随请求结果一并回调
     * @param type 请求参数type
     * @param unionid 请求参数union_id
     * @param Token 请求参数token
     */
    public void loginValidate(final String code, final int at,int type,String unionid,String Token) {
        // A new thread is started for each call; at becomes the request tag, for example 0 from
        // loginSms and 1 from third-party login, so callers can tell results apart.
        new Thread(new Runnable() {
            @Override
            public void run() {
                LoginRequest request = new LoginRequest();
                request.code = code;
                request.type = type;
                request.union_id = unionid;
                request.token = Token;
                request.check_token = Mobsec.getCheckToken("");
                getHttpData(LoginRegisterApplication.getApi().login(request),at);
            }
        }).start();
    }

    /**
     * A phone that fails validation stops here. With needCheckNumberValid set, a number already
     * registered is refused before any captcha is shown; otherwise sending starts at once.
     */
    public void sendSms(String phone, boolean isForRegister, boolean needCheckNumberValid) {
        if (!isValidPhoneNumber(phone)) {
            return;
        }
        if(needCheckNumberValid){
            checkPhoneNumber(phone,isForRegister);
        }else {
            sendCaptcha(phone, isForRegister);
        }
    }
    /**
     * Codes 200001 and 200002 close the captcha dialog with a toast; any other code leaves it open
     * with its warning text shown, so the user can retry.
     */
    final void showError(final Activity currentActivity,int code,XSBGraphicDialog dialog){
        if(code == 200002 || code == 200001){
            dialog.dismiss();
            ToastUtils.showWarning(currentActivity,"验证码发送失败");
        }else {
            dialog.setWarnVisible(true);
        }
    }
    public void setOnSmsSendListener(OnSmsSendListener listener){
        this.listener = listener;
    }

    public interface OnSmsSendListener{
        void onSmsSend(String phone,boolean isRegister);
    }
    /**
     * Shared by checkThird for accounts that already exist; the code is validated under tag 1, and
     * a null AuthInfo is ignored.
     */
    public ZbAuthListener thirdAuthListener = new ZbAuthListener() {
        @Override
        public void onSuccess(final AuthInfo authInfo) {
            if(authInfo != null) {
                loginValidate(authInfo.getCode(),1);
            }
        }
        @Override
        public void onFailure(int code, String msg) {

            getActivity().generalNetError(code, msg, false, true, true);
        }
    };
    private void checkThird(final String uid, final String accessToken, final int type){
        // The platform type is sent as a string, for example 3 becomes "3".
        ZbPassport.checkThird("" + type,uid,accessToken,
                new ZbCheckThirdListener() {
                    @Override
                    public void onSuccess(CheckPhoneInfo checkPhoneInfo) {
                        // An existing account logs in directly. Otherwise the bind-phone screen
                        // opens with autoRegister, uid, type and accessToken so it can register
                        // and bind.
                        if(checkPhoneInfo.isExist()){//授权登录
                            ZbPassport.loginThird(uid,type,accessToken,thirdAuthListener);
                        }else {//注册且绑定
                            Bundle bundle = new Bundle();
                            bundle.putBoolean(Constants.autoRegister,true);
                            bundle.putString("uid",uid);
                            bundle.putInt("type",type);
                            bundle.putString("accessToken",accessToken);
                            if(null != v){
                                v.disMissProgress();
                                // This dismisses the progress dialog opened in thirdPartyLogin,
                                // and passes the view's class to the bind-phone screen.
                                BindPhoneNumberActivity.routeToThisActivity((Context) v, v.getClass(), bundle);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        getActivity().generalNetError(i, s, false, true, true);
                    }
                });
    }
    /**
     * @func 第三方登录
     * @param platform 平台类型
     * @param loginType 登录类型
     */
    public void thirdPartyLogin(final PlatformType platform,final int loginType) {
        new UMengOAuth((Context) v)
                .to(platform)
                .callback(new UMengOAuthListener() {

                    @Override
                    public void onStart(PlatformType platformType) {
                    }

                    @Override
                    public void onComplete(PlatformType platformType, UMengOAuthUserInfo userInfo) {
                        // The progress dialog is shown only here, so the error, cancel,
                        // unsupported and permission callbacks below only show messages.
                        v.showProgressDialog("正在登录...");
                        final  String uid = userInfo.getUid();
                        String accessToken = userInfo.getAccessToken();
                        // Platforms map to passport types as follows: QQ is 2, SINA is 3, DINGDING
                        // is 5, and any other platform is 1.
                        int type = 0;
                        switch (platformType) {
                            case QQ:
                                type = 2;
                                break;
                            case SINA:
                                type = 3;
                                break;
                            case DINGDING:
                                type = 5;
                                break;
                            default:
                                type = 1;
                                break;
                        }
                        // DingTalk's uid is fetched from ZbPassport using the access token, and
                        // checkThird is then called with a fixed literal in the token position.
                        if(type == 5){ //钉钉需先获取uid
                            final int finaltype = 5;
                            ZbPassport.getDingdingUid(accessToken, new ZbGetUidListener() {
                                @Override
                                public void onSuccess(UidInfo uidInfo) {
                                    if(uidInfo != null) {
                                        String uid = uidInfo.getUid();
                                        checkThird(uid,"123456",finaltype);
                                    }else {
                                        ToastUtils.showToast((Context) v, "授权登录失败");
                                    }
                                }

                                @Override
                                public void onFailure(int i, String s) {
                                    if(null != v){
                                        v.disMissProgress();
                                        ToastUtils.showToast((Context) v, s);
                                    }
                                }
                            });
                        }else {
                            checkThird(uid,accessToken,type);
                        }
                    }

                    @Override
                    public void onError(PlatformType platformType, String errorMessage) {
                        ToastUtils.showWarning((Context) v, platformType.getName() + "授权登录失败:\n" + errorMessage);
                    }

                    @Override
                    public void onCancel(PlatformType platformType) {
                        // A cancel is also recorded by LoginRegisterDataTracer under the login
                        // type.
                        LoginRegisterDataTracer.traceAuthCancel(loginType);
                        ToastUtils.showToast((Context) v, "授权登录已取消");
                    }

                    @Override
                    public void onNotSupported(PlatformType platformType, String currentVersion) {
                        ToastUtils.showToast((Context) v, platformType.getName() + "平台目前不支持");
                    }

                    @Override
                    public void onPermissionDenied(PlatformType platformType, String... deniedPermissions) {
                        ToastUtils.showWarning((Context) v, "缺少系统权限:" + Arrays.toString(deniedPermissions));
                    }
                })
                .login();
    }
    public void  sendCaptcha(final String phoneNum,final boolean isForRegister){
        // The choice is made on each call: "blockPuzzle" opens the slider dialog, "clickWord"
        // opens the word dialog, and any other value, null included, sends directly.
        // TextUtils.equals tolerates null.
        if(TextUtils.equals(ZbPassport.getZbConfig().getCaptchaType(),"blockPuzzle")) {
            showBlockDialog(phoneNum,isForRegister);
        }else if(TextUtils.equals(ZbPassport.getZbConfig().getCaptchaType(),"clickWord")){
            showWordClickDialog(phoneNum,isForRegister);
        }else{
            sendCaptchaDefaullt(phoneNum,isForRegister);
        }
    }
    private void  sendCaptchaDefaullt(final String phoneNum,final boolean isForRegister){
        // The first attempt sends an empty captcha answer.
        ZbPassport.sendCaptcha(phoneNum, "", new ZbAuthListener() {


            @Override
            public void onSuccess(final AuthInfo authInfo) {
                if (null != listener) {
                    listener.onSmsSend(phoneNum, isForRegister);//发送短信成功，跳转获取验证码界面
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                //发送失败时通过图形验证码重新发送
                final XSBGraphicDialog dialog = XSBGraphicDialog.newInstance(getActivity(), "安全验证", "", "");
                dialog.setOnDialogClickListener(new GraphicCaptchaClickListener(LoginBasePresenter.this, phoneNum, isForRegister, dialog));
                dialog.show();
            }
        });

    }
    private void checkPhoneNumber(final String phoneNum, final boolean isForRegister){
        ZbPassport.checkPhoneNumber(phoneNum,new ZbCheckPhoneListener() {
            @Override
            public void onSuccess(CheckPhoneInfo checkPhoneInfo) {
                // A registered number is stopped with a warning; a null CheckPhoneInfo counts as
                // unregistered, and sending goes on.
                if(null != checkPhoneInfo && checkPhoneInfo.isExist()){//已注册，不能绑定
                    ToastUtils.showWarning((Activity) v,"该手机号已注册，无法绑定");
                }else {
                    sendCaptcha(phoneNum,isForRegister);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                getActivity().generalNetError(i, s, false, true, true);
            }
        });

    }
    public interface QueryListener {
        void  onNotExist();
        void  onExist();
    }
    private void showBlockDialog(final String phone,final boolean isRegister){
        ZbPassport.showBlockCaptchaDialog(getActivity(), new ShowBlockCallBack() {
            @Override
            public void onSuccess(Captcha captcha) {//验证通过，跳转获取验证码界面
                // Passing the puzzle counts as success on its own; this method makes no separate
                // sendCaptcha call before notifying the listener.
                if (null != listener) {
                    listener.onSmsSend(phone, isRegister);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The passport message is shown as a warning, and the listener is not notified.
                ToastUtils.showWarning((Activity) v,msg);
            }
        });
    }
    private void showWordClickDialog(final String phone,final boolean isRegister){
        ZbPassport.showWordCaptchaDialog(getActivity(), new ShowWordClickDialogCallBack() {
            @Override
            public void onSuccess(ClickWord clickWord) {//验证通过，跳转获取验证码界面
                // As with the puzzle, passing the word check alone triggers the listener.
                if (null != listener) {
                    listener.onSmsSend(phone, isRegister);
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showWarning((Activity) v,msg);
            }
        });
    }
}
