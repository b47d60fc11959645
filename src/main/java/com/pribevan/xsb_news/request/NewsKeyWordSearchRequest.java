package com.pribevan.xsb_news.request;

/**
 * Request of the search calls (suggestion, article/search, article/post_list).
 */
public class NewsKeyWordSearchRequest {
}
