package com.pribevan.xsb_news.request;

/**
 * Request of article/banner_list.
 */
public class NewsHorizontalListRequest {
}
