/*
 * Holds the joined id string built by NewsFragmentPresenter.subscribe; an empty string means no
 * channels.
 */
package com.pribevan.xsb_news.request;

/**
 * Request of app_nav/update_by_user: the ids of the followed channels, in tab order, comma
 * separated.
 */
public class BatchSubscribeRequest {
    public String ids;

    public BatchSubscribeRequest(String ids) {
        this.ids = ids;
    }
}
