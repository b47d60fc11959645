/*
 * Plain request body of four public strings that are set directly and stay null when left unset.
 */
package com.tormenix.xsb_richEditText.request;

/**
 * 回帖：postId 帖子，replyId 回复的评论，relationReplyId 回复的二级评论
 */
public class AddReplyRequest {
    public String content;
    public String postId;
    public String replyId;
    public String relationReplyId;
}
