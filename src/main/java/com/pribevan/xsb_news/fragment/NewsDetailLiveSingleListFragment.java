/*
 * Shows a fixed list of live-detail items handed in through setQ, with pull-to-refresh, rebound
 * and load-more all turned off. initView binds the adapter to that list and routes taps: type 3 or
 * 4 opens the vertical video page, and other items open their article URL. loadData fetches
 * nothing and only stops the loading view. getAdapterLayout, initRecyclerView and loadData are
 * public, so a subclass can swap the row layout or add loading.
 */
package com.pribevan.xsb_news.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.pribevan.listener.OnItemClickListener;
import com.pribevan.mvp.BaseFragment;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.R2;
import com.pribevan.xsb_news.adapter.NewsDetailLiveSingleListAdapter;
import com.pribevan.xsb_news.bean.NewsDetailLiveSingleListBean;
import com.pribevan.xsb_news.presenter.NewsDetailLiveInformationPresenter;
import com.pribevan.xsb_news_common.bean.NewsBean;

import java.util.List;

/**
 * desc :新闻详情-直播-列表标签页
 */
public class NewsDetailLiveSingleListFragment<P> extends BaseFragment<NewsDetailLiveInformationPresenter> {
    @BindView(R2.id.rcv_content)
    XRecyclerView rcv_content;
    String title;
    List<NewsDetailLiveSingleListBean> data;
    NewsDetailLiveSingleListAdapter singleListAdapter;
    @BindView(R2.id.loadingView)
    LoadingView loadingView;

    @Override
    public void initView(View view, NewsDetailLiveInformationPresenter mPresenter) {
        rcv_content.setIsHuiTan(false)
                .setFlashEnable(false)
                .setLoadMoreEnable(false);
        singleListAdapter = new NewsDetailLiveSingleListAdapter(getAdapterLayout());
        // The list is the one stored by setQ, so setQ has to run before the view is created or the
        // adapter gets whatever data holds then, possibly null.
        singleListAdapter.setData(data);
        rcv_content.setAdapter(singleListAdapter);
        singleListAdapter.setOnItemClickListener(new OnItemClickListener<NewsDetailLiveSingleListBean>() {
            @Override
            public void onItemClick(View view, NewsDetailLiveSingleListBean bean, int position) {
                // A video item is wrapped in a minimal NewsBean holding only title, media URL and
                // vr=false, and the page is told through isOnlyVideoKey to play just that video.
                if (bean.type == 3 || bean.type == 4) {//视频类型打开竖屏视频页
                    NewsBean newsBean = new NewsBean();
                    newsBean.doc_title = bean.title;
                    newsBean.video_url = bean.media_url;
                    newsBean.vr = false;
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("news_bean", newsBean);
                    bundle.putBoolean("isOnlyVideoKey", true);
                    JumpUtils.activityJump(NewsDetailLiveSingleListFragment.this, R.string.news_type_NEWSVideoVertical_Path, bundle);
                } else {
                    // TextUtils.isEmpty treats both null and "" as a missing link, so neither is
                    // ever passed to the jump.
                    if (TextUtils.isEmpty(bean.article_url))
                        ToastUtils.show(getContext(), "链接丢失");
                    else
                        JumpUtils.activityJump(NewsDetailLiveSingleListFragment.this, bean.article_url);
                }

            }
        });
        initRecyclerView();
        loadData(LoadType.LOAD);
    }

    /***
     * 去显示进度条
     * @param resId 讯息
     */
    @Override
    public void showProgressDialog(String resId) {
        if (loadingView != null) {
            loadingView.startLoading(resId);
        }
    }


    /***
     * 关闭进度条
     */
    @Override
    public void disMissProgress() {
        if (loadingView != null) {
            loadingView.stopLoading();
        }
    }


    public int getAdapterLayout() {
        return R.layout.news_item_detail_live_single_list;
    }


    /**
     * 初始化RecyclerView
     */
    public void initRecyclerView() {

    }

    /***
     * 加载数据
     */
    public void loadData(LoadType type) {
        // Nothing is requested here, so any loading indicator is closed at once.
        disMissProgress();
    }

    /**
     * Only stores the values; the title is kept but not read anywhere in this class.
     */
    public void setQ(String title, List<NewsDetailLiveSingleListBean> data) {
        this.title = title;
        this.data = data;
    }
    

}
