package com.pribevan.xsb_news.response;

/**
 * Answer of live/original/information/list.
 */
public class NewsDetailLiveInformationResponse {
}
