package com.pribevan.xsb_news.response;

/**
 * Answer of article/banner_list.
 */
public class NewsHorizontalListResponse {
}
