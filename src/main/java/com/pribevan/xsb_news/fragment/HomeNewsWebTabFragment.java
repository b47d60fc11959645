/*
 * Shows one web channel as a fragment. getInstance puts the NewsTab into the arguments under the
 * class's simple name, and getTab reads it back from there. initView finds the web view and loads
 * the tab's page once. getWebView lets the hosting screen reach the page, and notifyFragmentFlash
 * reloads it.
 */
package com.pribevan.xsb_news.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.pribevan.mvp.BaseTitleFragment;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.view.webview.IBaseWebView;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.bean.NewsTab;

/**
 * A channel that is a web page (a TYPE_WEB tab, or a web bottom tab): the page at the tab's
 * nav_parameter; back goes back in the page first (MainActivity).
 */
public class HomeNewsWebTabFragment extends BaseTitleFragment<IBasePresenter> {
    /**
     * Null until initView has run.
     */
    BaseWebView webView;

    public static HomeNewsWebTabFragment getInstance(NewsTab tab) {
        HomeNewsWebTabFragment fragment = new HomeNewsWebTabFragment();
        Bundle bundle = new Bundle();
        // The key is NewsTab's simple name; getTab must use the same key.
        bundle.putParcelable(NewsTab.class.getSimpleName(), tab);
        fragment.setArguments(bundle);
        return fragment;
    }

    public NewsTab getTab() {
        Bundle bundle = getArguments();
        // Returns null when the fragment was created without arguments, for example not through
        // getInstance.
        return bundle == null ? null : bundle.getParcelable(NewsTab.class.getSimpleName());
    }

    @Override
    public void initView(View view, IBasePresenter presenter) {
        webView = view.findViewById(R.id.web_tab);
        NewsTab tab = getTab();
        // With no tab or an empty nav_parameter nothing is loaded and the page stays blank.
        if (tab != null && !TextUtils.isEmpty(tab.nav_parameter)) webView.loadUrl(tab.nav_parameter);
    }

    public IBaseWebView getWebView() {
        // Null before initView, so callers should check for null.
        return webView;
    }

    /**
     * The tab tapped again: the page loads afresh.
     */
    @Override
    public void notifyFragmentFlash() {
        // Does nothing if the view has not been created yet.
        if (webView != null) webView.reload();
    }
}
