/*
 * Drives the SMS-code screen that binds a phone number. It can attach a phone to a third-party
 * account through ZbPassport, or bind or change the phone of the account already signed in.
 * Third-party binding chains two passport calls, bind and then third-party login, and passes the
 * login code to loginValidate. Phone binding updates the cached Account and then navigates. Both
 * paths show a progress dialog and dismiss it in the callback before any failure goes to bindFail,
 * which picks a dialog, an error display or a multi-account fetch by error code.
 */
package com.pribevan.xsb.loginregister.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;

import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.dialog.XSBDialog;
import com.pribevan.xsb.loginregister.R;
import com.pribevan.xsb.loginregister.activity.AccountDetailActivity;
import com.pribevan.xsb.loginregister.activity.GeneralNetProcessorActivity;
import com.pribevan.xsb.loginregister.application.LoginRegisterApplication;
import com.pribevan.xsb.loginregister.request.MultiAccountRequest;
import com.pribevan.xsb.loginregister.utils.LoginModuleRouter;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.zjrb.passport.Entity.AuthInfo;
import com.zjrb.passport.ZbPassport;
import com.zjrb.passport.listener.ZbAuthListener;
import com.zjrb.passport.listener.ZbResultListener;

/**
 * @func 手机号绑定验证码输入界面的Presenter
 */
public class BindInputSmsPresenter extends LoginBasePresenter<IBaseView> {
    /**
     * handleLoginSuccess compares this case-insensitively with AccountDetailActivity's canonical
     * name to pick the page to open after success; any other value, including null, goes through
     * LoginModuleRouter instead.
     */
    public String from;

    /**
     * @func 获取用户服务端accessToken
     */
    public void getAccessToken() {
        // The second argument tags the request, 0 here and 1 for the multi-account list, so the
        // two responses can be told apart when they come back.
        getHttpData(LoginRegisterApplication.getApi().getAccessToken(), 0);
    }

