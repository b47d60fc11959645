/*
 * t counts seconds, while ReadTimeRequest.read_time counts milliseconds: t = 10 matches 10000 ms.
 */
package com.pribevan.xsb_news.response;

import com.pribevan.xsb_news.bean.NewsDetailBean;

/**
 * Answer of article/detail: the article, and t, the seconds of reading after which the read time
 * is reported.
 */
public class NewsDetailResponse {
    public NewsDetailBean article;
    public long t;
}
