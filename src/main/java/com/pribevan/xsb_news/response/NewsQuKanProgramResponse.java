package com.pribevan.xsb_news.response;

/**
 * Answer of quklive/channel/item/list.
 */
public class NewsQuKanProgramResponse {
}
