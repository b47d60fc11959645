/*
 * Plain fields shared by comment and reply; callers fill only what their call needs.
 */
package com.pribevan.xsb_news.request;

/**
 * Request of the QuKan comment and reply calls.
 */
public class QkCommentRequest {
    public String h5Id;
    public String commentId;
    public String msg;
}
