/*
 * focus, sent back as ids by NewsFragmentPresenter.subscribe after edits, keeps the tab order.
 */
package com.pribevan.xsb_news.response;

import com.pribevan.xsb_news.bean.NewsTab;

import java.util.List;

/**
 * Answer of app_nav/list: the followed channels (the tabs, in order) and the others.
 */
public class NewsTabResponse {
    public List<NewsTab> focus;
    public List<NewsTab> unFocus;
}
