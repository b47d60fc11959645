/*
 * Returns the new comment, shaped like the comments of the notice detail.
 */
package com.pribevan.xsb_mine.response;

/**
 * Answer of notify/comment: the comment posted.
 */
public class MessageNotifyCommentResponse {
    public MineMessageNotifyDetailResponse.Comment comment;
}
