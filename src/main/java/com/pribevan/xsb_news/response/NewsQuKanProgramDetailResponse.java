/*
 * A single field: the address to play for the programme.
 */
package com.pribevan.xsb_news.response;

/**
 * Answer of quklive/channel/item/play_url: the programme's replay address.
 */
public class NewsQuKanProgramDetailResponse {
    public String url;
}
