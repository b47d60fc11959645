/*
 * Built by NewsFragmentPresenter.getBanner from the channel id it is given.
 */
package com.pribevan.xsb_news.request;

/**
 * Request of article/banner_list: the channel whose banners are asked for.
 */
public class NewsHorizontalListRequest {
    public String channel_id;

    public NewsHorizontalListRequest(String channel_id) {
        this.channel_id = channel_id;
    }
}
