/*
 * Binds one follow message into its row. The view binding is made once in the constructor and
 * reused by every bindItem call.
 */
package com.pribevan.xsb_mine.adapter;

import android.view.View;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.xsb_mine.bean.AssociateBean;
import com.pribevan.xsb_mine.binding.AssociationAttentionItemBinding;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

/**
 * A follow (message_type 14): who followed the user (avatar, message text) and when.
 */
public class AssociateAttentionViewHolder extends BaseRecycleViewHolder {
    private final AssociationAttentionItemBinding binding;

    public AssociateAttentionViewHolder(View itemView, int layoutId) {
        super(itemView, layoutId);
        binding = AssociationAttentionItemBinding.bind(itemView);
    }

    public void bindItem(int position, AssociateBean bean) {
        // A null bean leaves the row showing whatever was bound before.
        if (bean == null) return;
        // The name view gets the whole message text, not a separate name field.
        binding.userNameView.setText(bean.message_content);
        binding.timeView.setText(NewsCommonUtils.displayTimeByMS(bean.created_at));
        GlideAppUtils.disCirclePlay(bean.from_account_portrait, binding.headerImageView);
    }
}
