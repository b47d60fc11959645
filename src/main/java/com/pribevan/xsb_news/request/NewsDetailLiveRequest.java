/*
 * One id, set at construction, serves all three live calls.
 */
package com.pribevan.xsb_news.request;

/**
 * Request of the live home, notices and like.
 */
public class NewsDetailLiveRequest {
    public String id;

    public NewsDetailLiveRequest(String id) {
        this.id = id;
    }
}
