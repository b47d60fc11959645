package com.pribevan.xsb_news.request;

/**
 * Request of place/push.
 */
public class PushLocalNumberRequest {
}
