/*
 * The channel's details sit in one NewsQuKanDetail field.
 */
package com.pribevan.xsb_news.response;

import com.pribevan.xsb_news.bean.NewsQuKanDetail;

/**
 * Answer of quklive/channel/info.
 */
public class NewsQuKanResponse {
    public NewsQuKanDetail channel;
}
