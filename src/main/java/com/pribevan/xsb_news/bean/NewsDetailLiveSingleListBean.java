/*
 * Holds one live-list entry, whose type says whether media_url or article_url is the one that
 * applies.
 */
package com.pribevan.xsb_news.bean;

/**
 * One entry of a live detail's list tab: a news post (article_url) or a video (type 3, 4:
 * media_url), with its time and picture.
 */
public class NewsDetailLiveSingleListBean {
    public int type;
    public String title;
    public String time;
    public String pic;
    public String media_url;
    public String article_url;
}
