/*
 * Runs a paged list of community videos. Pages come from the list request in batches, each
 * starting after the last loaded id, and the visible page plays through the shared VideoManager. A
 * page change plays the new page, preloads the next video and fetches more near the end. The
 * loading and noMore flags allow one list request at a time and stop fetching after an empty
 * batch.
 */
package com.pribevan.community.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.pribevan.application.NewsApplication;
import com.pribevan.community.VideoManager;
import com.pribevan.community.adapter.VerticalViewPagerAdapter;
import com.pribevan.community.presenter.CommunityVideoFragmentPresenter;
import com.pribevan.community.request.CommunityVideoListRequest;
import com.pribevan.community.request.PullBlackRequest;
import com.pribevan.community.response.CommunityVideoListResponse;
import com.pribevan.mvp.BaseFragment;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news_common.bean.CommunityVideoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区短视频：一页一个视频上下滑（forum/video/list，滑到倒数第二个时取下一页），当前页自动播放；
 * "不感兴趣"屏蔽作者（forum/pull_black）后去掉他的视频。
 */
public class CommunityVideoViewPagerFragment extends BaseFragment<CommunityVideoFragmentPresenter> {
    public ViewPager vvp_video;
    /**
     * 用户已同意用流量继续播放
     */
    public boolean isContinuePlayWidthNet;
    public VerticalViewPagerAdapter adapter;
    private boolean loading, noMore;

    @Override
    public void initView(View view, CommunityVideoFragmentPresenter presenter) {
        vvp_video = view.findViewById(R.id.vvp_video);
        adapter = new VerticalViewPagerAdapter(this);
        adapter.setPresenter(presenter);
        adapter.setData(new ArrayList<>());
        vvp_video.setAdapter(adapter);
        vvp_video.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                playCurrent();
                List<CommunityVideoBean> data = adapter.getData();
                // Only the next video is preloaded, and only when it is already in the list.
                if (position + 1 < data.size()) adapter.preloadVideo(data.get(position + 1));
                // With ten items, reaching index 8 starts the next fetch.
                if (position >= data.size() - 2) loadVideos();
            }
        });
        loadVideos();
    }

    private void loadVideos() {
        if (loading || noMore) return;
        loading = true;
        List<CommunityVideoBean> data = adapter.getData();
        // The first fetch sends a null start; later fetches pass the id of the last loaded video,
        // so the server continues after it.
        String start = data.isEmpty() ? null : data.get(data.size() - 1).id;
        presenter.getHttpData(NewsApplication.getApi().fetchCommunityVideoList(new CommunityVideoListRequest(start)), 1);
    }

    @MvpNetResult(netRequestCode = 1)
    public void videoListSuccess(CommunityVideoListResponse response) {
        loading = false;
        // An empty or missing list sets noMore, and nothing here clears it, so scrolling no longer
        // fetches.
        if (Utils.sizeOf(response.list) == 0) {
            noMore = true;
            return;
        }
        boolean first = adapter.getData().isEmpty();
        adapter.getData().addAll(response.list);
        adapter.notifyDataSetChanged();
        // Only the first batch starts playback here; later batches play through page changes.
        if (first) playCurrent();
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    public void videoListFail(String message, int code) {
        // Clearing loading lets the next page change retry.
        loading = false;
        ToastUtils.showErrorToast(getContext(), message);
    }

    /**
     * 不感兴趣：屏蔽该视频的作者
     */
    public void pull_black(CommunityVideoBean data) {
        presenter.getHttpData(NewsApplication.getApi().pullBlack(new PullBlackRequest(data.account_id)), data, 2);
    }

    @MvpNetResult(netRequestCode = 2)
    public void pullBlackSuccess(BaseResponse response, CommunityVideoBean data) {
        List<CommunityVideoBean> list = adapter.getData();
        // Walking backwards keeps the indexes valid while every video of that account is removed.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (data.account_id.equals(list.get(i).account_id)) list.remove(i);
        }
        adapter.notifyDataSetChanged();
        ToastUtils.show(getContext(), "将减少此类视频推荐");
        playCurrent();
        // If two or fewer pages remain from the current one, e.g. 5 items at page 3, more are
        // fetched.
        if (list.size() - vvp_video.getCurrentItem() <= 2) loadVideos();
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 2)
    public void pullBlackFail(String message, int code, CommunityVideoBean data) {
        ToastUtils.showErrorToast(getContext(), message);
    }

    /**
     * 播放当前页（页面建好之后）
     */
    private void playCurrent() {
        // Posted so the pager has laid out its pages and the tag lookup can find the current one;
        // it plays only while the fragment is resumed.
        vvp_video.post(() -> {
            if (isResumed() && adapter.getCount() > 0) VideoManager.getInstance().continuePlay(adapter, vvp_video.getCurrentItem(), false);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (vvp_video != null) playCurrent();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing frees the player; onResume plays the current page again.
        VideoManager.getInstance().release();
    }
}
