package com.pribevan.xsb_news.response;

/**
 * Answer of app_nav/list: the followed and other channels.
 */
public class NewsTabResponse {
}
