/*
 * Holds the target id, the reason and the note, all set by the constructor; the reason is sent as
 * a string.
 */
package com.tormenix.xsb_richEditText.request;

/**
 * 举报帖子或评论：id 为被举报的帖子/评论，type 为举报理由（1-5），content 为补充说明
 */
public class ForumWhistleRequest {
    public String id;
    public String type;
    public String content;

    public ForumWhistleRequest(String id, String type, String content) {
        this.id = id;
        this.type = type;
        this.content = content;
    }
}
