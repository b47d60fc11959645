/*
 * Serves channel pages and search results with one shape; has_more says whether another page
 * exists.
 */
package com.pribevan.xsb_news.response;

import com.pribevan.xsb_news.bean.NewsSearchServiceItemBean;
import com.pribevan.xsb_news_common.bean.NewsBean;

import java.util.List;

/**
 * Answer of the article lists: one page and whether more follow.
 */
public class NewsListResponse {
    public List<NewsBean> article_list;
    public boolean has_more;
    /**
     * Search only: the services and forum topics the keyword hit.
     */
    public List<NewsSearchServiceItemBean> web_link_list;
    /**
     * Forum topics share the service item type.
     */
    public List<NewsSearchServiceItemBean> forum_topic;
}
