/*
 * Wraps a single post id passed to the constructor.
 */
package com.tormenix.xsb_richEditText.request;

/**
 * 按帖子id的请求（详情、点赞、踩、收藏、删除）
 */
public class ForumIdRequest {
    public String id;

    public ForumIdRequest(String id) {
        this.id = id;
    }
}
