/*
 * Shows one audio album and its two tabs. initView reads the album id from the intent, wires the
 * back, share and collect buttons, and builds a two-page pager whose pages both get the id as an
 * argument. It then starts the detail request with code 1. Results reach the MvpNetResult methods
 * by request code: code 1 fills the header and stores album, and code 2 flips the collect state.
 * Share and collect do nothing until a successful detail response has stored a non-null article.
 * ProgrammeFragment loads its own list and starts playback from the tapped entry.
 */
package com.pribevan.xsb_news.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.torvavel.news.listen.AudioPlayerCompat;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.BaseVBActivity;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.UMengToolsInit;
import com.pribevan.utils.ShareUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.widget.NewsVoiceAlbumPagerView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.bean.NewsDetailBean;
import com.pribevan.xsb_news.databinding.NewsActivityVoiceAlbumBinding;
import com.pribevan.xsb_news.fragment.NewsVoiceAlbumCommentFragment;
import com.pribevan.xsb_news.presenter.NewsDetailPresenter;
import com.pribevan.xsb_news.request.GetNewsDetailRequest;
import com.pribevan.xsb_news.request.GetNewsVoiceAlbumProgrammeRequest;
import com.pribevan.xsb_news.response.NewsDetailResponse;
import com.pribevan.xsb_news.response.NewsVoiceAlbumProgrammeListResponse;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.zjrb.core.common.glide.GlideApp;

/**
 * An audio album (route NewsVoiceDetailActivity, extra id): its cover, name, plays and
 * introduction (article/detail), collect and share, and two tabs: the programmes
 * (article/audio_album_list; a tap plays the album from there) and the comments
 * (NewsVoiceAlbumCommentFragment).
 */
public class NewsVoiceAlbumActivity extends BaseVBActivity<NewsActivityVoiceAlbumBinding> {
    public NewsVoiceAlbumPagerView ll_content;
    /**
     * Read once in initView and reused by the detail request, the collection call and both tab
     * pages.
     */
    String id;
    /**
     * Null until getAlbumSuccess stores the response article; the share, collect and code 2
     * handlers rely on it.
     */
    NewsDetailBean album;

    @Override
    public void initView(NewsActivityVoiceAlbumBinding binding) {
        ll_content = binding.llContent;
        id = JumpUtils.getString("id", getIntent());
        binding.imgBack.setOnClickListener(v -> finish());
        binding.imgShare.setOnClickListener(v -> {
            // The first list picture is the share image, or null when list_pics is empty.
            if (album != null) ShareUtils.showShareDialog(this, new UMengToolsInit.ShareBean(album.doc_title,
                    album.share_url, Utils.isEmpty(album.list_pics) ? null : album.list_pics.get(0), album.summary), album);
        });
        binding.rtvCollection.setOnClickListener(v -> {
            // Needs a loaded album and a logged-in user; the current followed state is passed
            // along so the call knows which way to switch.
            if (album != null && Utils.ensureLoggedIn(this, NewsDetailActivity.TO_LOGIN_collection_REQUEST))
                NewsDetailPresenter.newsCollection(this, id, album.followed);
        });
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed; the other
        // page is held at started.
        binding.vpContent.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the programme list and every other position is the comments page;
                // getCount allows only 0 and 1, and both pages get the album id under "id".
                Fragment fragment = position == 0 ? new ProgrammeFragment() : new NewsVoiceAlbumCommentFragment();
                Bundle args = new Bundle();
                args.putString("id", id);
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.news_voice_album_programmes : R.string.news_voice_album_comments);
            }
        });
        // Builds one tab per pager page, titled from getPageTitle.
        binding.vtlVTab.setupWithViewPager(binding.vpContent);
        binding.lvLoading.startLoading();
        // Request code 1 routes the result to getAlbumSuccess or getAlbumFail.
        CreateTaskFactory.createTask(this, NewsApplication.getApi().fetchNewsDetail(new GetNewsDetailRequest(id)), 1);
    }

    @MvpNetResult(netRequestCode = 1)
    public void getAlbumSuccess(NewsDetailResponse response) {
        // Loading stops even when article is null; the header then stays blank, and share and
        // collect stay inactive.
        mViewBinding.lvLoading.stopLoading();
        album = response.article;
        if (album == null) return;
        mViewBinding.rtvTitle.setText(album.doc_title);
        mViewBinding.rtvName.setText(album.source);
        mViewBinding.rtvPlayNum.setText(album.play_count_general);
        mViewBinding.rtvIntroduction.setText(album.summary);
        mViewBinding.rtvCollection.setSelected(album.followed);
        // When list_pics is empty the model is null, and the view shows the placeholder colour.
        GlideApp.with(this).load(Utils.isEmpty(album.list_pics) ? null : album.list_pics.get(0))
                .placeholder(R.color.color_img_bg_line).into(mViewBinding.civImg);
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    public void getAlbumFail(String msg, int code) {
        Utils.showLoadingError(mViewBinding.lvLoading, code);
    }

    @MvpNetResult(netRequestCode = 2)
    public void collectSuccess(BaseResponse response) {
        // Flips the local state instead of reading it back from the server; the toast says whether
        // the album was collected or removed.
        album.followed = !album.followed;
        mViewBinding.rtvCollection.setSelected(album.followed);
        ToastUtils.show(this, album.followed ? "收藏成功" : "取消收藏成功");
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 2)
    public void collectFail(String msg, int code) {
        // The followed state and the button stay as they were.
        ToastUtils.showMessage(this, msg);
    }

    /**
     * The programmes of the album; a tap plays the list from that programme.
     */
    public static class ProgrammeFragment extends Fragment {
        /**
         * One request per fragment instance; its id is set in onCreateView before each fetch.
         */
        private final GetNewsVoiceAlbumProgrammeRequest request = new GetNewsVoiceAlbumProgrammeRequest();
        private BaseRecyclerAdapter<NewsBean, BaseRecycleViewHolder> adapter;

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            RecyclerView list = new RecyclerView(inflater.getContext());
            list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
            adapter = new BaseRecyclerAdapter<NewsBean, BaseRecycleViewHolder>(R.layout.news_item_voice_album_programme) {
                @Override
                protected void setViewData(BaseRecycleViewHolder holder, NewsBean programme, int position) {
                    holder.setText(R.id.tv_title, programme.list_title);
                    // Plays the adapter's whole current list, starting at the position this row
                    // had when it was bound.
                    holder.itemView.setOnClickListener(v -> AudioPlayerCompat.playList(getData(), position));
                }
            };
            list.setAdapter(adapter);
            // Missing arguments give a null id.
            request.id = getArguments() == null ? null : getArguments().getString("id");
            // Issued with request code 0, with this fragment as the receiver of its results.
            CreateTaskFactory.createTask(this, NewsApplication.getApi().fetchVoiceAlbumProgrammes(request), 0);
            return list;
        }

        @MvpNetResult
        public void getProgrammesSuccess(NewsVoiceAlbumProgrammeListResponse response) {
            // Replaces the list contents with article_list.
            adapter.setData(response.article_list);
        }

        @MvpNetResult(isSuccess = false)
        public void getProgrammesFail(String msg, int code) {
            // getContext is null once the fragment is detached, so a late failure shows no toast.
            if (getContext() != null) ToastUtils.showMessage(getContext(), msg);
        }
    }
}
