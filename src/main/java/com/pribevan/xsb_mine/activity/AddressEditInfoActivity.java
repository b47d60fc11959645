/*
 * An editor for a single address field. initView reads the field key and current value from the
 * intent, and the save button builds a MineAddressEditInfoRequest with only that field set.
 * Success closes the screen, and AddressActivity then reloads on resume; failure shows the server
 * message and leaves the editor open.
 */
package com.pribevan.xsb_mine.activity;

import android.view.View;

import com.pribevan.mvp.BaseVBActivity;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.api.MineApi;
import com.pribevan.xsb_mine.binding.AddressEditInfoBinding;
import com.pribevan.xsb_mine.request.MineAddressEditInfoRequest;

/**
 * Edits one field of the delivery address (extras field and value); 保存 sends
 * user_mumber/update_address with that field (request code 1) and closes.
 */
public class AddressEditInfoActivity extends BaseVBActivity<AddressEditInfoBinding> {
    private String field;

    @Override
    public void initView(AddressEditInfoBinding binding) {
        // The field is kept for the save button, which picks the request field from it.
        field = JumpUtils.getString(AddressActivity.FIELD_KEY, getIntent());
        if (titleView != null) {
            titleView.setTitle(getString(R.string.mine_address_title));
            titleView.setRightOneText(getString(R.string.mine_edit_save));
        }
        binding.infoEditText.setText(JumpUtils.getString(AddressActivity.VALUE_KEY, getIntent()));
    }

    @Override
    protected void onRightOneClick(View v) {
        // The value is trimmed, and an empty value is still sent.
        String value = mViewBinding.infoEditText.getText().toString().trim();
        MineAddressEditInfoRequest request = new MineAddressEditInfoRequest();
        // Any key other than contact_person or contact_number, null included, sets
        // delivery_address.
        if ("contact_person".equals(field)) request.contact_person = value;
        else if ("contact_number".equals(field)) request.contact_number = value;
        else request.delivery_address = value;
        presenter.getHttpData(CreateTaskFactory.createService(MineApi.class).updateAddress(request), 1);
    }

    @MvpNetResult(netRequestCode = 1)
    public void onSaved(BaseResponse response) {
        finish();
    }

    @MvpNetResult(netRequestCode = 1, isSuccess = false)
    public void onSaveFail(String msg, int code) {
        ToastUtils.show(this, msg);
    }
}
