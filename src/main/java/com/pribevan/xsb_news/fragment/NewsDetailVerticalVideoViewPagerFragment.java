/*
 * Immersive vertical-video pager in which each page is a child video fragment built by the adapter
 * from the shared list `data`, which is also adapter.items. initView takes the starting article id
 * and channel from the fragment arguments or, when there are none, from the launching Intent, and
 * then requests the first batch. More pages are fetched when the user reaches the second-to-last
 * page or pulls past the end, using the last item's id as the cursor. Pull-to-refresh, enabled
 * only while the first page is selected, reloads from the starting id and replaces the list.
 * Results come back through a NetCallBack into getListSuccess or getListFail, which update hasMore
 * and the load flag and attach the adapter on the first result.
 */
package com.pribevan.xsb_news.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.torvavel.news.listen.AudioPlayer;

import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.StatusBarUtils;
import com.pribevan.umeng_tools.UMengTools;
import com.pribevan.utils.NewsJumpUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.MultipleViewPager;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.R2;
import com.pribevan.xsb_news.activity.NewsDetailVerticalVideoFragment;
import com.pribevan.xsb_news.adapter.NewsDetailVerticalVideoViewPagerAdapter;
import com.pribevan.xsb_news.bean.NewsTab;
import com.pribevan.xsb_news.presenter.NewsFragmentPresenter;
import com.pribevan.xsb_news.request.NewsDetailVerticalVideoViewPagerRequest;
import com.pribevan.xsb_news.response.NewsListResponse;
import com.pribevan.xsb_news_common.bean.NewsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :沉浸式视频播放页
 */

public class NewsDetailVerticalVideoViewPagerFragment extends NewsTabFragment {
    @BindView(R2.id.vvp_video)
    public MultipleViewPager vvp_video;
    NewsDetailVerticalVideoViewPagerAdapter adapter;
    NewsDetailVerticalVideoViewPagerRequest request;
    boolean isPagerChange;
    /**
     * Recomputed after every response with Utils.hasTwentyOrMore; while false, neither the page
     * listener nor onLoadMore asks for more.
     */
    boolean hasMore;
    /**
     * Set once a MORE request is queued and cleared when its success or failure arrives, so
     * onPageSelected cannot start a second page load while one is pending.
     */
    boolean isLoadMoreIng;
    /**
     * Same list instance as adapter.items, so an item added in initView becomes the first page
     * before any fetch.
     */
    List<NewsBean> data;
    @BindView(R2.id.lv_more)
    RoundTextView lv_more;
    /**
     * Bean from the launching Intent; a refresh puts it back at the head of the cleared list.
     */
    public NewsBean newsBean;
    String channel_id;
    /**
     * Starting article id; refresh and first requests use it, while MORE requests use the last
     * loaded item's id.
     */
    String id_2;
    /**
     * A value of 1 hides the back button; any other value shows it.
     */
    public int hasBack;
    public static final String hasBackKey = "hasBack";
    /**
     * When false, initView shows the loader but sends no request, so content waits for a later
     * refresh such as notifyFragmentFlash.
     */
    public boolean loadData = true;
    public static final String loadDataKey = "loadData";
    public static final String isMainActivity = "isMainActivity";
    public boolean isContinuePlayWidthNet;

    @BindView(R2.id.loadingView)
    LoadingView loadingView;
    @BindView(R2.id.img_back)
    View img_back;
    @BindView(R2.id.srl_layout)
    SwipeRefreshLayout srl_layout;

    /**
     * Builds the fragment from a URL's query. For example "x?id=5&channel_id=7" stores
     * channel_id="5" and from_channel="7", and initView then uses 7 because from_channel wins.
     */
    public static NewsDetailVerticalVideoViewPagerFragment getInstance(NewsTab newsTab, String url, boolean loadData) {
        NewsDetailVerticalVideoViewPagerFragment newsVerticalVideoFragment = new NewsDetailVerticalVideoViewPagerFragment();
        Bundle bundle = new Bundle();
        if (newsTab != null) {
            bundle.putParcelable(NewsTab.class.getSimpleName(), newsTab);
        }
        Uri uri = Uri.parse(url);
        bundle.putString("channel_id", uri.getQueryParameter("id"));
        String channel_idOrigin = uri.getQueryParameter("from_channel");
        // from_channel is optional; when it is empty the URL's channel_id takes its place.
        bundle.putString("from_channel", TextUtils.isEmpty(channel_idOrigin) ? uri.getQueryParameter("channel_id") : channel_idOrigin);//可选  为空时候使用channel
        String backKey = uri.getQueryParameter(hasBackKey);//可选  是否隐藏返回按钮（1 隐藏）
        if (!TextUtils.isEmpty(backKey)) {
            try {
                // A non-numeric value is dropped, leaving the key absent, so getInt later reads
                // the default 0 and the back button stays visible.
                bundle.putInt(hasBackKey, Integer.parseInt(backKey));
            } catch (Exception e) {
            }
        }
        bundle.putBoolean(loadDataKey, loadData);
        bundle.putBoolean(isMainActivity, true);
        newsVerticalVideoFragment.setArguments(bundle);
        return newsVerticalVideoFragment;
    }

