/*
 * Carries only the id of the comment being liked.
 */
package com.pribevan.xsb_news.request;

/**
 * Request of comment/like.
 */
public class GetNewsCommentZanRequest {
    public String comment_id;

    public GetNewsCommentZanRequest(String comment_id) {
        this.comment_id = comment_id;
    }
}
