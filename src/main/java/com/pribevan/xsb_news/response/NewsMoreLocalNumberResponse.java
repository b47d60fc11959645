/*
 * Each bean in the list is one class with its accounts, in the order the server sends them.
 */
package com.pribevan.xsb_news.response;

import com.pribevan.xsb_news_common.bean.NewsMoreLocalNumberBean;

import java.util.List;

/**
 * Answer of app_nav/local_number_classfications: the classes of local numbers with their accounts.
 */
public class NewsMoreLocalNumberResponse {
    public List<NewsMoreLocalNumberBean> local_number_classfications;
}
