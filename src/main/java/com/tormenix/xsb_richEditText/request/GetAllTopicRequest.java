/*
 * Carries the post type as an int that is set by the constructor.
 */
package com.tormenix.xsb_richEditText.request;

/**
 * 话题列表：usePostType 为发帖类型（1 图文，2 链接）
 */
public class GetAllTopicRequest {
    public int usePostType;

    public GetAllTopicRequest(int usePostType) {
        this.usePostType = usePostType;
    }
}
