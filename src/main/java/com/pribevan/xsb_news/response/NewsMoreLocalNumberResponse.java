package com.pribevan.xsb_news.response;

/**
 * Answer of app_nav/local_number_classfications.
 */
public class NewsMoreLocalNumberResponse {
}
