/*
 * Inherits everything from NewsLocalNumberMoreViewHolder unchanged: the title, the horizontal
 * number list and the more button.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;

/**
 * 推荐地方号 (list_type 114): local numbers recommended to follow, shown like 更多地方号.
 */
public class NewsRecommendLocalNumberMoreViewHolder extends NewsLocalNumberMoreViewHolder {

    NewsRecommendLocalNumberMoreViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
    }
}
