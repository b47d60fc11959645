package com.pribevan.xsb_news.request;

/**
 * Request of comment/delete.
 */
public class DelNewsCommentRequest {
}
