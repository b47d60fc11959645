/*
 * Carries one id, set at construction and sent unchanged with each list call.
 */
package com.pribevan.xsb_news.request;

/**
 * Request of the live information and comment lists.
 */
public class NewsDetailLiveInformationRequest {
    public String id;

    public NewsDetailLiveInformationRequest(String id) {
        this.id = id;
    }
}
