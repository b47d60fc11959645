/*
 * Drives the account-detail screen: it fetches the account through ZbPassport with an access
 * token, then turns the result into a list of typed rows for the view. getAccountDetail stores the
 * token and passes a successful result to the view. setRv stores the AccountInfo and caches the
 * view; the click handlers and the unbind gate read that stored state and return early until setRv
 * has run. Passport failures go first to an AccountDetailActivity's generalNetError, and a toast
 * appears only when that returns false or no such activity is found. Unbinding reuses the stored
 * token and asks the view to update on success.
 */
package com.pribevan.xsb.loginregister.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.mandy.recyclerview.adapter.DataSource;
import com.mandy.recyclerview.bean.MultiTypeItem;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.AppManager;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb.loginregister.R;
import com.pribevan.xsb.loginregister.activity.AccountDetailActivity;
import com.pribevan.xsb.loginregister.activity.BindPhoneNumberActivity;
import com.pribevan.xsb.loginregister.activity.GeneralNetProcessorActivity;
import com.pribevan.xsb.loginregister.application.LoginRegisterApplication;
import com.pribevan.xsb.loginregister.constant.Constants;
import com.pribevan.xsb.loginregister.viewinterfaces.IAccountDetailView;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.zjrb.passport.Entity.AccountInfo;
import com.zjrb.passport.ZbPassport;
import com.zjrb.passport.listener.ZbGetAccountInfoListener;
import com.zjrb.passport.listener.ZbResultListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AccountDetailPresenter extends IBasePresenter {

    /**
     * Saved by getAccountDetail and reused by unbindThird(int), so an unbind uses the token from
     * the last detail request.
     */
    private String accessToken;
    /**
     * Set only by setRv, which stores null when the detail request fails; phoneClick, resetClick
     * and the unbind gate return early while it is null.
     */
    private AccountInfo accountInfo;//账号详情
    /**
     * Cached from v on the first call to setRv or setRvTokenFail.
     */
    private IAccountDetailView detailView;
    /**
     * 列表条目类型
     */
    public static final int EMPTY = 0;
    /**
     * Each of these values is passed as the last argument of a MultiTypeItem in setRv or
     * setRvTokenFail, and it tags which kind of row that item is.
     */
    public static final int PHONE = 1;
    public static final int THIRD = 2;
    public static final int RESET = 3;
    public static final int WITHDRAW = 4;
    public static final int ABOUT_OTHER_APP = 5;


    /**
     * Requests an access token through the base presenter's getHttpData, tagged with 1; the
     * response is not handled in this method.
     */
    public void getAccessToken(){
        getHttpData( LoginRegisterApplication.getApi().getAccessToken(),1);
    }
    /**
     * 获取账户详细信息
     */
    public void getAccountDetail(final String accessToken) {
        // The callbacks below use v as the view, so nothing is requested unless v implements
        // IAccountDetailView; an empty token also stops here, before it is stored.
        if (!(v instanceof IAccountDetailView)) {
            return;
        }
        if (TextUtils.isEmpty(accessToken)) {
            return;
        }
        this.accessToken = accessToken;
        final IAccountDetailView accountDetailView = (IAccountDetailView) v;
        ZbPassport.getAccountDetail(accessToken, new ZbGetAccountInfoListener() {
            @Override
            public void onFailure(int errorCode, String message) {
                // Looks for an AccountDetailActivity first in v, then in the activity that
                // AppManager reports as current.
                GeneralNetProcessorActivity activity = null;
                if (v instanceof AccountDetailActivity) {
                    activity = (AccountDetailActivity) v;
                } else if (AppManager.getAppManager().currentActivity() instanceof AccountDetailActivity) {
                    activity = (AccountDetailActivity) AppManager.getAppManager().currentActivity();
                }
                if (activity != null) {
                    // generalNetError gets the first chance to handle the error code; only when it
                    // returns false does this show the message and reset the list to a single
                    // empty row through setRv(null), which also clears accountInfo.
                    if (!activity.generalNetError(errorCode, message, true, true, false)) {
                        accountDetailView.showToast(message);
                        //获取账户详情失败,显示空界面
                        setRv(null);
                    }
                } else {
                    accountDetailView.showToast(message);
                    //获取账户详情失败,显示空界面
                    setRv(null);
                }
            }

            @Override
            public void onSuccess(AccountInfo info) {
                // The view decides what to do with the result; this method does not call setRv
                // itself.
                accountDetailView.accountDetailSuccess(info);
            }
        });
    }

    /**
     * Opens the bind-phone screen from the AccountDetailActivity in v. With no number or the 未绑定
     * placeholder, the title asks the user to bind a phone; otherwise the title asks to rebind,
     * and the current number is passed under Constants.bindPhoneNum.
     */
    public void phoneClick() {
        if (accountInfo == null || detailView == null) {
            return;
        }
        String phoneNumber = accountInfo.getPhone_number();
        AccountDetailActivity activity = (AccountDetailActivity) this.v;
        if (TextUtils.isEmpty(phoneNumber) || "未绑定".equalsIgnoreCase(phoneNumber)) {
            Bundle bundle = new Bundle();
            bundle.putString("title", activity.getString(R.string.loginregister_title_bind_phone));
            BindPhoneNumberActivity.routeToThisActivity(activity, activity.getClass(), bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("title", activity.getString(R.string.loginregister_title_rebind_phone));
            bundle.putString(Constants.bindPhoneNum, phoneNumber);
            BindPhoneNumberActivity.routeToThisActivity(activity, activity.getClass(), bundle);
        }
    }

    /**
     * 重置
     */
    public void resetClick() {
        if (accountInfo == null || detailView == null) {
            return;
        }
        // If the stored number equals the 未绑定 placeholder (case ignored), a toast asks the user to
        // bind a phone first; any other value leads to the reset-password route read from string
        // resources.
        if ("未绑定".equalsIgnoreCase(accountInfo.getPhone_number())) {
            detailView.showToast("请先绑定手机号");
        } else {
            //进入通行证重置密码页面
            Log.e("devuser", "进入重置密码页面");
            Activity activity = (Activity) this.v;
            JumpUtils.activityJump(activity, activity.getString(R.string.loginregister_login_reset_password_path));
        }
    }

    public void withdrawClick() {
        // Unlike the other click handlers, this has no precondition on accountInfo and only needs
        // v to be an Activity.
        Activity activity = (Activity) this.v;
        JumpUtils.activityJump(activity, activity.getString(R.string.loginregister_account_withdraw_path));
    }

    /**
     * Rebuilds the whole list from info, in display order. For null, it stores null and shows one
     * EMPTY row. Otherwise the rows are the phone, one row per third party, an optional reset row,
     * about-other-apps, and withdraw.
     */
    public void setRv(AccountInfo info) {
        if (!(v instanceof IAccountDetailView)) {
            return;
        }
        this.accountInfo = info;
        // Configured the same way as in setRvTokenFail, so both lists use the same adapter
        // settings.
        DataSource adapterDataSource = new DataSource.AdapterConfig().e(true).c(false).d(false).a();
        if (detailView == null){
            detailView = (IAccountDetailView) this.v;
        }
        if (info == null) {
            adapterDataSource.l(new MultiTypeItem(R.layout.loginregister_item_empty, "empty", EMPTY));
            detailView.setRv(adapterDataSource);
            return;
        }
        if (TextUtils.isEmpty(info.getPhone_number())) {
            // With no number, the phone row shows the 未绑定 placeholder, while accountInfo keeps the
            // empty value.
            adapterDataSource.l(new MultiTypeItem(R.layout.loginregister_item_account_info, "未绑定", PHONE));
        } else {
            String string = info.getPhone_number();
            // Hides the middle of the number: for 13812345678, the row shows 138, then ****, then
            // 5678.
            String substring = string.substring(0, 3);
            String substring2 = string.substring(7);
            adapterDataSource.l(new MultiTypeItem(R.layout.loginregister_item_account_info, substring + "****" + substring2, PHONE));
        }
        if (info.getThird_parties() != null && !info.getThird_parties().isEmpty()) {
            for (int i = 0; i < info.getThird_parties().size(); i++) {
                ThirdPartItem thirdPartItem = new ThirdPartItem();
                thirdPartItem.thirdParty = info.getThird_parties().get(i);
                // Only the final entry gets last set to true; with three parties, that is index 2.
                thirdPartItem.last = (i == info.getThird_parties().size() - 1);
                adapterDataSource.l(new MultiTypeItem(R.layout.loginregister_item_account_info, thirdPartItem, THIRD));
            }
        }
        // The reset row needs both a number that passes checkPhoneNum and the login_reset_psw
        // boolean resource set to true.
        if (checkPhoneNum(info.getPhone_number()) && XSBCoreApplication.getInstance().getResources().getBoolean(R.bool.login_reset_psw)) {
            adapterDataSource.l(new MultiTypeItem(R.layout.loginregister_item_reset, "reset", RESET));
        }
        adapterDataSource.l(new MultiTypeItem(R.layout.loginregister_item_account_about_other_app, "ABOUT_OTHER_APP", ABOUT_OTHER_APP));
        adapterDataSource.l(new MultiTypeItem(R.layout.loginregister_item_withdraw, "withdraw", WITHDRAW));
        detailView.setRv(adapterDataSource);
    }

    /**
     * Shows the same single empty row as setRv(null), but leaves accountInfo at its previous
     * value.
     */
    public void setRvTokenFail() {
        if (!(v instanceof IAccountDetailView)) {
            return;
        }
        if (detailView == null){
            detailView = (IAccountDetailView) this.v;
        }
        DataSource adapterDataSource = new DataSource.AdapterConfig().e(true).c(false).d(false).a();
        adapterDataSource.l(new MultiTypeItem(R.layout.loginregister_item_empty, "empty", EMPTY));
        detailView.setRv(adapterDataSource);
    }

    /**
     * Calls the passport unbind with the token saved by getAccountDetail; no request is made when
     * the stored number fails checkPhoneNum.
     */
    public void unbindThird(int authType) {
        if (!checkPhoneNum(accountInfo.getPhone_number())) {//手机号码格式不正确
            return;
        }
        ZbPassport.unBindThirdParty(authType, accessToken, new ZbResultListener() {
            @Override
            public void onFailure(int errorCode, String message) {
                GeneralNetProcessorActivity activity = null;
                if (v instanceof AccountDetailActivity) {
                    activity = (AccountDetailActivity) v;
                } else if (AppManager.getAppManager().currentActivity() instanceof AccountDetailActivity) {
                    activity = (AccountDetailActivity) AppManager.getAppManager().currentActivity();
                }
                if (activity != null) {
                    // Here generalNetError gets false as its first flag, where getAccountDetail
                    // passes true; a false result falls back to a fixed failure toast.
                    if (!activity.generalNetError(errorCode, message, false, true, false)) {
                        detailView.showToast("解绑失败，请重试");
                    }
                } else {
                    detailView.showToast("解绑失败，请重试");
                }
            }

            @Override
            public void onSuccess() {
                // On success the view is told to update; this presenter's stored list and
                // accountInfo are not changed here.
                detailView.showToast("解绑成功");
                detailView.update();
            }
        });
    }

    /**
     * Uses find rather than a full match, so any string containing a 1 followed by ten digits
     * passes: 13812345678 is accepted, while null and 未绑定 are not.
     */
    private boolean checkPhoneNum(String phoneNum) {
        if (phoneNum == null) {
            return false;
        }
        String regex = "1[0-9]{10}";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(phoneNum);
        return m.find();
    }

    /**
     * Checks the stored number before any confirmation: with a valid number, the view shows the
     * unbind dialog for name and authType; otherwise a toast asks the user to bind a phone first.
     */
    public void unbindThird(String name, int authType) {
        if (accountInfo == null || detailView == null) {
            return;
        }
        if (checkPhoneNum(accountInfo.getPhone_number())) {//手机号码有效
            detailView.showUnbindDialog(name, authType);
        } else {
            detailView.showToast("绑定手机号后可进行解绑操作");
        }
    }

    /**
     * Row payload for a THIRD item. It is a non-static inner class, so each instance holds a
     * reference to its presenter.
     */
    public class ThirdPartItem {
        public AccountInfo.ThirdPartiesBean thirdParty;
        public boolean last;//控制列表分割线显示
    }

    /**
     * Builds a fixed sample account: one phone number, password reset required, and three third
     * parties with auth types 2, 1 and 3.
     */
    private AccountInfo fake() {
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.setPhone_number("13000000000");
        accountInfo.setPassword_reset_required(true);
        List<AccountInfo.ThirdPartiesBean> thirdParties = new ArrayList<>();
        AccountInfo.ThirdPartiesBean thirdPartiesBean = new AccountInfo.ThirdPartiesBean();
        thirdPartiesBean.setName("QQ");
        thirdPartiesBean.setAuth_type(2);
        thirdParties.add(thirdPartiesBean);
        AccountInfo.ThirdPartiesBean thirdPartiesBeanWx = new AccountInfo.ThirdPartiesBean();
        thirdPartiesBeanWx.setName("微信");
        thirdPartiesBeanWx.setAuth_type(1);
        thirdParties.add(thirdPartiesBeanWx);
        AccountInfo.ThirdPartiesBean thirdPartiesBeanWb = new AccountInfo.ThirdPartiesBean();
        thirdPartiesBeanWb.setName("微博");
        thirdPartiesBeanWb.setAuth_type(3);
        thirdParties.add(thirdPartiesBeanWb);
        accountInfo.setThird_parties(thirdParties);
        return accountInfo;
    }
}
