/*
 * A nickname editor. initView limits input with two filters, fills in the current nickname, and
 * shows either the server's remark or a default rule text. The save button sends the trimmed name.
 * On success, the stored account takes the field's text and the screen closes; on failure, the
 * server message shows and editing can go on.
 */
package com.pribevan.xsb_mine.activity;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import com.pribevan.mvp.BaseVBActivity;
import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.api.MineApi;
import com.pribevan.xsb_mine.bean.MineAccountDetails;
import com.pribevan.xsb_mine.binding.EditInfoBinding;
import com.pribevan.xsb_mine.request.NicknameRequest;
import com.pribevan.xsb_mine.utils.RegexInputFilter;

/**
 * 修改昵称: letters, digits and Chinese only, up to 12; 保存 sends account/update_nick_name
 * (request code 1) and, once the server took it, closes with the new nickname kept in the
 * app's account.
 */
public class EditInfoActivity extends BaseVBActivity<EditInfoBinding> {
    /**
     * The same constant feeds the length filter and the default rule text, so the two always
     * agree.
     */
    private static final int MAX_LENGTH = 12;

    @Override
    public void initView(EditInfoBinding binding) {
        if (titleView != null) {
            titleView.setTitle(getString(R.string.mine_edit_nickname_title));
            titleView.setRightOneText(getString(R.string.mine_edit_save));
        }
        // Filters apply in array order, so the length limit counts the text that RegexInputFilter
        // returns.
        binding.contentEdit.setFilters(new InputFilter[]{
                new RegexInputFilter(RegexInputFilter.FilterRule.CHINESE_ENGLISH_NUMBER), new InputFilter.LengthFilter(MAX_LENGTH)});
        Account account = XSBCoreApplication.getInstance().getAccount();
        if (account != null) binding.contentEdit.setText(account.nick_name);
        // The remark is found only when the stored account is a MineAccountDetails; any other
        // Account gets the default rule text.
        String remark = account instanceof MineAccountDetails ? ((MineAccountDetails) account).nickname_remark : null;
        binding.nicknameRemark.setText(TextUtils.isEmpty(remark) ? getString(R.string.mine_edit_nickname_rule, MAX_LENGTH) : remark);
        binding.nicknameRemarkLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onRightOneClick(View v) {
        String nickname = mViewBinding.contentEdit.getText().toString().trim();
        // The check runs after trimming, so a name of only spaces counts as empty and sends
        // nothing.
        if (nickname.isEmpty()) {
            ToastUtils.show(this, getString(R.string.mine_edit_nickname_empty));
            return;
        }
        presenter.getHttpData(CreateTaskFactory.createService(MineApi.class).updateNickname(new NicknameRequest(nickname)), 1);
    }

    @MvpNetResult(netRequestCode = 1)
    public void onUpdated(BaseResponse response) {
        Account account = XSBCoreApplication.getInstance().getAccount();
        if (account != null) {
            account.nick_name = mViewBinding.contentEdit.getText().toString().trim();
            XSBCoreApplication.getInstance().setAccount(account);
        }
        ToastUtils.show(this, getString(R.string.mine_edit_saved));
        finish();
    }

    @MvpNetResult(netRequestCode = 1, isSuccess = false)
    public void onUpdateFail(String msg, int code) {
        ToastUtils.show(this, msg);
    }
}
