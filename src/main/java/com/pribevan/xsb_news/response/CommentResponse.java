/*
 * Extends BaseResponse, so its common fields come along with the single stored comment.
 */
package com.pribevan.xsb_news.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;

/**
 * Answer of comment/create and forum/post_comment: the comment as stored.
 */
public class CommentResponse extends BaseResponse {
    public NewsCommentBean comment;
}
