package com.pribevan.xsb_news.response;

/**
 * Answer of hot_word/list and article/search/suggestion; show_type 2 shows the rolling hot words.
 */
public class NewsHotSearchResponse {
    public int show_type;
}
