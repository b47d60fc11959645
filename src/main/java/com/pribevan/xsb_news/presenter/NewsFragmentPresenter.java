/*
 * Maps each need of the news home to one API task sent by getHttpData with one of the codes below,
 * so the view's handlers tell the answers apart by code. getNewsList writes the channel into the
 * caller's request before sending it, and subscribe joins the followed tabs into one id string.
 */
package com.pribevan.xsb_news.presenter;

import android.text.TextUtils;

import com.core.network.BaseTask;
import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.xsb_news.bean.NewsTab;
import com.pribevan.xsb_news.request.BatchSubscribeRequest;
import com.pribevan.xsb_news.request.NewsHorizontalListRequest;
import com.pribevan.xsb_news.request.NewsListRequest;

import java.util.List;

/**
 * Requests of the news home and its channel pages; the answers go to the view's @MvpNetResult
 * methods by the codes below (the LoadType rides along with a list page).
 */
public class NewsFragmentPresenter extends IBasePresenter<IBaseView> {
    /**
     * Each code routes one kind of answer; two methods sharing a code would send their answers to
     * the same handler.
     */
    public static final int CODE_NEWS_LIST = 1, CODE_BANNER = 2, CODE_TABS = 3, CODE_SUBSCRIBE = 4, CODE_UNDER_FLOOR = 5;

    /**
     * One page of tab: the channel by its code for TYPE_CODE tabs, else by its id (nav_parameter).
     */
    public void getNewsList(NewsTab tab, NewsListRequest request, LoadType loadType) {
        BaseTask task;
        if (tab.tab_type == NewsTab.TYPE_CODE) {
            // The request is changed in place; the field the other branch sets is left as it was.
            request.code = tab.code;
            task = NewsApplication.getApi().fetchChannelListByCode(request);
        } else {
            // A null or empty nav_parameter falls back to the tab's id.
            request.channel_id = TextUtils.isEmpty(tab.nav_parameter) ? tab.id : tab.nav_parameter;
            task = NewsApplication.getApi().fetchChannelList(request);
        }
        getHttpData(task, loadType, CODE_NEWS_LIST);
    }

    public void getBanner(String channelId) {
        getHttpData(NewsApplication.getApi().fetchBannerList(new NewsHorizontalListRequest(channelId)), CODE_BANNER);
    }

    /**
     * The followed channels (the tabs) and the others.
     */
    public void getTabs() {
        getHttpData(NewsApplication.getApi().fetchNavList(), CODE_TABS);
    }

    /**
     * The -1 floor's settings.
     */
    public void getUnderFloorConfig() {
        getHttpData(NewsApplication.getApi().fetchUnderFloorConfig(), CODE_UNDER_FLOOR);
    }

    /**
     * Saves focus (in order) as the user's channels.
     */
    public void subscribe(List<NewsTab> focus) {
        StringBuilder ids = new StringBuilder();
        for (NewsTab tab : focus) {
            // Commas go only between ids: tabs 3, 7 and 9 give "3,7,9", and an empty focus list
            // sends an empty string.
            if (ids.length() > 0) ids.append(',');
            ids.append(tab.id);
        }
        getHttpData(NewsApplication.getApi().updateSubscriptions(new BatchSubscribeRequest(ids.toString())), CODE_SUBSCRIBE);
    }
}
