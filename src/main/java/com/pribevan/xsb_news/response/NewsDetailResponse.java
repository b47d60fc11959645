package com.pribevan.xsb_news.response;

/**
 * Answer of article/detail.
 */
public class NewsDetailResponse {
}
