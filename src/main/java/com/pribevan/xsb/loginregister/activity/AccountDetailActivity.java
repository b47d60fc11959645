/*
 * Loads the account screen in two network steps and routes taps on its rows. update asks the
 * presenter for a token. The @MvpNetResult handler for netRequestCode 1 passes that token on to
 * getAccountDetail. The details then go back to the presenter, and rows arrive as a DataSource
 * through setRv. netRequestCode 2 is the related-app query started by a row tap; its result
 * appears in a dialog. The presenter owns the list contents, while this class renders rows and
 * forwards clicks.
 */
package com.pribevan.xsb.loginregister.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mandy.recyclerview.adapter.DataSource;
import com.mandy.recyclerview.bean.MultiTypeItem;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.dialog.XSBDialog;
import com.pribevan.xsb.loginregister.R;
import com.pribevan.xsb.loginregister.application.LoginRegisterApplication;
import com.pribevan.xsb.loginregister.presenter.AccountDetailPresenter;
import com.pribevan.xsb.loginregister.response.AboutOtherAppResponse;
import com.pribevan.xsb.loginregister.response.AccessTokenResponse;
import com.pribevan.xsb.loginregister.utils.ClickTracker;
import com.pribevan.xsb.loginregister.viewinterfaces.IAccountDetailView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.zjrb.passport.Entity.AccountInfo;

/**
 * 账号与安全：手机号（绑定 / 更换）、已绑定的第三方账号（解绑）、修改密码、关联应用、注销账号。
 * 先向服务端取通行证 access token，再取通行证账号详情，列表由 AccountDetailPresenter 组装。
 */
public class AccountDetailActivity extends GeneralNetProcessorActivity<AccountDetailPresenter> implements IAccountDetailView {
    private RecyclerView list;

    @Override
    public void initView(AccountDetailPresenter presenter) {
        super.initView(presenter);
        if (titleView != null) titleView.setTitle("账号与安全");
        list = findViewById(R.id.loginregister_account_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The first load starts only after the list has its layout manager, so setRv can attach an
        // adapter straight away.
        update();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads from the token step whenever a new intent reaches this running instance.
        update();
    }

    @Override
    public void update() {
        // In this class, getAccountDetail is only called with the token just returned to
        // onAccessTokenSuccess.
        presenter.getAccessToken();
    }

    @MvpNetResult(netRequestCode = 1)
    public void onAccessTokenSuccess(AccessTokenResponse response) {
        presenter.getAccountDetail(response.access_token);
    }

    @MvpNetResult(netRequestCode = 1, isSuccess = false)
    public void onAccessTokenFail(String msg, int code) {
        // Tells the presenter first, then reports the error through the base class's
        // generalNetError.
        presenter.setRvTokenFail();
        generalNetError(code, msg, false, false, true);
    }

    @MvpNetResult(netRequestCode = 2)
    public void onRelatedClientSuccess(AboutOtherAppResponse response) {
        StringBuilder names = new StringBuilder();
        // Joins names with newlines and no trailing separator: clients A and B give A, a newline,
        // then B. An empty list gives an empty message.
        for (AboutOtherAppResponse.ClientBean client : response.list) names.append(names.length() == 0 ? "" : "\n").append(client.name);
        XSBDialog.create(this, "关于关联应用", names.toString(), "确定").show();
    }

    @MvpNetResult(netRequestCode = 2, isSuccess = false)
    public void onRelatedClientFail(String msg, int code) {
        generalNetError(code, msg, false, false, true);
    }

    @Override
    public void accountDetailSuccess(AccountInfo info) {
        // Passes the fetched account info to the presenter instead of building rows here.
        presenter.setRv(info);
    }

    @Override
    public void setRv(DataSource dataSource) {
        // Each refresh replaces the old adapter with a new one instead of updating it in place.
        list.setAdapter(new Adapter(dataSource));
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void showUnbindDialog(String name, final int authType) {
        // Both buttons dismiss the dialog; only a positive click goes on to the single-argument
        // unbindThird with authType.
        XSBDialog.create(this, "解除绑定", "确定要解除与" + name + "账号的绑定吗？", "取消", "解绑")
                .setOnDialogClickListener(new XSBDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(XSBDialog dialog, boolean isPositive) {
                        dialog.dismiss();
                        if (isPositive) presenter.unbindThird(authType);
                    }
                }).show();
    }

    private void onItemClick(MultiTypeItem item) {
        // Taps are dropped while ClickTracker.isFastClick() returns true.
        if (ClickTracker.isFastClick()) return;
        // Rows of any other type match no case and do nothing.
        switch (item.getType()) {
            case AccountDetailPresenter.PHONE:
                presenter.phoneClick();
                break;
            case AccountDetailPresenter.THIRD:
                AccountInfo.ThirdPartiesBean third = ((AccountDetailPresenter.ThirdPartItem) item.getData()).thirdParty;
                // Starts the unbind step with the account name and auth type. In this class, the
                // single-argument unbindThird runs only from the confirmation dialog's positive
                // button.
                presenter.unbindThird(third.getName(), third.getAuth_type());
                break;
            case AccountDetailPresenter.RESET:
                presenter.resetClick();
                break;
            case AccountDetailPresenter.WITHDRAW:
                presenter.withdrawClick();
                break;
            case AccountDetailPresenter.ABOUT_OTHER_APP:
                // Sends the related-client request under code 2, so its result reaches
                // onRelatedClientSuccess or onRelatedClientFail.
                CreateTaskFactory.createTask(this, LoginRegisterApplication.getApi().getRelatedClient(), 2);
                break;
        }
    }

    /**
     * Renders the DataSource handed to setRv, one row per item.
     */
    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final DataSource data;

        Adapter(DataSource data) {
            this.data = data;
        }

        @Override
        public int getItemViewType(int position) {
            // Using the layout id as the view type lets onCreateViewHolder inflate it directly,
            // and rows that share a layout also share recycled holders.
            return data.get(position).getLayoutId();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int layoutId) {
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; views are
            // looked up again on each bind.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final MultiTypeItem item = data.get(position);
            TextView title = holder.itemView.findViewById(R.id.loginregister_item_title);
            TextView value = holder.itemView.findViewById(R.id.loginregister_item_value);
            // Only phone and third-party rows get text here; for other types the two TextViews are
            // left untouched.
            if (item.getType() == AccountDetailPresenter.PHONE) {
                title.setText("手机号");
                // The phone row's data is a String and is shown as it is.
                value.setText((String) item.getData());
            } else if (item.getType() == AccountDetailPresenter.THIRD) {
                title.setText(((AccountDetailPresenter.ThirdPartItem) item.getData()).thirdParty.getName());
                value.setText("解绑");
            }
            // The listener is set on every bind and captures this row's item, so a recycled holder
            // acts on the row it currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
