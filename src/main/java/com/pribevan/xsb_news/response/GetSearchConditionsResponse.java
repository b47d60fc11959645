package com.pribevan.xsb_news.response;

/**
 * Answer of article/post_option_list and article/search_param.
 */
public class GetSearchConditionsResponse {
}