    /**
     * @func 第三方账号绑定手机号，成功后进行第三方登录
     * @param authUid 绑定失败时用于拉取多账号信息的uid
     * @param authToken 绑定失败时用于拉取多账号信息的token
     * @param uid 第三方uid
     * @param plat 第三方平台类型
     * @param accessToken 第三方accessToken
     * @param loginType 登录类型
     */
    public void bindPassportWithPhone(final String authUid, final String authToken, final String uid, final int plat, final String accessToken, final int loginType) {
        // The dialog is dismissed as soon as binding succeeds, so the follow-up third-party login
        // runs with no progress dialog shown.
        v.showProgressDialog("结果处理中...");
        ZbPassport.registerThirdBindPhone(authUid, authToken, uid,plat,accessToken, new ZbAuthListener() {
            @Override
            public void onSuccess(final AuthInfo authInfo) {
                v.disMissProgress();
                // The AuthInfo from binding is not used; login is repeated with the same uid, plat
                // and accessToken, and loginType becomes the request tag in loginValidate.
                ZbPassport.loginThird(uid, plat, accessToken, new ZbAuthListener() {
                    @Override
                    public void onSuccess(AuthInfo authInfo1) {
                        // A null AuthInfo ends the flow silently, with no error shown and the
                        // screen left open.
                        if (null != authInfo1) {
                            loginValidate(authInfo1.getCode(), loginType);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // A login failure after a successful bind goes to the generic error
                        // handler, not to bindFail, so binding error codes are not interpreted
                        // here.
                        getActivity().generalNetError(code, msg, false, true, true);
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                v.disMissProgress();
                bindFail(code, msg, authUid, authToken);
            }
        });
    }

    /**
     * @func 多账号情况下拉取账号列表
     */
    private void getMultiAccountInfo(final String auth_uid,final String auth_token) {
        MultiAccountRequest request = new MultiAccountRequest();
        // auth_type is fixed at 0, and the response returns under tag 1.
        request.auth_type=0;
        request.auth_token=auth_token;
        request.auth_uid=auth_uid;
        getHttpData(LoginRegisterApplication.getApi().getMultiAccountDetail(request),1);
    }
    /**
     * @func 处理绑定失败
     * @param errorCode 错误码
     * @param msg 错误信息
     * @param authUid 拉取多账号信息的uid
     * @param authToken 拉取多账号信息的token
     */
    @SuppressLint("ResourceType")
    private void bindFail(int errorCode, String msg, String authUid, String authToken) {

        // The cast runs before the switch, so the view must be a GeneralNetProcessorActivity even
        // for the 100006 and 100012 cases, which do not use it.
        GeneralNetProcessorActivity activity = (GeneralNetProcessorActivity) v;
        switch (errorCode) {
            case 100006: { //该手机号已绑定其他账号
                // Confirming the dialog both dismisses it and finishes the current Activity,
                // ending the binding screen.
                XSBDialog dialog = XSBDialog.create(v.getMyContext(), "该手机号已绑定其他账号\n请登录该手机号解绑后再进行绑定", "", "好的").setOnDialogClickListener(new XSBDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(XSBDialog dialog, boolean which) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        ((Activity) v).finish();
                    }
                });
                dialog.show();
                // getString on a colour resource yields its literal text, such as "#RRGGBB", which
                // Color.parseColor accepts; the SuppressLint on the method covers this use.
                dialog.getConfirmView().setTextColor(Color.parseColor(((Activity) v).getString(R.color.color_normal_theme)));

                break;
            }
            case 200002: //验证码错误
                // For 200002 the server message is replaced by a fixed text.
                activity.generalNetError(errorCode, "验证码错误", false, true, true);
                break;
            case 100012://多个账号授权需要选择
                // For 100012 no error is shown; the account list is requested with tag 1 using the
                // two credential arguments.
                getMultiAccountInfo(authUid,authToken);
                break;
            default:
                activity.generalNetError(errorCode, msg, false, true, true);
                break;
        }
    }

    /**
     * @func 绑定/更换手机号
     * @param phone 需绑定的手机号
     * @param smsToken 短信验证码token
     * @param key 验证参数
     * @param isChangePhone 是否是更换手机号
     */
    public void bindPhone(final String phone, final String smsToken, final String key, final boolean isChangePhone) {
        v.showProgressDialog("结果处理中...");
        ZbPassport.changePhoneNum(phone, smsToken, key, new ZbResultListener() {
            @Override
            public void onSuccess() {
                v.disMissProgress();
                handleLoginSuccess(isChangePhone, phone);
            }

            @Override
            public void onFailure(int code, String msg) {
                v.disMissProgress();
                // phone and smsToken fill bindFail's two credential parameters, which are used
                // only by the 100012 multi-account fetch.
                bindFail(code, msg, phone, smsToken);
            }
        });
    }

    /**
     * @func 绑定/更换手机号成功后的处理
     * @param isChangePhone 是否是更换手机号
     * @param phone 手机号码
     */
    private void handleLoginSuccess(boolean isChangePhone, String phone) {
        // This private method overloads, and does not override, the base handleLoginSuccess
        // because its parameters differ; no server login response is involved.
        ToastUtils.showToast(v.getMyContext(), isChangePhone ? "手机号更换成功" : "绑定成功");
        //更新本地的手机号信息
        Account account = XSBCoreApplication.getInstance().getAccount();
        // If no account is cached the field updates are skipped, but setAccount still receives the
        // null value.
        if (account != null) {
            account.mobile = phone;
            account.phone_number = phone;
            // guidance_display becomes true after a first binding and false after a phone change.
            account.guidance_display = !isChangePhone;
        }
        XSBCoreApplication.getInstance().setAccount(account);

        Activity activity = (Activity) v;
        if (AccountDetailActivity.class.getCanonicalName().equalsIgnoreCase(from)) {
            JumpUtils.activityJump(activity, activity.getString(R.string.loginregister_account_info_path));
        } else {
            Bundle data = new Bundle();
            data.putBoolean("bind_result", true);
            // The bind_result flag lets the router's post-login handling see that binding
            // succeeded.
            LoginModuleRouter.getInstance().routeAfterLogin(activity, data);
        }
    }



}
