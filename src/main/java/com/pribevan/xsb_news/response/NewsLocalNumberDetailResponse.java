package com.pribevan.xsb_news.response;

/**
 * Answer of article/channel_list read as a local number's channels.
 */
public class NewsLocalNumberDetailResponse {
}
