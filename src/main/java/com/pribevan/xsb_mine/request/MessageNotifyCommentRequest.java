/*
 * Serves three calls with one shape, and the constructor takes all three fields, so a caller must
 * pass some value, such as null, for the fields its call doesn't use.
 */
package com.pribevan.xsb_mine.request;

/**
 * Request of notify/comment (notify_id, content), notify/del_comment and notify/like (comment_id).
 */
public class MessageNotifyCommentRequest {
    public String notify_id;
    public String content;
    public String comment_id;

    public MessageNotifyCommentRequest(String notify_id, String content, String comment_id) {
        this.notify_id = notify_id;
        this.content = content;
        this.comment_id = comment_id;
    }
}
