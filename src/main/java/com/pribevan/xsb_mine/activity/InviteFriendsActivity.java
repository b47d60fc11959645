package com.pribevan.xsb_mine.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.mvp.BaseVBActivity;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.api.MineApi;
import com.pribevan.xsb_mine.bean.MineAccountDetails;
import com.pribevan.xsb_mine.binding.InvitationHistoryItemBinding;
import com.pribevan.xsb_mine.binding.MineInvitationMeListBinding;
import com.pribevan.xsb_mine.request.InvitationCodeRequest;
import com.pribevan.xsb_mine.request.MyInvitationListRequest;
import com.pribevan.xsb_mine.response.InvitationCodeResponse;
import com.pribevan.xsb_mine.response.MineAddressResponse;
import com.pribevan.xsb_mine.response.MineInvitationMeListResponse;
import com.pribevan.xsb_mine.utils.CryptoUtils;
import com.pribevan.xsb_mine.utils.MineViewUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 邀请好友: my invitation code and how many I invited (user_mumber/account_detail, request code
 * 1), the code of who invited me, to fill in once (account/update_ref_code, 3), and the users who
 * filled in mine (account/my_inviter_list, 2).
 */
public class InviteFriendsActivity extends BaseVBActivity<MineInvitationMeListBinding> {
    private final MineApi api = CreateTaskFactory.createService(MineApi.class);
    private View header;
    private BaseRecyclerAdapter<MineInvitationMeListResponse.Invitee, BaseRecycleViewHolder> adapter;
    /**
     * Each load sets this, and both list callbacks read it, so an answer is handled as the kind of
     * the most recent load.
     */
    private LoadType loadType;

    @Override
    public void initView(MineInvitationMeListBinding binding) {
        if (titleView != null) titleView.setTitle(getString(R.string.mine_invite_title));
        binding.listView.setLayoutManager(new LinearLayoutManager(this));
        // The header is inflated against the list for its layout params but not attached;
        // addHeaderView adds it.
        header = LayoutInflater.from(this).inflate(R.layout.xsb_mine_header_invite_friends, binding.listView, false);
        header.findViewById(R.id.tv_ref_code_submit).setOnClickListener(v -> submitCode());
        // A year-month-day formatter, made once and shared by every row bind.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        adapter = new BaseRecyclerAdapter<MineInvitationMeListResponse.Invitee, BaseRecycleViewHolder>(null, R.layout.xsb_mine_adapter_invitation_history_item) {
            @Override
            protected void setViewData(BaseRecycleViewHolder holder, MineInvitationMeListResponse.Invitee item, int position) {
                InvitationHistoryItemBinding row = InvitationHistoryItemBinding.bind(holder.itemView);
                row.nicknameText.setText(item.nick_name);
                row.phoneText.setText(CryptoUtils.maskPhoneNumber(item.phone_number));
                // created_at is handed to new Date, which takes milliseconds since the epoch.
                row.timeText.setText(format.format(new Date(item.created_at)));
            }
        };
        binding.listView.addHeaderView(header);
        binding.listView.setAdapter(adapter);
        binding.listView.setXRecyclerViewListener(new XRecyclerView.XRecyclerViewListener() {
            @Override
            public void onFlash() {
                load(LoadType.FLASH);
            }

            @Override
            public void loadMore() {
                load(LoadType.MORE);
            }
        });
        load(LoadType.LOAD);
    }

    private void load(LoadType type) {
        loadType = type;
        List<MineInvitationMeListResponse.Invitee> data = adapter.getData();
        // Paging cursor: only MORE with rows present sends the last row's sort_number; a first
        // load, a refresh, or MORE on an empty list sends null. Example: rows ending at
        // sort_number 40 send 40.
        Long start = type == LoadType.MORE && data != null && !data.isEmpty() ? Long.valueOf(data.get(data.size() - 1).sort_number) : null;
        // A first load or a refresh also reloads the header's account data; load-more leaves it.
        if (type != LoadType.MORE) presenter.getHttpData(api.getAccountDetail(), 1);
        presenter.getHttpData(api.getMyInvitationList(new MyInvitationListRequest(start)), 2);
    }

    private void submitCode() {
        String code = ((EditText) header.findViewById(R.id.et_ref_code)).getText().toString().trim();
        // A code that is empty after trimming is refused with a toast before any request.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(this, getString(R.string.mine_invite_no_code));
            return;
        }
        presenter.getHttpData(api.updateRefCode(new InvitationCodeRequest(code)), 3);
    }

    @MvpNetResult(netRequestCode = 1)
    public void onGetAccount(MineAddressResponse response) {
        MineAccountDetails account = response.account;
        // Without an account, the header texts stay as inflated.
        if (account == null) return;
        ((TextView) header.findViewById(R.id.tv_my_ref_code)).setText(getString(R.string.mine_invite_my_code, account.ref_code));
        ((TextView) header.findViewById(R.id.tv_invite_count)).setText(getString(R.string.mine_invite_count, account.invitation_number));
        showInviter(account.ref_user_code, account.ref_user_nick_name);
    }

    private void showInviter(String code, String nickname) {
        // A non-empty inviter code means one was already filled in, so the inviter line shows and
        // the entry row hides; otherwise the reverse, so a code can be entered only while none is
        // set.
        boolean filled = !TextUtils.isEmpty(code);
        TextView inviter = header.findViewById(R.id.tv_inviter);
        inviter.setVisibility(filled ? View.VISIBLE : View.GONE);
        if (filled) inviter.setText(getString(R.string.mine_invite_inviter, nickname, code));
        header.findViewById(R.id.ll_ref_code).setVisibility(filled ? View.GONE : View.VISIBLE);
    }

    @MvpNetResult(netRequestCode = 2)
    public void onGetList(MineInvitationMeListResponse response) {
        // The page is handed over together with the kind of the latest load.
        mViewBinding.listView.notifyComplete(loadType, response.list, MineViewUtils.isLargeCollection(response.list));
    }

    @MvpNetResult(netRequestCode = 2, isSuccess = false)
    public void onGetListFail(String msg, int code) {
        // A failure ends the refresh or load-more that loadType names, with the server message.
        mViewBinding.listView.stopFlashOrLoad(loadType, msg);
    }

    @MvpNetResult(netRequestCode = 3)
    public void onCodeSaved(InvitationCodeResponse response) {
        Account account = XSBCoreApplication.getInstance().getAccount();
        if (account != null) {
            // Only ref_user_code is stored on the account; the nickname goes to the header only.
            account.ref_user_code = response.ref_user_code;
            XSBCoreApplication.getInstance().setAccount(account);
        }
        // The answer's own values are used, so the header switches to the inviter line without a
        // reload.
        showInviter(response.ref_user_code, response.ref_user_nick_name);
    }

    @MvpNetResult(netRequestCode = 3, isSuccess = false)
    public void onCodeFail(String msg, int code) {
        ToastUtils.show(this, msg);
    }
}
