/*
 * Shows a channel's news list in a two-column grid. It reuses the parent's list, loading and
 * paging, and changes only the layout manager and whether pull-to-refresh is on.
 */
package com.pribevan.xsb_news.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.pribevan.xsb_news.bean.NewsTab;
import com.pribevan.xsb_news.presenter.NewsFragmentPresenter;

/**
 * A channel's list in two columns (the double-column page, or a TYPE_DOUBLE_COLUMNS tab).
 */
public class NewsDoubleColumnsFragment extends HomeNewsTabFragment<NewsFragmentPresenter> {
    static final String CAN_REFRESH_KEY = "canRefresh";

    /**
     * canRefresh: whether the list is pulled to refresh.
     */
    public static NewsDoubleColumnsFragment getInstance(NewsTab tab, boolean canRefresh) {
        NewsDoubleColumnsFragment fragment = putTab(new NewsDoubleColumnsFragment(), tab);
        // Runs after putTab, which replaces the arguments bundle, so the flag lands in the bundle
        // that holds the tab.
        fragment.getArguments().putBoolean(CAN_REFRESH_KEY, canRefresh);
        return fragment;
    }

    @Override
    public void initView(View root, NewsFragmentPresenter presenter) {
        super.initView(root, presenter);
        // Replaces the layout manager set by super.initView; GridLayoutManager extends
        // LinearLayoutManager, so the cast in NewsFragment.atTop still works.
        xrv_newsList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Refresh stays on when there are no arguments or no flag; the home pager passes false.
        xrv_newsList.setFlashEnable(getArguments() == null || getArguments().getBoolean(CAN_REFRESH_KEY, true));
    }

    /**
     * The channel this page shows.
     */
    public NewsTab getCurrentTab() {
        return getTab();
    }
}
