package com.pribevan.xsb_news.request;

/**
 * Request of article/live_channel_list.
 */
public class NewsLiveTabRequest {
}
