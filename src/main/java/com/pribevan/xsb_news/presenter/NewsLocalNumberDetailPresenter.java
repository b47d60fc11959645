/*
 * Sends the local number requests through getHttpData: one loads all classes with their accounts,
 * the other follows or unfollows one account.
 */
package com.pribevan.xsb_news.presenter;

import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.xsb_news_common.bean.NewsLocalNumberBean;
import com.pribevan.xsb_news_common.request.AttentionLocalNumberRequest;

/**
 * Local numbers (地方号): the classes with their accounts (answer to the view's request code 0
 * methods) and following one (code 1).
 */
public class NewsLocalNumberDetailPresenter extends IBasePresenter<IBaseView> {

    /**
     * 获取地方号分类列表
     */
    public void getMoreLocalNumber() {
        getHttpData(NewsApplication.getApi().fetchMoreLocalNumbers(), 0);
    }

    /**
     * 关注 | 取消关注地方号; the view's code 1 methods get the bean after the answer.
     */
    public void attention(NewsLocalNumberBean bean, boolean attention) {
        AttentionLocalNumberRequest request = new AttentionLocalNumberRequest();
        request.place_number_id = bean.id;
        // action carries the caller's choice as is.
        request.action = attention;
        // bean rides with the task, so the code 1 handler knows which account changed.
        getHttpData(NewsApplication.getApi().attendLocalNumber(request), bean, 1);
    }
}
