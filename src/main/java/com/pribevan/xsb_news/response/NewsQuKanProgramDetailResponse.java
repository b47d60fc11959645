package com.pribevan.xsb_news.response;

/**
 * Answer of quklive/channel/item/play_url.
 */
public class NewsQuKanProgramDetailResponse {
}