    /***
     * 初始化列表视图
     */
    @Override
    public void initView(View view, NewsFragmentPresenter mPresenter) {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        StatusBarUtils.setAndroidNativeLightStatusBar(activity, false);
        srl_layout.setEnabled(true);
        data = new ArrayList<>();
        // The Intent value comes first; the code treats -1 as not set and then falls back to the
        // argument.
        hasBack = JumpUtils.getInt(hasBackKey, getActivity().getIntent());
        if (getArguments() != null) {
            if (getArguments().containsKey("id"))
                id_2 = getArguments().getString("id");
            if (getArguments().containsKey("from_channel"))
                channel_id = getArguments().getString("from_channel");
            // An empty from_channel falls back to the plain channel_id argument.
            if (TextUtils.isEmpty(channel_id))
                channel_id = getArguments().getString("channel_id");
            if (hasBack == -1)
                hasBack = getArguments().getInt(hasBackKey);
            if (getArguments().containsKey(loadDataKey))
                loadData = getArguments().getBoolean(loadDataKey);
        } else {
            // Without arguments the page was opened as its own screen: the Intent's NewsBean, when
            // it has an id, becomes page one; otherwise the id and channel are read straight from
            // Intent extras.
            newsBean = NewsJumpUtils.getNewsBean(getActivity().getIntent());
            if (newsBean != null) {
                id_2 = newsBean.id;
                if (!TextUtils.isEmpty(id_2)) {
                    data.add(newsBean);
                }
                channel_id = newsBean.channel_id;
            } else {
                id_2 = JumpUtils.getString("id", getActivity().getIntent());
                channel_id = JumpUtils.getString("from_channel", getActivity().getIntent());
                if (TextUtils.isEmpty(channel_id))
                    channel_id = JumpUtils.getString("channel_id", getActivity().getIntent());
            }
        }
        Utils.setVisibilityIfChanged(img_back, hasBack == 1 ? View.GONE : View.VISIBLE);
        request = new NewsDetailVerticalVideoViewPagerRequest();
        request.id = id_2;
        request.channel_id = channel_id;
        // The adapter needs the pager itself as well as the child fragment manager; items is
        // pointed at `data`, so later changes to either list show in both.
        adapter = new NewsDetailVerticalVideoViewPagerAdapter(getChildFragmentManager(), vvp_video);
        adapter.items = data;
        MultipleViewPager.OnViewPagerFlashListener flashListener = new MultipleViewPager.OnViewPagerFlashListener() {
            @Override
            public void onLoadMore() {
                if (!hasMore) {
                    vvp_video.onLoadComplete();
                } else {
                    lv_more.setText("正在加载");
                    loadData(LoadType.MORE);
                }
            }
        };
        vvp_video.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                srl_layout.setEnabled(position == 0);
                // Prefetch trigger: with 10 items, selecting index 8 schedules a load 100 ms
                // later, but only while more exist and no load is pending.
                if (position == Utils.sizeOf(adapter.items) - 2 && hasMore && !isLoadMoreIng) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            flashListener.onLoadMore();
                        }
                    }, 100);
                }
            }
        });
        srl_layout.setOnRefreshListener(() -> loadData(LoadType.FLASH));
        vvp_video.setOnViewPagerFlashListener(flashListener);
        // Keeps up to three pages on each side alive so nearby videos are not rebuilt while
        // swiping.
        vvp_video.setOffscreenPageLimit(3);
        // The loader stays up until a request finishes; its message is empty.
        loadingView.startLoading("");
        if (loadData) {
            loadData(LoadType.MORE);
        }
    }

    @Override
    public boolean getPaddingBottom_zero() {
        return true;
    }

    //加载数据
    @Override
    public void loadData(LoadType type) {
        // MORE uses the last item's id as the cursor. With an empty list request.id keeps its
        // previous value, which at first is id_2; FLASH and LOAD reset it to id_2.
        if (type == LoadType.MORE) {
            int size = Utils.sizeOf(adapter.items);
            if (size > 0) {
                NewsBean bean = adapter.items.get(size - 1);
                request.id = bean.id;
            }
        } else {
            request.id = id_2;
        }
        // Both callbacks stop the loading view and then hand the result to getListSuccess or
        // getListFail with the same load type.
        CreateTaskFactory.createTask(new NetCallBack() {
            @MvpNetResult(isSuccess = false)
            public void fail(String errorMsg, int errorCode, LoadType loadType) {
                loadingView.stopLoading();
                getListFail(errorMsg, errorCode, loadType);
            }

            @MvpNetResult
            public void success(NewsListResponse response, LoadType loadType) {
                loadingView.stopLoading();
                getListSuccess(response, loadType);
            }
        }, type, NewsApplication.getApi().fetchVerticalVideoList(request), 0);
        // Set after the task is created; getListSuccess or getListFail clears it for MORE.
        isLoadMoreIng = type == LoadType.MORE;
    }

    //获取列表数据失败
    @MvpNetResult(isSuccess = false)
    public void getListFail(String errorMsg, int errorCode, LoadType type) {
        // The adapter is attached even on failure, so the pager shows whatever items already
        // exist.
        if (vvp_video.getAdapter() == null) {
            vvp_video.setAdapter(adapter);
        }
        if (type == LoadType.MORE) {
            isLoadMoreIng = false;
        }
        // On failure hasMore is judged from the whole loaded list, while on success it is judged
        // from the new batch alone.
        hasMore = Utils.hasTwentyOrMore(adapter.items);
        stopLoadMore();
    }

    //获取列表数据成功
    @MvpNetResult
    public void getListSuccess(NewsListResponse response, LoadType type) {
        if (type == LoadType.MORE) {
            isLoadMoreIng = false;
        } else if (type == LoadType.FLASH) {
            // A refresh first releases the playing child, then rebuilds the list with the Intent
            // bean, if any, at its head before adding the new batch.
            NewsDetailVerticalVideoFragment fragment = adapter.getCurrentFragment();
            if (fragment != null)
                fragment.onRelease(false);
            adapter.items.clear();
            if (newsBean != null)
                adapter.items.add(newsBean);
        }
        if (response.article_list != null) {
            // New articles are appended, so for MORE they continue after the current last page.
            adapter.items.addAll(response.article_list);
        }
        // The adapter is set on the first result and only notified afterwards, which keeps the
        // current page position.
        if (vvp_video.getAdapter() == null) {
            vvp_video.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // Example: a batch of 20 keeps paging on, and a batch of 12 turns it off until the next
        // refresh.
        hasMore = Utils.hasTwentyOrMore(response.article_list);
        stopLoadMore();
    }

    public void loginForLikeCallback() {
        if (adapter != null) {
            NewsDetailVerticalVideoFragment fragment = adapter.getCurrentFragment();
            if (fragment != null)
                fragment.loginForLikeCallback();
        }
    }

    /**
     * Shows the refresh spinner by code and reloads from the starting id, even when the pager is
     * not on its first page.
     */
    @Override
    public void notifyFragmentFlash() {
        srl_layout.setEnabled(true);
        srl_layout.setRefreshing(true);
        loadData(LoadType.FLASH);
    }

    /***
     * 关闭加载过渡动画
     */
    public void stopLoadMore() {
        // Skips view updates once the activity is gone, finishing or destroyed, since callbacks
        // can arrive late.
        if (getActivity() == null) {
            return;
        }
        if (getActivity().isDestroyed() || getActivity().isFinishing()) {
            return;
        }
        srl_layout.setRefreshing(false);
        vvp_video.onLoadComplete();
        // The footer text follows hasMore, showing either the pull-for-more prompt or the no-more
        // string.
        lv_more.setText(hasMore ? "上拉加载更多" : getString(R.string.xsb_view_xRecyclerView_load_more_no));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getActivity() != null) {
            UMengTools.onActivityResult(getActivity(), requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // The current child's player is released before the fragment itself is torn down.
        if (adapter != null) {
            NewsDetailVerticalVideoFragment fragment = adapter.getCurrentFragment();
            if (fragment != null)
                fragment.onRelease(false);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            // On pause the current child only gets onCreateAnalytics(true); its own onPause is not
            // called here.
            NewsDetailVerticalVideoFragment fragment = adapter.getCurrentFragment();
            if (fragment != null)
                fragment.onCreateAnalytics(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding or showing this fragment calls the current child's onPause or onResume directly.
        if (adapter != null && adapter.getCurrentFragment() != null) {
            if (hidden)
                adapter.getCurrentFragment().onPause();
            else
                adapter.getCurrentFragment().onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stops any audio that is still playing so it does not run alongside the video.
        if (AudioPlayer.getInstance().isPlaying())//音频播放中退出播放
            AudioPlayer.getInstance().stop();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are handed to the video fragment on the current page.
        adapter.getCurrentFragment().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @OnClick(R2.id.img_back)
    public void onClick(View v) {
        // The back button closes the whole host activity.
        if (v.getId() == R.id.img_back) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }
}
