/*
 * A channel list page for the home screen that reuses NewsTabFragment without ads. initView builds
 * a stay-time statistics builder from the tab's name, starts timing and loads the list. The timer
 * is reported when the fragment is hidden and restarted when it is shown again. The title view can
 * be hidden by calling setTitleViewGone before the view is initialised.
 */
package com.pribevan.xsb_news.fragment;

import android.view.View;

import com.pribevan.utils.Utils;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_news.bean.NewsTab;
import com.pribevan.xsb_news.presenter.NewsFragmentPresenter;
import com.pribevan.xsb_news.response.NewsListResponse;
import com.pribevan.xsb_statistics.SWBuilder;

/**
 * 首页NewsTab页面
 */
public class HomeNewsTabFragment<P> extends NewsTabFragment implements View.OnClickListener {

    long start;
    boolean isTitleViewGone;
    /**
     * Created in initView from the tab name, so it is null until then.
     */
    SWBuilder builder;
    @Override
    protected boolean hasAds() {
        //不需要广告
        return false;
    }

    /**
     * 获取新闻列表成功
     */
    @Override
    @MvpNetResult(netRequestCode = 1)
    protected void getNewsListSuccess(NewsListResponse response, LoadType loadType) {
        // This override only adds the request code 1 annotation on this class; all handling stays
        // in the parent.
        super.getNewsListSuccess(response, loadType);
    }

    /**
     * 获取新闻列表失败
     */
    @Override
    @MvpNetResult(netRequestCode = 1, isSuccess = false)
    protected void getNewsListFail(String msg, int request, LoadType loadType) {
        super.getNewsListFail(msg, request, loadType);
    }
    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView(View root, NewsFragmentPresenter presenter) {
        super.initView(root, presenter);
        NewsTab newsTab = getTab();
        // The flag is read only here, so setTitleViewGone takes effect only when called before
        // initView.
        if (isTitleViewGone){
            Utils.setVisibilityIfChanged(newsTitleView,View.GONE);
        }

        // getTab must return a tab here, because its name forms both event labels.
        builder = Utils.createSWBuilder(newsTab.name+"页面停留时长", "A0010", "PageStay", newsTab.name+"页面");
        onPageStart();
        loadData(LoadType.LOAD);
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding reports the time since the last onPageStart, and showing again restarts the
        // timer.
        if (hidden) {
            Utils.reportEventWithDuration(builder, start);
        } else {
            onPageStart();
        }
    }
    public void onPageStart(){
        start = System.currentTimeMillis();
        Utils.reportEventEnd(builder);
    }
    public void setTitleViewGone(boolean titleViewGone) {
        isTitleViewGone = titleViewGone;
    }
}
