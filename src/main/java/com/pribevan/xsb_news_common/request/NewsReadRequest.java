package com.pribevan.xsb_news_common.request;

/**
 * The request of NewsCommonApi.markNewsRead (article/read); no caller sets fields yet.
 */
public class NewsReadRequest {
}
