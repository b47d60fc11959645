/*
 * Keeps the marquee holder's scrolling and tap handling and only takes the running titles from the
 * item's forum post list instead of banner_list.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;

import com.pribevan.xsb_news_common.bean.NewsBean;

import java.util.List;

/**
 * The forum marquee (list_type 7): the titles of the posts of its block run.
 */
public class NewsLooperVerticalMarqueeForumViewHolder extends NewsLooperVerticalMarqueeViewHolder {

    NewsLooperVerticalMarqueeForumViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
    }

    @Override
    List<NewsBean> getItems(NewsBean newsBean) {
        // May be null; the base class then shows an empty line and ignores taps.
        return newsBean.form_list_beans;
    }
}
