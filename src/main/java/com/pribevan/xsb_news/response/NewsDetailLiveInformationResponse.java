/*
 * Items are NewsDetailLiveSingleListBean, read by the live detail's list tab.
 */
package com.pribevan.xsb_news.response;

/**
 * Answer of live/original/information/list.
 */
public class NewsDetailLiveInformationResponse {
    public java.util.List<com.pribevan.xsb_news.bean.NewsDetailLiveSingleListBean> list;
}
