package com.pribevan.xsb_news.request;

/**
 * Request of quklive/nativeapp/comment/list.
 */
public class QukanCommentRequest {
}
