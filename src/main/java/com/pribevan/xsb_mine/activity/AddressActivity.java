/*
 * Shows the user's delivery address, contact and phone, and opens the editor for one of them.
 * onResume fetches the account detail each time the screen shows, so values saved in the editor
 * appear on return. onGetAccount keeps the account and fills the three rows. Row taps pass the
 * field key and its current value in a Bundle under FIELD_KEY and VALUE_KEY.
 */
package com.pribevan.xsb_mine.activity;

import android.os.Bundle;

import com.pribevan.mvp.BaseVBActivity;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.api.MineApi;
import com.pribevan.xsb_mine.bean.MineAccountDetails;
import com.pribevan.xsb_mine.binding.AddressBinding;
import com.pribevan.xsb_mine.response.MineAddressResponse;

/**
 * 寄送地址: address, contact person and phone of the user (user_mumber/account_detail, request
 * code 1, each time it shows); a tap edits one (AddressEditInfoActivity).
 */
public class AddressActivity extends BaseVBActivity<AddressBinding> {
    /**
     * These Bundle keys are shared with AddressEditInfoActivity, which reads them back from its
     * intent.
     */
    static final String FIELD_KEY = "field", VALUE_KEY = "value";
    /**
     * This is null until the first answer, or when the answer has no account; a tap then sends a
     * null current value.
     */
    MineAccountDetails account;

    @Override
    public void initView(AddressBinding binding) {
        if (titleView != null) titleView.setTitle(getString(R.string.mine_address_title));
        binding.addressItem.setOnClickListener(v -> edit("delivery_address", account == null ? null : account.delivery_address));
        binding.nameItem.setOnClickListener(v -> edit("contact_person", account == null ? null : account.contact_person));
        binding.phoneItem.setOnClickListener(v -> edit("contact_number", account == null ? null : account.contact_number));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch runs on every resume, not only once in initView.
        presenter.getHttpData(CreateTaskFactory.createService(MineApi.class).getAccountDetail(), 1);
    }

    private void edit(String field, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(FIELD_KEY, field);
        bundle.putString(VALUE_KEY, value);
        JumpUtils.activityJump(this, R.string.mine_address_edit_path, bundle);
    }

    @MvpNetResult(netRequestCode = 1)
    public void onGetAccount(MineAddressResponse response) {
        // The field is replaced even by null, so a later tap edits from empty.
        account = response.account;
        // Without an account, the rows keep whatever they showed before.
        if (account == null) return;
        mViewBinding.addressItem.setTextLeft(getString(R.string.mine_info_address, empty(account.delivery_address)));
        mViewBinding.nameItem.setTextLeft(getString(R.string.mine_address_person, empty(account.contact_person)));
        mViewBinding.phoneItem.setTextLeft(getString(R.string.mine_address_phone, empty(account.contact_number)));
    }

    /**
     * Null becomes an empty string so the formatted label never shows the word null.
     */
    private static String empty(String value) {
        return value == null ? "" : value;
    }
}
