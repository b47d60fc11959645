/*
 * Merges two accounts and applies the result to the app-wide account and session. accountMerge
 * sends the selected and unselected IDs through the base presenter's getHttpData, tagged with 2.
 * handleLoginSuccess takes an AccountMergeResponse, copies it into XSBCoreApplication, and then
 * routes onward with merge_result set.
 */
package com.pribevan.xsb.loginregister.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.xsb.loginregister.application.LoginRegisterApplication;
import com.pribevan.xsb.loginregister.request.AccountMergeRequest;
import com.pribevan.xsb.loginregister.response.AccountMergeResponse;
import com.pribevan.xsb.loginregister.utils.LoginModuleRouter;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_core_net.basebean.Session;

/**
 * 账号合并
 */
public class AccountMergePresenter extends IBasePresenter {

    /**
     * Both IDs must be non-empty; otherwise no request is made and nothing is reported.
     */
    public void accountMerge(String selectedAccountId, String unSelectedAccountId) {
        if (TextUtils.isEmpty(selectedAccountId) || TextUtils.isEmpty(unSelectedAccountId)) {
            return;
        }
        AccountMergeRequest request = new AccountMergeRequest();
        request.selected_account_id = selectedAccountId;
        request.unselected_account_id = unSelectedAccountId;
        getHttpData(LoginRegisterApplication.getApi().mergeAccount(request),2);
    }

    /**
     * A null account or session in the response replaces the stored one with an empty object
     * instead of keeping the old value.
     */
    public void handleLoginSuccess(AccountMergeResponse response) {
        AccountMergeResponse.AccountBean accountBean = response.account;
        AccountMergeResponse.SessionBean sessionBean = response.session;
        if (accountBean == null) {
            XSBCoreApplication.getInstance().setAccount(new Account());
        } else {
            // Starts from the stored account when there is one, so fields this method does not set
            // keep their stored values; a new Account is created only when none is stored.
            Account account = XSBCoreApplication.getInstance().getAccount();
            if (account == null) {
                account = new Account();
            } 
            account.id = accountBean.id;
            account.image_url = accountBean.image_url;
            account.invitation_number = accountBean.invitation_number;
            account.nick_name = accountBean.nick_name;
            // The response's phone_number fills both mobile and phone_number.
            account.mobile = account.phone_number = accountBean.phone_number;
            account.ref_code = accountBean.ref_code;
            account.ref_user_code = accountBean.ref_user_code;
            account.ref_user_uid = accountBean.ref_user_uid;
            account.total_score = accountBean.total_score;
            XSBCoreApplication.getInstance().setAccount(account);
        }
        if (sessionBean == null) {
            XSBCoreApplication.getInstance().setSessionId(new Session());
        } else {
            // Unlike the account, the session is always a fresh object, so any stored session
            // fields not copied here are dropped.
            Session session = new Session();
            session.account_id = sessionBean.account_id;
            session.anonymous = sessionBean.anonymous;
            session.device_id = sessionBean.device_id;
            session.expired = sessionBean.expired;
            session.id = sessionBean.id;
            XSBCoreApplication.getInstance().setSessionId(session);
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("merge_result", true);
        // Casts v to Activity, so the presenter must be attached to an Activity; merge_result true
        // is passed to the router in the bundle.
        LoginModuleRouter.getInstance().routeAfterLogin(((Activity) v), bundle);
    }

}
