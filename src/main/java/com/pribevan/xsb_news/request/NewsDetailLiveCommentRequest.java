package com.pribevan.xsb_news.request;

/**
 * Request of live/original/comment.
 */
public class NewsDetailLiveCommentRequest {
}
