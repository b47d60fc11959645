package com.pribevan.xsb_news_common.request;

/**
 * A forum post named by its id.
 */
public class ForumIdRequest {
    public String id;

    public ForumIdRequest(String id) {
        this.id = id;
    }
}
