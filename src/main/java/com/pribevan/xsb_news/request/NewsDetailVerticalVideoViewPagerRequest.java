/*
 * Both fields start null and are filled in by the caller.
 */
package com.pribevan.xsb_news.request;

/**
 * Request of article/video_list_more: more vertical videos after the one with this id.
 */
public class NewsDetailVerticalVideoViewPagerRequest {
    public String id;
    public String channel_id;
}
