/*
 * Builds a ViewFlipper with one title row per banner and lets it rotate through them. Every bind
 * stops the flipping and clears the old rows before adding new ones, so a recycled holder never
 * mixes rows of two items. Each row opens its own bean through NewsJumpUtils when tapped.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.pribevan.utils.NewsJumpUtils;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;

import java.util.List;

/**
 * 推荐轮播, vertical style (list_type 112, banner_style 0): the titles of banner_list turn upwards
 * one after another; a tap opens the one shown.
 */
public class NewsLooperVerticalViewHolder extends NewsBeanViewHolder {
    final ViewFlipper flipper;

    NewsLooperVerticalViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        flipper = itemView.findViewById(R.id.vf_looper);
    }

    @Override
    public void bindData(int position, NewsBean newsBean) {
        // Stopping first keeps the flipper from rotating while its children are replaced; with a
        // null list it stays stopped and empty.
        flipper.stopFlipping();
        flipper.removeAllViews();
        List<NewsBean> list = newsBean.banner_list;
        if (list == null) return;
        for (NewsBean bean : list) {
            TextView row = (TextView) LayoutInflater.from(itemView.getContext()).inflate(R.layout.news_item_looper_row, flipper, false);
            row.setText(bean.list_title);
            row.setOnClickListener(v -> NewsJumpUtils.jumpFromView(v, bean));
            flipper.addView(row);
        }
        // A single row stays still; two or more rotate.
        if (list.size() > 1) flipper.startFlipping();
    }
}
