/*
 * Binds an ad item as an article card: its title, the first of its pictures, and a tap on the
 * whole card that passes the ad bean and its list position to whatever OnItemClickListener was
 * set.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribevan.listener.OnItemClickListener;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

/**
 * 流式文章广告 (list_type 95279529): an ad in the form of an article card (picture, title and the
 * 广告 mark); a tap goes to the list's listener with the ad item.
 */
public class NewsAdsFeedArticleHolder extends NewsBeanViewHolder {
    final ImageView picView;
    final TextView titleView;
    OnItemClickListener itemClickListener;

    NewsAdsFeedArticleHolder(View itemView, int viewType) {
        super(itemView, viewType);
        picView = itemView.findViewById(R.id.civ_pic);
        titleView = itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void bindData(int position, NewsBean newsBean) {
        // findViewById returns null when the inflated layout has no tv_title, and then the title
        // is skipped.
        if (titleView != null) titleView.setText(newsBean.list_title);
        // A null or empty list_pics gives displayImg a null picture rather than calling get(0) on
        // it.
        displayImg(newsBean, picView, NewsCommonUtils.isListEmpty(newsBean.list_pics) ? null : newsBean.list_pics.get(0), false);
        itemView.setOnClickListener(v -> {
            // The listener is read at tap time, not at bind time, so one set after binding still
            // gets the tap; with none set, the tap does nothing.
            if (itemClickListener != null) itemClickListener.onItemClick(v, newsBean, position);
        });
    }

    public NewsAdsFeedArticleHolder setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }
}
