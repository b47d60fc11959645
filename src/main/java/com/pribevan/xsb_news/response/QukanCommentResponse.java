package com.pribevan.xsb_news.response;

/**
 * Answer of quklive/nativeapp/comment/list.
 */
public class QukanCommentResponse {
}
