/*
 * Lists the server's avatars and sets the chosen one. initView requests the list, and onGetAvatars
 * builds an adapter over the URLs that outlines the one equal to the stored account's image_url. A
 * tap remembers the URL in picked and sends the update. onUpdated copies picked into the stored
 * account before closing, so screens that read the account see the new avatar.
 */
package com.pribevan.xsb_mine.activity;

import android.view.View;

import com.bumptech.glide.Glide;
import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.mvp.BaseVBActivity;
import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.api.MineApi;
import com.pribevan.xsb_mine.binding.AvatarItemBinding;
import com.pribevan.xsb_mine.binding.EditAvatarBinding;
import com.pribevan.xsb_mine.request.AvatarRequest;
import com.pribevan.xsb_mine.response.AvatarListResponse;

/**
 * 修改头像: the avatars of account/portrait_list (request code 1), the user's own marked; a tap
 * makes it the user's (account/update_portrait, request code 2) and closes.
 */
public class EditAvatarActivity extends BaseVBActivity<EditAvatarBinding> {
    /**
     * One service instance serves both requests.
     */
    private final MineApi api = CreateTaskFactory.createService(MineApi.class);
    /**
     * This is set on each tap and read only once the update succeeds.
     */
    private String picked;

    @Override
    public void initView(EditAvatarBinding binding) {
        if (titleView != null) titleView.setTitle(getString(R.string.mine_edit_avatar_title));
        presenter.getHttpData(api.getAvatarList(), 1);
    }

    @MvpNetResult(netRequestCode = 1)
    public void onGetAvatars(AvatarListResponse response) {
        Account account = XSBCoreApplication.getInstance().getAccount();
        // The current URL is read once, when the list arrives, so the outline stays put until the
        // list loads again; with no account, nothing is outlined.
        String current = account == null ? null : account.image_url;
        BaseRecyclerAdapter<String, BaseRecycleViewHolder> adapter = new BaseRecyclerAdapter<String, BaseRecycleViewHolder>(response.portraits, R.layout.xsb_mine_adapter_avatar_item) {
            @Override
            protected void setViewData(BaseRecycleViewHolder holder, String url, int position) {
                AvatarItemBinding item = AvatarItemBinding.bind(holder.itemView);
                Glide.with(item.avatarImage).load(url).placeholder(R.mipmap.mine_topic_defalut_pic).into(item.avatarImage);
                // INVISIBLE keeps the border's space, so marked and unmarked cells stay the same
                // size.
                item.borderView.setVisibility(url.equals(current) ? View.VISIBLE : View.INVISIBLE);
            }
        };
        adapter.setOnItemClickListener((v, url, position) -> {
            // The item arrives as an Object and is cast back to its URL string.
            picked = (String) url;
            presenter.getHttpData(api.updateAvatar(new AvatarRequest(picked)), 2);
        });
        mViewBinding.avatarList.setAdapter(adapter);
    }

    @MvpNetResult(netRequestCode = 2)
    public void onUpdated(BaseResponse response) {
        Account account = XSBCoreApplication.getInstance().getAccount();
        if (account != null) {
            // The stored account changes only after the server accepted the avatar; a failed
            // update leaves it alone.
            account.image_url = picked;
            XSBCoreApplication.getInstance().setAccount(account);
        }
        finish();
    }

    @MvpNetResult(netRequestCode = 2, isSuccess = false)
    public void onUpdateFail(String msg, int code) {
        ToastUtils.show(this, msg);
    }
}
