/*
 * Holds a page of collected articles as NewsBean items; has_more tells whether another page
 * follows.
 */
package com.pribevan.xsb_mine.response;

import com.pribevan.xsb_news_common.bean.NewsBean;

import java.util.List;

/**
 * Answer of favorite/collect_list: a page of the articles the user collected, the latest first.
 */
public class MineFavouriteResponse {
    public List<NewsBean> collection_list;
    public boolean has_more;
}
