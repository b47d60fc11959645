/*
 * Binds a heading row by putting the item's list_title into one text view found once in the
 * constructor; no clicks are attached.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;
import android.widget.TextView;

import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;

/**
 * The heading over recommended articles (e.g. 相关推荐 under an article): the item's title.
 */
public class NewsRecommendHeaderViewHolder extends NewsBeanViewHolder {
    final TextView titleView;

    NewsRecommendHeaderViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        titleView = itemView.findViewById(R.id.rtv_title);
    }

    @Override
    public void bindData(int position, NewsBean newsBean) {
        titleView.setText(newsBean.list_title);
    }
}
