/*
 * Both fields are set by the caller before each page is asked for.
 */
package com.pribevan.xsb_news.request;

/**
 * Request of place/attention/list: the followers of a local number, page start (from 0).
 */
public class NewsLocalNumberAttentionListRequest {
    public String place_number_id;
    public int start;
}
