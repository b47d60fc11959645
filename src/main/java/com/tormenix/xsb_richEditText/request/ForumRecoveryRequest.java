/*
 * setId returns this, so creating the request and filling it chain into one expression.
 */
package com.tormenix.xsb_richEditText.request;

/**
 * 恢复已删除的帖子
 */
public class ForumRecoveryRequest {
    public String id;

    public ForumRecoveryRequest setId(String id) {
        this.id = id;
        return this;
    }
}
