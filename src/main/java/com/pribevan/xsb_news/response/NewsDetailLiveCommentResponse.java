package com.pribevan.xsb_news.response;

/**
 * Answer of live/original/comment/list.
 */
public class NewsDetailLiveCommentResponse {
}
