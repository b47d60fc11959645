/*
 * Lets the user pick which of several accounts tied to one phone number to keep, then asks the
 * presenter to merge another account into it. initView fills the accounts list from the intent and
 * adds one radio button per entry, tagged with its list index. The confirm button leads to merge,
 * which reads that tag and sends the request. The result comes back under request code 2 to
 * onMergeSuccess or onMergeFail.
 */
package com.pribevan.xsb.loginregister.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb.loginregister.R;
import com.pribevan.xsb.loginregister.presenter.AccountMergePresenter;
import com.pribevan.xsb.loginregister.response.AccountMergeResponse;
import com.pribevan.xsb.loginregister.response.MultiAccountResponse;
import com.pribevan.xsb.loginregister.utils.ClickTracker;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 合并账号：同一手机号关联多个账号时（extra "data" 为 MultiAccountResponse），选择保留的账号，
 * 另一个账号并入它；合并成功后以该账号登录并结束登录流程
 */
public class AccountMergeActivity extends GeneralNetProcessorActivity<AccountMergePresenter> {
    /**
     * Filled once in initView; each radio button's tag is its index into this list, so the order
     * must not change afterwards.
     */
    private final List<MultiAccountResponse.AccountBean> accounts = new ArrayList<>();
    private RadioGroup group;

    @Override
    public void initView(AccountMergePresenter presenter) {
        super.initView(presenter);
        MultiAccountResponse response = (MultiAccountResponse) getIntent().getSerializableExtra("data");
        if (response != null && response.accounts != null) accounts.addAll(response.accounts);
        group = findViewById(R.id.loginregister_merge_accounts);
        for (int i = 0; i < accounts.size(); i++) {
            RadioButton button = new RadioButton(this);
            button.setId(View.generateViewId());
            button.setTag(i);
            button.setText(accounts.get(i).nick_name + "（ID：" + accounts.get(i).id + "）");
            group.addView(button);
        }
        findViewById(R.id.loginregister_merge_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickTracker.isFastClick()) return;
                merge();
            }
        });
    }

    private void merge() {
        // getCheckedRadioButtonId returns -1 when nothing is checked, so the lookup yields null
        // and the warning path runs.
        View checked = group.findViewById(group.getCheckedRadioButtonId());
        if (checked == null) {
            ToastUtils.showWarning(this, "请选择要保留的账号");
            return;
        }
        int selected = (int) checked.getTag();
        // Sends one request, merging the first index other than the kept one. For example, with
        // accounts [A, B] and B kept (tag 1), index 0 matches and A's id is passed second. With a
        // single account the loop finds no other index, so nothing is sent and no dialog appears.
        for (int i = 0; i < accounts.size(); i++) {
            if (i != selected) {
                showProgressDialog("正在合并...");
                presenter.accountMerge(accounts.get(selected).id, accounts.get(i).id);
                return;
            }
        }
    }

    @MvpNetResult(netRequestCode = 2)
    public void onMergeSuccess(AccountMergeResponse response) {
        disMissProgress();
        ToastUtils.showToast(this, "账号合并成功");
        presenter.handleLoginSuccess(response);
    }

    @MvpNetResult(netRequestCode = 2, isSuccess = false)
    public void onMergeFail(String msg, int code) {
        generalNetError(code, msg, false, false, true);
    }
}
