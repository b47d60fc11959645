package com.pribevan.xsb_news.response;

/**
 * Answer of the live notice calls.
 */
public class NewsDetailLiveNoticeResponse {
}
