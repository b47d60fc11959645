package com.pribevan.xsb_news.response;

/**
 * Answer of the article lists.
 */
public class NewsListResponse {
    public boolean has_more;
}
