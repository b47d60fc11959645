/*
 * Names, by comment_id, the comment the user likes.
 */
package com.pribevan.xsb_mine.request;

/**
 * Request of comment/like.
 */
public class ZanCommentRequest {
    public String comment_id;

    public ZanCommentRequest(String comment_id) {
        this.comment_id = comment_id;
    }
}
