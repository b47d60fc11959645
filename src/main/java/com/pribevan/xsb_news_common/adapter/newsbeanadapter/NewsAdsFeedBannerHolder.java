/*
 * Adds nothing of its own: the title, first picture and tap bind exactly as for the article ad,
 * into the given itemView's views.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;

/**
 * 流式banner广告 (list_type 96279528): an ad as one wide picture.
 */
public class NewsAdsFeedBannerHolder extends NewsAdsFeedArticleHolder {

    NewsAdsFeedBannerHolder(View itemView, int viewType) {
        super(itemView, viewType);
    }
}
