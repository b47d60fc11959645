package com.pribevan.xsb_news.response;

/**
 * Answer of quklive/channel/info.
 */
public class NewsQuKanResponse {
}
