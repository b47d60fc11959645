/*
 * Binds one collect message into its row through a view binding made once in the constructor. The
 * post text is shown only when present.
 */
package com.pribevan.xsb_mine.adapter;

import android.text.TextUtils;
import android.view.View;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.xsb_mine.bean.AssociateBean;
import com.pribevan.xsb_mine.binding.ItemAssociationCollectionBinding;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

/**
 * A collect (message_type 13): who collected the user's post (avatar, message text), when, and
 * the post (hidden when it has no text).
 */
public class MineAssociateCollectionViewHolder extends BaseRecycleViewHolder {
    private final ItemAssociationCollectionBinding binding;

    public MineAssociateCollectionViewHolder(View itemView, int layoutId) {
        super(itemView, layoutId);
        binding = ItemAssociationCollectionBinding.bind(itemView);
    }

    public void bindItem(int position, AssociateBean bean) {
        // A null bean leaves the row's previous content in place.
        if (bean == null) return;
        // The name line shows the whole message text.
        binding.rtvUserName.setText(bean.message_content);
        binding.rtvTime.setText(NewsCommonUtils.displayTimeByMS(bean.created_at));
        GlideAppUtils.disCirclePlay(bean.from_account_portrait, binding.imgHeader);
        binding.rtvOriginal.setText(bean.thread_content);
        // Visibility is set on every bind because holders are reused, so a row without post text
        // does not keep an earlier post.
        binding.rtvOriginal.setVisibility(TextUtils.isEmpty(bean.thread_content) ? View.GONE : View.VISIBLE);
    }
}
