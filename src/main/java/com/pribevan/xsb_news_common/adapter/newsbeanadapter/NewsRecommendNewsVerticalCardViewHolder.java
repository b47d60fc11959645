/*
 * Behaves like the vertical column holder, except that the card background is always the same
 * drawable, whatever the item or view type.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;

/**
 * The card style of a vertical column (custom_style 2): the block sits on a card ground.
 */
public class NewsRecommendNewsVerticalCardViewHolder extends NewsRecommendNewsVerticalViewHolder {

    NewsRecommendNewsVerticalCardViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
    }

    @Override
    public int getItemBackground(@Nullable NewsBean item, int mType) {
        return R.drawable.news_bg_news_list_first_last;
    }
}
