/*
 * One NewsBean at most; callers must check for null before showing it.
 */
package com.pribevan.xsb_news.response;

import com.pribevan.xsb_news_common.bean.NewsBean;

/**
 * Answer of article/banner_list: the channel's banner card (list_type 113), null when it has none.
 */
public class NewsHorizontalListResponse {
    public NewsBean banner;
}
