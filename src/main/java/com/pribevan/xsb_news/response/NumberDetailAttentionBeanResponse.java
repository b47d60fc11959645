package com.pribevan.xsb_news.response;

/**
 * Answer of place/attention/list.
 */
public class NumberDetailAttentionBeanResponse {
}
