/*
 * Both values are set at construction; read_time is in milliseconds, so 90 seconds of reading is
 * 90000.
 */
package com.pribevan.xsb_news.request;

/**
 * Request of article/read_time: milliseconds spent reading the article.
 */
public class ReadTimeRequest {
    public String id;
    public long read_time;

    public ReadTimeRequest(String id, long read_time) {
        this.id = id;
        this.read_time = read_time;
    }
}
