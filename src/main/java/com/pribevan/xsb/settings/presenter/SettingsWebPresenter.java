package com.pribevan.xsb.settings.presenter;

import android.text.TextUtils;

import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.xsb.settings.R;
import com.pribevan.xsb.settings.activity.SettingWebActivity;
import com.pribevan.xsb.settings.application.SettingsApplication;
import com.pribevan.xsb.settings.response.AgreementResponse;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

/**
 * description : 隐私协议、版权声明 网页加载
 */
public class SettingsWebPresenter extends IBasePresenter<SettingWebActivity> {
    /**
     * 用户协议
     */
    public void agreement(){
        // Without this guard, the resource reads below would throw on a null view.
        if(v==null|| v.getMyContext()==null)return;
        v.showProgressDialog(XSBCoreApplication.getInstance().getString(R.string.xsb_view_loading_string),false);
        // A missing key counts as first install, so the bundled text is used until the preference
        // holds false.
        if(SPUtil.get().getBoolean("isFirstInstallKey",true)) { // 安装时即显示用户协议与隐私政策内容
            // Each document is split over fourteen string resources, which are read in order and
            // joined below.
            String userAgree = v.getResources().getString(R.string.settings_user_agreement);
            String userAgree2 = v.getResources().getString(R.string.settings_user_agreement_2);
            String userAgree3 = v.getResources().getString(R.string.settings_user_agreement_3);
            String userAgree4 = v.getResources().getString(R.string.settings_user_agreement_4);
            String userAgree5 = v.getResources().getString(R.string.settings_user_agreement_5);
            String userAgree6 = v.getResources().getString(R.string.settings_user_agreement_6);
            String userAgree7 = v.getResources().getString(R.string.settings_user_agreement_7);
            String userAgree8 = v.getResources().getString(R.string.settings_user_agreement_8);
            String userAgree9 = v.getResources().getString(R.string.settings_user_agreement_9);
            String userAgree10 = v.getResources().getString(R.string.settings_user_agreement_10);
            String userAgree11 = v.getResources().getString(R.string.settings_user_agreement_11);
            String userAgree12 = v.getResources().getString(R.string.settings_user_agreement_12);
            String userAgree13 = v.getResources().getString(R.string.settings_user_agreement_13);
            String userAgree14 = v.getResources().getString(R.string.settings_user_agreement_14);

            String privacy = v.getResources().getString(R.string.settings_user_privacy_policy);
            String privacy2 = v.getResources().getString(R.string.settings_user_privacy_policy_2);
            String privacy3 = v.getResources().getString(R.string.settings_user_privacy_policy_3);
            String privacy4 = v.getResources().getString(R.string.settings_user_privacy_policy_4);
            String privacy5 = v.getResources().getString(R.string.settings_user_privacy_policy_5);
            String privacy6 = v.getResources().getString(R.string.settings_user_privacy_policy_6);
            String privacy7 = v.getResources().getString(R.string.settings_user_privacy_policy_7);
            String privacy8 = v.getResources().getString(R.string.settings_user_privacy_policy_8);
            String privacy9 = v.getResources().getString(R.string.settings_user_privacy_policy_9);
            String privacy10 = v.getResources().getString(R.string.settings_user_privacy_policy_10);
            String privacy11 = v.getResources().getString(R.string.settings_user_privacy_policy_11);
            String privacy12 = v.getResources().getString(R.string.settings_user_privacy_policy_12);
            String privacy13 = v.getResources().getString(R.string.settings_user_privacy_policy_13);
            String privacy14 = v.getResources().getString(R.string.settings_user_privacy_policy_14);
            // The bundled text is used if either first part is non-empty, and the server is asked
            // only when both are empty. Later parts are not checked, so an empty later part simply
            // adds nothing to the joined text.
            if (!TextUtils.isEmpty(userAgree)||!TextUtils.isEmpty(privacy)) {
                AgreementResponse agreementResponse = new AgreementResponse();
                agreementResponse.user_agreement = userAgree + userAgree2 + userAgree3 + userAgree4 + userAgree5 + userAgree6 + userAgree7 + userAgree8 + userAgree9 + userAgree10 + userAgree11 + userAgree12 + userAgree13 + userAgree14;
                agreementResponse.privacy_policy = privacy + privacy2 + privacy3 + privacy4 + privacy5 + privacy6 + privacy7 + privacy8 + privacy9 + privacy10 + privacy11 + privacy12 + privacy13 + privacy14;
                // The result is delivered straight to the activity without any network request.
                v.onAgreementSuccess(agreementResponse);
            } else {
                getHttpData(SettingsApplication.getApi().getAgreement(),1);
            }
        }else { // 非安装时才走此处
            // Request code 1 marks the agreement result for the shared result handling.
            getHttpData(SettingsApplication.getApi().getAgreement(),1);
        }
    }

    /**
     * 版权申明
     */
    public void copyright(){
        // Uses the same guard and loading dialog as agreement, but the notice has no bundled copy.
        if(v==null|| v.getMyContext()==null)return;
        v.showProgressDialog(XSBCoreApplication.getInstance().getString(R.string.xsb_view_loading_string),false);
        getHttpData(SettingsApplication.getApi().getCopyrightNotice(),2);
    }
}
