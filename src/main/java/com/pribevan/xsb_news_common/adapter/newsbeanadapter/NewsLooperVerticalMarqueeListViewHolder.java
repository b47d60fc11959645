/*
 * A marquee whose running titles are the children of the first entry of banner_list, not the
 * banners themselves.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;

import com.pribevan.xsb_news_common.bean.NewsBean;

import java.util.Collections;
import java.util.List;

/**
 * The marquee of a banner group: the titles running are the children of the first banner.
 */
public class NewsLooperVerticalMarqueeListViewHolder extends NewsLooperVerticalMarqueeViewHolder {

    NewsLooperVerticalMarqueeListViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
    }

    @Override
    List<NewsBean> getItems(NewsBean newsBean) {
        // A missing or empty banner list gives an empty list, so get(0) is never called on it.
        if (newsBean.banner_list == null || newsBean.banner_list.isEmpty()) {
            return Collections.emptyList();
        }
        // children itself may be null; the base class treats that like an empty list.
        return newsBean.banner_list.get(0).children;
    }
}
