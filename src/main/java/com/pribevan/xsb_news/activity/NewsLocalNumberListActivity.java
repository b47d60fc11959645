/*
 * Lists local accounts grouped into classifications, with one ViewPager page per classification
 * and a tab strip above it. initView sets the title, starts the loading view and asks the
 * presenter for the classifications, whose result arrives in the MvpNetResult methods. On success
 * the pager adapter is built, one of two ViewStub tab layouts is inflated depending on whether any
 * classification has a background image, and the pager moves to the classification passed in the
 * intent. onResume and onPause bracket each visible period to report how long the page stayed
 * open.
 */
package com.pribevan.xsb_news.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.R2;
import com.pribevan.xsb_news.adapter.NewsLocalNumberListPagerAdapter;
import com.pribevan.xsb_news.presenter.NewsLocalNumberDetailPresenter;
import com.pribevan.xsb_news.response.NewsMoreLocalNumberResponse;
import com.pribevan.xsb_news_common.bean.NewsMoreLocalNumberBean;
import com.pribevan.xsb_statistics.SWBuilder;
import com.pribevan.xsb_statistics.SWUtil;

/**
 * 地方号列表
 */
public class NewsLocalNumberListActivity extends BaseActivity<NewsLocalNumberDetailPresenter> {
    @Nullable
    @BindView(R2.id.mvp_news)
    ViewPager mvp_news;
    @BindView(R2.id.vs_tabImgBg)
    ViewStub vs_tabImgBg;
    @BindView(R2.id.vs_tabNoImgBg)
    ViewStub vs_tabNoImgBg;
    @Nullable
    @BindView(R2.id.lv_loading)
    LoadingView lv_loading;
    NewsLocalNumberListPagerAdapter pagerAdapter;
    NewsMoreLocalNumberBean moreLocalNumberBean;
    boolean hasTitleImg;
    long start;
    /**
     * Page-stay statistics event shared by onResume and onPause.
     */
    SWBuilder builder = Utils.createSWBuilder("地方号列表页", "A0010", "PageStay", "地方号列表页");

    public void getData() {
        presenter.getMoreLocalNumber();
    }

    @MvpNetResult(isSuccess = false)
    public void getMoreLocalNumberFail(String msg, int code) {
        Utils.showLoadingErrorWithText(lv_loading, msg, code);
    }

    @MvpNetResult
    public void getMoreLocalNumberSuccess(NewsMoreLocalNumberResponse rsp) {
        // The pager and both stubs are optional bindings; if any is missing, the pages are skipped
        // but the loading view is still stopped below.
        if (mvp_news != null && vs_tabImgBg != null && vs_tabNoImgBg != null) {
            if (rsp.local_number_classfications != null) {
                // A single classification with a non-empty background_url is enough to switch the
                // whole strip to the image style, hence the break at the first match.
                for (NewsMoreLocalNumberBean bean : rsp.local_number_classfications) {
                    if (!TextUtils.isEmpty(bean.background_url)) {
                        hasTitleImg = true;
                        break;
                    }
                }
            }
            pagerAdapter = new NewsLocalNumberListPagerAdapter(getSupportFragmentManager());
            pagerAdapter.hasTitleImg = hasTitleImg;
            pagerAdapter.setData(rsp.local_number_classfications);
            mvp_news.setAdapter(pagerAdapter);

            ViewPagerTabLayout vp_tab_layout;
            // ViewStub.inflate replaces the stub in the view tree, so each stub can be inflated
            // only once; the one inflated here becomes the tab layout.
            if (hasTitleImg) {
                vp_tab_layout = (ViewPagerTabLayout) vs_tabImgBg.inflate();
            } else {
                vp_tab_layout = (ViewPagerTabLayout) vs_tabNoImgBg.inflate();
            }
            vp_tab_layout.setupWithViewPager(mvp_news);
            // A single classification needs no tabs, so the strip shows only when there are at
            // least two.
            Utils.setVisibilityIfChanged(vp_tab_layout, Utils.sizeOf(rsp.local_number_classfications) > 1 ? View.VISIBLE : View.GONE);
            // indexOf compares with equals, so the bean from the intent must equal one in the
            // response; with a null list or no match, the pager stays on its default page.
            int position = rsp.local_number_classfications == null ? -1 : rsp.local_number_classfications.indexOf(moreLocalNumberBean);
            if (position != -1) mvp_news.setCurrentItem(position);
        }
        if (lv_loading != null) lv_loading.stopLoading();
    }

    @Override
    protected void onLeftOneClick(View touch) {
        super.onLeftOneClick(touch);
        SWBuilder builder = SWBuilder.create("点击返回", "130006", null, "地方号列表页");
        builder.addParam("clickTabName", "返回");
        SWUtil.report(builder);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Utils.reportEventWithDuration(builder, start);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause measures the stay duration from the timestamp taken here.
        start = System.currentTimeMillis();
        Utils.reportEventEnd(builder);
    }

    @Override
    protected void onRightOneClick(View touch) {
        JumpUtils.activityJump(this, R.string.news_NewsLocalNumberSearchActivity);
    }

    @Override
    public void initView(NewsLocalNumberDetailPresenter presenter) {
        getIntent().getStringExtra("NewsLocalNumberChannelActivityKey");
        moreLocalNumberBean = getIntent().getParcelableExtra("NewsLocalNumberChannelPositionActivityKey");

        String title = getString(R.string.NewsLocalNumberListActivityTitle);
        if (!TextUtils.isEmpty(title) && titleView != null) titleView.setTitle(title);
        //loadingView显示
        if (lv_loading != null) {
            lv_loading.startLoading("正在加载");
            lv_loading.setListener(new LoadingView.ReloadListener() {
                @Override
                public boolean reLoad(View touch) {
                    // Retrying sends the same presenter request again, and its result returns
                    // through the same success and failure methods.
                    NewsLocalNumberListActivity.this.getData();
                    return true;
                }
            });
        }
        //加载数据
        getData();
    }
}
