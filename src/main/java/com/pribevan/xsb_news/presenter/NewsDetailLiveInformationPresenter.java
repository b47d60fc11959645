package com.pribevan.xsb_news.presenter;

import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.view.IBaseView;

/**
 * Presenter of the live detail's list tab (NewsDetailLiveSingleListFragment), whose items come
 * from its screen (setQ).
 */
public class NewsDetailLiveInformationPresenter extends IBasePresenter<IBaseView> {
}
