/*
 * Body of a comment request; the constructor sets only thread_id, so content and reply_comment_id
 * stay null until assigned.
 */
package com.pribevan.community.request;

/**
 * Request of forum/post_comment: a comment on a community post, or a reply to one of its comments.
 */
public class CommunityCommentRequest {
    public String thread_id;
    public String content;
    public String reply_comment_id;

    public CommunityCommentRequest(String thread_id) {
        this.thread_id = thread_id;
    }
}
