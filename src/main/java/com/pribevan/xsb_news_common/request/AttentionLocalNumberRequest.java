package com.pribevan.xsb_news_common.request;

/**
 * Request of place/attention (follow or unfollow a local number).
 */
public class AttentionLocalNumberRequest {
}
