/*
 * A plain holder with no logic; callers set the id directly.
 */
package com.pribevan.xsb_news_common.request;

/**
 * Request of bbs/api/post/zan: the forum post liked.
 */
public class ForumIdRequest {
    public String id;
}
