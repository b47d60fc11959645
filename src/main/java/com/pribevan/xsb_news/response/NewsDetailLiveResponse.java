package com.pribevan.xsb_news.response;

/**
 * Answer of live/original/home.
 */
public class NewsDetailLiveResponse {
}
