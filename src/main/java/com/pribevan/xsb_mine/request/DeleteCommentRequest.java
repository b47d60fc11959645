/*
 * Holds the id of the comment to delete, given once to the constructor and sent as comment_id.
 */
package com.pribevan.xsb_mine.request;

/**
 * Request of comment/delete and bbs/api/reply/delete.
 */
public class DeleteCommentRequest {
    public String comment_id;

    public DeleteCommentRequest(String comment_id) {
        this.comment_id = comment_id;
    }
}
