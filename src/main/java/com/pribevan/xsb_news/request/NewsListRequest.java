/*
 * NewsFragmentPresenter.getNewsList fills in code or channel_id itself; the caller sets the paging
 * fields.
 */
package com.pribevan.xsb_news.request;

/**
 * Request of the article lists: size items after the sort_number in start (null for the first
 * page); list_count is how many the list already holds. channel_id or code names the channel.
 */
public class NewsListRequest {
    public String channel_id;
    public String code;
    public String start;
    public int size;
    public int list_count;
}
