/*
 * Lists column_news_list as numbered rows under the block's title and rebuilds every row on each
 * bind. Each row is an inflated TextView with its own tap handler, which passes that article to
 * the listener.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribevan.listener.OnItemClickListener;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;

/**
 * 热门推荐 (list_type 10): the block's title and its articles as a ranked list (1., 2., ...); a
 * tap on one goes to the list's listener with that article.
 */
public class NewsHotRecommendHolder extends NewsBeanViewHolder {
    final TextView titleView;
    final LinearLayout listView;
    OnItemClickListener itemClickListener;

    NewsHotRecommendHolder(View itemView, int viewType) {
        super(itemView, viewType);
        titleView = itemView.findViewById(R.id.rtv_title);
        listView = itemView.findViewById(R.id.ll_hotList);
    }

    @Override
    public void bindData(int position, NewsBean newsBean) {
        titleView.setText(newsBean.list_title);
        // Old rows are removed first, so a null list leaves the block with only its title.
        listView.removeAllViews();
        if (newsBean.column_news_list == null) return;
        for (int i = 0; i < newsBean.column_news_list.size(); i++) {
            NewsBean bean = newsBean.column_news_list.get(i);
            TextView row = (TextView) LayoutInflater.from(itemView.getContext()).inflate(R.layout.news_item_hot_recommend_row, listView, false);
            // i + 1 is the number shown, so the first article reads 1; the news_hot_recommend_row
            // format gets the number and then the title.
            row.setText(itemView.getResources().getString(R.string.news_hot_recommend_row, i + 1, bean.list_title));
            // A copy of i, because the lambda needs an effectively final value; the listener gets
            // this zero-based index, not the number shown.
            int index = i;
            row.setOnClickListener(v -> {
                // The listener is read at tap time; with none set, the tap is ignored.
                if (itemClickListener != null) itemClickListener.onItemClick(v, bean, index);
            });
            listView.addView(row);
        }
    }

    public NewsHotRecommendHolder setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }
}
