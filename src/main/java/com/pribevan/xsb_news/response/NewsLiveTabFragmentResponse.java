package com.pribevan.xsb_news.response;

/**
 * Answer of article/live_channel_list.
 */
public class NewsLiveTabFragmentResponse {
}
