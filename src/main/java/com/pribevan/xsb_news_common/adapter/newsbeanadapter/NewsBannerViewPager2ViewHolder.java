/*
 * Shows an item's banner_list in a looping pager and keeps the page info and any banner video in
 * step with the page shown. bindData swaps in the list, refreshes the page count, jumps to a
 * middle page and then calls the page callback by hand. Every later page change refreshes
 * MyLoopBanner's title, tag and index. When the list adapter names this holder as its
 * bannerHolder, a page change also stops the old video and starts the new page's video. Pages map
 * to banners by position modulo the banner count, so every lookup depends on the shared banners
 * field.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pribevan.utils.NewsJumpUtils;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.VideoPlayerViewManager;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.databinding.NewsItemBannerHeaderNewstabViewpager2Binding;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;
import com.pribevan.xsb_news_common.widget.MyLoopBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner at the top of a channel (list_type 113): its banner_list in a looping MyLoopBanner
 * (with the title, tag and page index of the current one); a banner with a video plays it while
 * this banner is the list's playing banner. A tap opens the banner's item.
 */
public class NewsBannerViewPager2ViewHolder extends NewsBeanViewHolder {
    /**
     * With more than one banner the pager counts LOOP_TIMES rounds and starts in the middle.
     */
    static final int LOOP_TIMES = 1000;
    public final NewsItemBannerHeaderNewstabViewpager2Binding mBinding;
    NewsBeanListAdapter listAdapter;
    /**
     * When this list is empty the adapter reports no pages, so the modulo in onBindViewHolder
     * never divides by zero; onPageSelected and canPlayCurrent check for an empty list themselves.
     */
    List<NewsBean> banners = new ArrayList<>();
    /**
     * Passed to MyLoopBanner.bindData as true only on the first onPageSelected after bindData, and
     * cleared right after.
     */
    boolean firstPage;
    public final ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            if (banners.isEmpty()) return;
            // Example: with 3 banners, position 1501 gives banner 1501 % 3 = 1.
            NewsBean bean = banners.get(position % banners.size());
            mBinding.mlbBanner.bindData(position, banners.size(), bean.list_title, bean.list_tag, firstPage);
            firstPage = false;
            // Only the holder the list adapter holds as bannerHolder drives the
            // VideoPlayerViewManager instance, so another or recycled banner holder turning pages
            // leaves the playing video alone.
            if (listAdapter != null && listAdapter.bannerHolder == NewsBannerViewPager2ViewHolder.this) {
                // The previous page's video is stopped before the new page is checked for a video
                // of its own.
                releaseCurrentVideo();
                if (canPlayCurrent()) playPage(position, bean);
            }
        }
    };

    NewsBannerViewPager2ViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        mBinding = NewsItemBannerHeaderNewstabViewpager2Binding.bind(itemView);
        ViewPager2 viewPager2 = mBinding.mlbBanner.getViewPager2();
        viewPager2.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View page = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_banner_page, parent, false);
                // -1 is MATCH_PARENT on both sides; ViewPager2 requires its pages to fill it.
                page.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                return new RecyclerView.ViewHolder(page) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                NewsBean bean = banners.get(position % banners.size());
                // A banner with no pictures sends a null URL to GlideAppUtils.disPlay.
                GlideAppUtils.disPlay(holder.itemView.getContext(), bean.list_pics == null || bean.list_pics.isEmpty() ? null : bean.list_pics.get(0),
                        holder.itemView.findViewById(R.id.civ_banner));
                // The tap opens the banner bean this page was last bound with, through
                // NewsJumpUtils.jumpFromView.
                holder.itemView.setOnClickListener(v -> NewsJumpUtils.jumpFromView(v, bean));
            }

            @Override
            public int getItemCount() {
                // Example: 4 banners give 4000 pages, so swiping looks endless; a single banner
                // gives one page and no loop.
                return banners.size() > 1 ? banners.size() * LOOP_TIMES : banners.size();
            }
        });
        viewPager2.registerOnPageChangeCallback(onPageChangeCallback);
    }

    @Override
    public void bindData(int position, NewsBean newsBean) {
        // A null banner_list becomes an empty list, which gives zero pages; otherwise the item's
        // own list is kept by reference.
        banners = newsBean.banner_list == null ? new ArrayList<>() : newsBean.banner_list;
        MyLoopBanner banner = mBinding.mlbBanner;
        banner.setCanLoop(banners.size() > 1);
        // The new page count must reach the pager before setCurrentItem, or the jump to the middle
        // would be clamped to the old count.
        banner.getViewPager2().getAdapter().notifyDataSetChanged();
        firstPage = true;
        // Example: 5 banners start at 5 * 500 = 2500, a multiple of the count, so the first page
        // shown is banner 0, with room to swipe both ways.
        int start = banners.size() > 1 ? banners.size() * (LOOP_TIMES / 2) : 0;
        banner.getViewPager2().setCurrentItem(start, false);
        // Called by hand because setCurrentItem gives no callback when the pager is already on
        // that item, as on a rebind with the same count; this call also sets the first page's info
        // and video.
        onPageChangeCallback.onPageSelected(start);
    }

    public NewsBannerViewPager2ViewHolder setListAdapter(NewsBeanListAdapter listAdapter) {
        this.listAdapter = listAdapter;
        return this;
    }

    /**
     * Whether list videos play and some banner has a video.
     */
    public boolean canPlay() {
        // The news_list_need_playVideo resource switch turns banner video off whatever the data
        // holds.
        if (!resources.getBoolean(R.bool.news_list_need_playVideo)) return false;
        // Any banner with a video_url is enough, even one not shown; canPlayCurrent checks only
        // the page shown.
        for (NewsBean bean : banners) if (!TextUtils.isEmpty(bean.video_url)) return true;
        return false;
    }

    /**
     * Whether the banner shown now has a video.
     */
    public boolean canPlayCurrent() {
        if (banners.isEmpty()) return false;
        // The pager's item is a loop position, mapped back to a banner by the same modulo the
        // adapter uses.
        int current = mBinding.mlbBanner.getViewPager2().getCurrentItem();
        return !TextUtils.isEmpty(banners.get(current % banners.size()).video_url);
    }

    /**
     * Stops the banner video, if one plays, and lets the banner turn again.
     */
    public void releaseCurrentVideo() {
        MyLoopBanner banner = mBinding.mlbBanner;
        // Does nothing unless playPage marked the banner as playing, so it can be called on every
        // page change.
        if (banner.isVideoPlay()) {
            VideoPlayerViewManager.getInstance().stopPlay(true);
            banner.setVideoPlay(false);
            // Restarts the auto-turn that playPage stopped.
            banner.startLoop();
        }
    }

    public int getVisibleHeight(RecyclerView recyclerView) {
        // Reuses NewsVideoSinglePicViewHolder.visibleHeight on this item's view within the outer
        // list.
        return NewsVideoSinglePicViewHolder.visibleHeight(itemView, recyclerView);
    }

    private void playPage(int position, NewsBean bean) {
        RecyclerView pages = (RecyclerView) mBinding.mlbBanner.getViewPager2().getChildAt(0);
        // The page's view holder can be missing when the page is not laid out yet, and then no
        // video starts.
        RecyclerView.ViewHolder page = pages.findViewHolderForAdapterPosition(position);
        if (page == null) return;
        MyLoopBanner banner = mBinding.mlbBanner;
        // The loop stops and the banner is marked as playing before playback, so the pager does
        // not turn away during the video and releaseCurrentVideo knows to stop it.
        banner.stopLoop();
        banner.setVideoPlay(true);
        ImageView cover = page.itemView.findViewById(R.id.civ_banner);
        // The page's civ_banner view is passed as the cover for the video played in its
        // fl_bannerVideo container.
        VideoPlayerViewManager.getInstance().play(page.itemView.findViewById(R.id.fl_bannerVideo), bean.video_url, cover);
    }
}
