/*
 * Plain data sent as is; chlId stays null when built with the one-argument constructor.
 */
package com.pribevan.xsb_news.request;

/**
 * Request of article/detail: the article id and the channel it was opened from.
 */
public class GetNewsDetailRequest {
    public String id;
    public String chlId;

    public GetNewsDetailRequest(String id) {
        this.id = id;
    }

    public GetNewsDetailRequest(String id, String chlId) {
        this.id = id;
        this.chlId = chlId;
    }
}
