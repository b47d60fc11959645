package com.pribevan.xsb_news.request;

/**
 * Request of the live home, notices and like.
 */
public class NewsDetailLiveRequest {
}
