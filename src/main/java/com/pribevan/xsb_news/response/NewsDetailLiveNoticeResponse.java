package com.pribevan.xsb_news.response;

/**
 * Answer of the live notice calls.
 */
public class NewsDetailLiveNoticeResponse {
    /**
     * Whether the viewer will be reminded when the live starts.
     */
    public boolean remind;
}
