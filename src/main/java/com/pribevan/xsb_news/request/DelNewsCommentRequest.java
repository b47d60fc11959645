/*
 * Carries only the id of the comment to delete, set once at construction.
 */
package com.pribevan.xsb_news.request;

/**
 * Request of comment/delete.
 */
public class DelNewsCommentRequest {
    public String comment_id;

    public DelNewsCommentRequest(String comment_id) {
        this.comment_id = comment_id;
    }
}
