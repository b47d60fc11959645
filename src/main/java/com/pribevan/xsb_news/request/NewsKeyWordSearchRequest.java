/*
 * The defaults give the first page in the default order with no conditions;
 * NewsSearchPresenter.getKeyWordSearch relies on them, setting only keyword.
 */
package com.pribevan.xsb_news.request;

/**
 * Request of the search calls (suggestion, article/search, article/post_list): the keyword, the
 * page (current, from 1), the order (1 default, 2 and 3 the sort buttons' orders) and the chosen
 * conditions (null for all).
 */
public class NewsKeyWordSearchRequest {
    public String keyword;
    public int current = 1;
    public int order_type = 1;
    public String channel_id;
    public String doc_type;
    public String time_type;
}
