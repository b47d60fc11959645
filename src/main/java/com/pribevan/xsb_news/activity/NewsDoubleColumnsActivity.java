/*
 * Shows a two-column news list for one channel by hosting NewsDoubleColumnsFragment in fl_content,
 * set up from the launch intent's name, code and id extras. The title bar shows the channel name
 * and a share icon, and a click on it shares the fragment's current tab.
 */
package com.pribevan.xsb_news.activity;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.pribevan.mvp.BaseVBActivity;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.UMengToolsInit;
import com.pribevan.utils.ShareUtils;
import com.pribevan.utils.Utils;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.bean.NewsTab;
import com.pribevan.xsb_news.databinding.NewsActivityNewsDoubleColumnsBinding;
import com.pribevan.xsb_news.fragment.NewsDoubleColumnsFragment;

/**
 * 双列新闻页面
 */

public class NewsDoubleColumnsActivity extends BaseVBActivity<NewsActivityNewsDoubleColumnsBinding> {
    NewsDoubleColumnsFragment doubleColumnsFragment;
    UMengToolsInit.ShareBean shareBean;
    String name;
    @Override
    protected void onRightOneClick(View v) {
        // Does nothing when the fragment or its current tab is null; the share uses the channel
        // name and the tab's share_url, with no thumbnail or description.
        if(doubleColumnsFragment!=null&&doubleColumnsFragment.getCurrentTab()!=null) {
            shareBean=new UMengToolsInit.ShareBean(name,doubleColumnsFragment.getCurrentTab().share_url, null, null);
            ShareUtils.showShareDialog(this, shareBean, null);
        }
    }

    @Override
    public void initView(NewsActivityNewsDoubleColumnsBinding binding) {
        getIntent().getDataString();
        NewsTab newsTab = new NewsTab();
        // Tab type 2 is fixed for this page; the other tab values come from the intent extras.
        newsTab.tab_type = 2;
        name = newsTab.name = JumpUtils.getString("name", getIntent());
        newsTab.code = JumpUtils.getString("code", getIntent());
        newsTab.nav_parameter = JumpUtils.getString("id", getIntent());//频道id
        // The new fragment is always created, but a fragment already found in fl_content after
        // recreation replaces it, so only one is ever added.
        doubleColumnsFragment = NewsDoubleColumnsFragment.getInstance(newsTab, true);
        // commitAllowingStateLoss allows the add even after state has been saved. The setters
        // below run on the new or the restored instance before its view is created.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.fl_content);
        if (restored instanceof NewsDoubleColumnsFragment) {
            doubleColumnsFragment = (NewsDoubleColumnsFragment) restored;
        } else {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, doubleColumnsFragment).commitAllowingStateLoss();
        }
        // Defaults to true when the intent has no such extra.
        doubleColumnsFragment.setIsDestroyVideoWhenDestroy(getIntent().getBooleanExtra("isDestroyVideoWhenDestroy",true));
        doubleColumnsFragment.setTitleViewGone(true);
        if (titleView != null) {
            Utils.setVisibility(titleView.getTv_right_one(), View.GONE);
            titleView.setTitle(newsTab.name);
            ShareUtils.setTitleRightIcon(titleView, R.drawable.app_navigation_icon_share);
        }
    }
}
