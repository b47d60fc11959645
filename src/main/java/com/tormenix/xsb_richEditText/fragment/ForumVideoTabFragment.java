/*
 * Keeps a growing list of video posts and shows each one as a ForumVideoDetailFragment in a
 * ViewPager2, through a FragmentStateAdapter that reads the same list. requestData fetches pages
 * of PAGE_SIZE from getPostVideoList, appends them and tells the adapter which range was inserted.
 * It runs on the first load, on a retry from the loading view, and whenever the selected page
 * comes near the end. The loading and hasMore flags keep at most one request in flight and stop
 * paging after a short page. Child pages call back into this fragment to lock swiping, fade the
 * title and remove a deleted post.
 */
package com.tormenix.xsb_richEditText.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditTex.databinding.FragmentForumVideoTabBinding;
import com.tormenix.xsb_richEditText.activities.ForumVideoTabActivity;
import com.tormenix.xsb_richEditText.api.NetApiInstance;
import com.tormenix.xsb_richEditText.base.BaseUIFragment;
import com.tormenix.xsb_richEditText.models.ForumDetailData;
import com.tormenix.xsb_richEditText.request.GetPostVideoListRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频帖上下滑动切换：每页一个 ForumVideoDetailFragment（只有当前页在前台播放），快到末尾时取下一页。
 * 页面传入的 id 为排在首位的视频帖；非 WiFi 下是否允许播放（isNetPlay）由各页共用。
 */
public class ForumVideoTabFragment extends BaseUIFragment<FragmentForumVideoTabBinding> {
    private static final int PAGE_SIZE = 10;
    private final List<ForumDetailData> list = new ArrayList<>();
    /**
     * This is the last page fetched, and each request asks for currentPage + 1, so the first
     * request asks for page 1.
     */
    private int currentPage = 0;
    private boolean hasMore = true;
    private boolean loading;
    private boolean netPlay;
    private FragmentStateAdapter adapter;

    @Override
    public void initView(@NonNull FragmentForumVideoTabBinding binding) {
        boolean showBack = getArguments() != null && getArguments().getBoolean(ForumVideoTabActivity.SHOW_BACK_IMG);
        binding.imgBack.setVisibility(showBack ? View.VISIBLE : View.GONE);
        binding.imgBack.setOnClickListener(v -> requireActivity().finish());
        adapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable(BaseForumDetailFragment.ARG_DATA, list.get(position));
                ForumVideoDetailFragment fragment = new ForumVideoDetailFragment();
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getItemCount() {
                return list.size();
            }

            @Override
            public long getItemId(int position) {
                // Posts are keyed by the hash of their id, so a page keeps its fragment when items
                // before it are removed; a post without an id uses its position instead.
                return list.get(position).getId() == null ? position : list.get(position).getId().hashCode();
            }

            @Override
            public boolean containsItem(long itemId) {
                for (ForumDetailData data : list) {
                    if (data.getId() != null && data.getId().hashCode() == itemId) return true;
                }
                return false;
            }
        };
        binding.vpVideo.setAdapter(adapter);
        binding.vpVideo.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // With 10 posts loaded, selecting position 8 or 9 fetches the next page. On an
                // empty list position 0 also qualifies, and the loading flag stops a second
                // request.
                if (position >= list.size() - 2) requestData();
            }
        });
        binding.loadingView.setListener(view -> {
            requestData();
            return false;
        });
    }

    @Override
    public void initRequestData() {
        getMBinding().loadingView.startLoading();
        requestData();
    }

    private void requestData() {
        if (loading || !hasMore) return;
        loading = true;
        // The id is read from the hosting activity's intent and is sent with every page, not only
        // the first.
        String id = JumpUtils.getString("id", requireActivity().getIntent());
        CreateTaskFactory.createTask(new NetCallBack() {
            @MvpNetResult(isSuccess = true)
            public void success(List<ForumDetailData> data) {
                loading = false;
                getMBinding().loadingView.stopLoading();
                currentPage++;
                // A full page means more may follow: 10 items keep hasMore true, 7 items end
                // paging, and a null body also ends it.
                hasMore = data != null && data.size() >= PAGE_SIZE;
                if (data == null) return;
                int start = list.size();
                list.addAll(data);
                adapter.notifyItemRangeInserted(start, data.size());
            }

            @MvpNetResult(isSuccess = false)
            public void fail(String msg, int code) {
                loading = false;
                // Once some posts are shown, a failed next page leaves them in place without an
                // error screen, and a later page change near the end asks again.
                if (list.isEmpty()) getMBinding().loadingView.stopLoadingError(R.mipmap.defaultpage_404, msg, true);
            }
        }, NetApiInstance.INSTANCE.getNetApi().getPostVideoList(new GetPostVideoListRequest(currentPage + 1, PAGE_SIZE, id)), 0);
    }

    /**
     * 评论区展开时不能上下切换视频
     */
    public void setViewPagerScrollable(boolean scrollable) {
        getMBinding().vpVideo.setUserInputEnabled(scrollable);
    }

    public void setTitleAlpha(float alpha) {
        getMBinding().imgBack.setAlpha(alpha);
        getMBinding().tvTitle.setAlpha(alpha);
    }

    public boolean isNetPlay() {
        return netPlay;
    }

    public void setNetPlay(boolean netPlay) {
        this.netPlay = netPlay;
    }

    /**
     * 第 position 页的视频帖页面（未创建时为 null）
     */
    public Fragment getCurrentShowFragment(int position) {
        if (position < 0 || position >= list.size() || !isAdded()) return null;
        // FragmentStateAdapter tags each fragment it adds as "f" plus the item id, so this finds
        // the page only while that fragment exists in the child fragment manager.
        return getChildFragmentManager().findFragmentByTag("f" + adapter.getItemId(position));
    }

    /**
     * 删除或不感兴趣后从列表移除该帖，没有了就关闭页面
     */
    public void delSuccess(ForumDetailData data, int type) {
        int index = list.indexOf(data);
        // Falls back to matching by id when the passed object itself is not in the list.
        for (int i = 0; index < 0 && i < list.size(); i++) {
            if (list.get(i).getId() != null && list.get(i).getId().equals(data.getId())) index = i;
        }
        if (index < 0) return;
        list.remove(index);
        adapter.notifyItemRemoved(index);
        if (list.isEmpty()) requireActivity().finish();
    }
}
