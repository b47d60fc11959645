/*
 * A plain holder with no logic; callers set the id directly.
 */
package com.pribevan.xsb_news_common.request;

/**
 * Request of article/read: the article read.
 */
public class NewsReadRequest {
    public String id;
}
