/*
 * Hot words and suggestions share this shape, both as HotWordBean items in hot_article_list.
 */
package com.pribevan.xsb_news.response;

import com.pribevan.mvp.bean.HotWordBean;

import java.util.List;

/**
 * Answer of hot_word/list and article/search/suggestion; show_type 2 shows the rolling hot words.
 */
public class NewsHotSearchResponse {
    public int show_type;
    public List<HotWordBean> hot_article_list;
}
