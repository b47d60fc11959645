/*
 * Holds the text of one hot or history search word.
 */
package com.pribevan.xsb_news.bean;

/**
 * A word in the search page's hot list or search history.
 */
public class NewsHotSearchBean {
    public String content;

    public NewsHotSearchBean() {
    }

    public NewsHotSearchBean(String content) {
        this.content = content;
    }
}
