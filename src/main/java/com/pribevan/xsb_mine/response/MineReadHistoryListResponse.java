/*
 * Holds one page of read articles as NewsBean items, with no has_more flag.
 */
package com.pribevan.xsb_mine.response;

import com.pribevan.xsb_news_common.bean.NewsBean;

import java.util.List;

/**
 * Answer of article/history: a page of the articles the user read, the latest first.
 */
public class MineReadHistoryListResponse {
    public List<NewsBean> list;
}
