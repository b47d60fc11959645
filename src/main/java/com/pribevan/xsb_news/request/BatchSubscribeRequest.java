package com.pribevan.xsb_news.request;

/**
 * Request of app_nav/update_by_user (followed channels).
 */
public class BatchSubscribeRequest {
}
