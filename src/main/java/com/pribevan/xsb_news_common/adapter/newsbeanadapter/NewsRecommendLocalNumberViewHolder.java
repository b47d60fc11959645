/*
 * Adds a follow button to each local number row. bindNumber calls super for the logo and name,
 * then shows the button, sets its text from is_attention, tags it with the account and forwards
 * taps to the attention listener. The listener receives only the view, so it has to read the
 * account back from the tag.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;
import android.widget.TextView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsLocalNumberBean;

/**
 * 关注的地方号 (list_type 1222): local numbers with a follow button each (已关注 once followed); the
 * button goes to the list's attention listener with the account as its R.id.xsb_view_tag_item.
 */
public class NewsRecommendLocalNumberViewHolder extends NewsLocalNumberMoreViewHolder {
    NewsBeanListAdapter.OnAttentionClickListener attentionClickListener;

    NewsRecommendLocalNumberViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
    }

    @Override
    void bindNumber(BaseRecycleViewHolder holder, NewsLocalNumberBean item) {
        super.bindNumber(holder, item);
        TextView attention = holder.getView(R.id.rtv_attention);
        // Made visible here on every bind; the parent's bindNumber never touches this view.
        attention.setVisibility(View.VISIBLE);
        attention.setText(item.is_attention ? R.string.news_local_number_attended : R.string.news_local_number_attend);
        // The account is stored under the item tag key so the click handler can find which account
        // was tapped.
        attention.setTag(R.id.xsb_view_tag_item, item);
        attention.setOnClickListener(v -> {
            // Without an attention listener the tap does nothing.
            if (attentionClickListener != null) attentionClickListener.onClick(v);
        });
    }

    public NewsRecommendLocalNumberViewHolder setAttentionClickListener(NewsBeanListAdapter.OnAttentionClickListener listener) {
        this.attentionClickListener = listener;
        return this;
    }
}
