/*
 * Shows the logged-in account's profile rows and sends each row to its editor. Every onResume
 * first draws the account cached in XSBCoreApplication, then requests the account details.
 * onGetAccount stores the answer as the new cached account and redraws, so the rows fill at once
 * and are corrected when the server replies. show works on any Account, reading the nickname
 * status and address only from a MineAccountDetails.
 */
package com.pribevan.xsb_mine.activity;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.pribevan.mvp.BaseVBActivity;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.api.MineApi;
import com.pribevan.xsb_mine.bean.MineAccountDetails;
import com.pribevan.xsb_mine.binding.MineInfoBinding;
import com.pribevan.xsb_mine.response.MineFragmentResponse;
import com.pribevan.xsb_mine.utils.CryptoUtils;
import com.pribevan.xsb_mine.utils.ViewUtils;

/**
 * 个人资料: avatar, nickname, phone, account and address of the logged-in user (each opens its
 * editor), refreshed from user_mumber/account_detail (request code 1) each time it shows;
 * the button at the bottom withdraws the account.
 */
public class MineInfoActivity extends BaseVBActivity<MineInfoBinding> {

    @Override
    public void initView(MineInfoBinding binding) {
        if (titleView != null) titleView.setTitle(getString(R.string.mine_info_title));
        binding.rlAvatar.setOnClickListener(v -> JumpUtils.activityJump(this, R.string.mine_edit_avatar_path));
        binding.itemNickname.setOnClickListener(v -> JumpUtils.activityJump(this, R.string.mine_edit_info_path));
        binding.itemAddress.setOnClickListener(v -> JumpUtils.activityJump(this, R.string.mine_address_path));
        binding.itemPhone.setOnClickListener(v -> JumpUtils.activityJump(this, R.string.loginregister_bind_phone_path));
        binding.itemAccount.setOnClickListener(v -> JumpUtils.activityJump(this, R.string.loginregister_account_info_path));
        binding.btnLogout.setOnClickListener(v -> JumpUtils.activityJump(this, R.string.loginregister_account_withdraw_path));
        // The invitation row is hidden on this page whatever the account holds.
        ViewUtils.setVisibility(binding.llInvitation, View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Drawn before the request so the rows are filled while it is pending; as this runs on
        // every return to the page, each return from an editor refetches the details.
        show(XSBCoreApplication.getInstance().getAccount());
        presenter.getHttpData(CreateTaskFactory.createService(MineApi.class).getAccountDetailInfo(), 1);
    }

    @MvpNetResult(netRequestCode = 1)
    public void onGetAccount(MineFragmentResponse detail) {
        // An answer without an account changes nothing: the cached account and the rows stay as
        // they were.
        if (detail.account == null) return;
        Account current = XSBCoreApplication.getInstance().getAccount();
        // download_link is copied from the cached account onto the new one before it replaces the
        // cache, so that value is kept across the swap whatever the detail answer holds.
        if (current != null) detail.account.download_link = current.download_link;
        XSBCoreApplication.getInstance().setAccount(detail.account);
        show(detail.account);
    }

    private void show(Account account) {
        if (account == null) return;
        // Nickname status and delivery address exist only on MineAccountDetails; a plain Account
        // gives no status suffix and an empty address.
        String status = account instanceof MineAccountDetails ? ((MineAccountDetails) account).nickNameStatus() : null;
        // A non-empty status is appended in full-width brackets after the formatted nickname; an
        // empty or null status adds nothing.
        mViewBinding.itemNickname.setTextLeft(getString(R.string.mine_info_nickname, account.nick_name)
                + (TextUtils.isEmpty(status) ? "" : "（" + status + "）"));
        // The phone number is shown only in the masked form CryptoUtils returns.
        mViewBinding.itemPhone.setTextLeft(getString(R.string.mine_info_phone, CryptoUtils.maskPhoneNumber(account.phone_number)));
        mViewBinding.itemAccount.setTextLeft(getString(R.string.mine_info_account));
        String address = account instanceof MineAccountDetails ? ((MineAccountDetails) account).delivery_address : null;
        mViewBinding.itemAddress.setTextLeft(getString(R.string.mine_info_address, address == null ? "" : address));
        Glide.with(this).load(account.image_url).placeholder(R.mipmap.mine_topic_defalut_pic).into(mViewBinding.ivAvatar);
    }
}
