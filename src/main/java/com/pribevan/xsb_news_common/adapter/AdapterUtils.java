/*
 * Scans the rows a RecyclerView currently shows to pick the one video holder, or banner holder,
 * that should play, and stops or releases playback for rows scrolled almost out of view. Both
 * methods walk the layout manager's attached children by index and compare each candidate's
 * visible height. As a side effect they write to the adapter's playingVideoHolder or bannerHolder
 * fields, so they touch views and must run on the main thread.
 */
package com.pribevan.xsb_news_common.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.utils.LogUtils;
import com.pribevan.xsb_news_common.VideoPlayerViewManager;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBannerViewPager2ViewHolder;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanListAdapter;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsRecommendNewsVerticalViewHolder;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsVideoSinglePicViewHolder;

public class AdapterUtils {
    /**
     * 查找 RecyclerView中currently可见区域 中视频
     * <p>
     * 找不到的时候返回空
     */
    public static NewsVideoSinglePicViewHolder findVisibleVideoHolder(LinearLayoutManager layoutManager
            , RecyclerView recyclerView, NewsBeanListAdapter adapter) {
        // The visible range only sets how many children are read; getChildAt(i) indexes the
        // attached child views from 0, so those children have to line up with the visible
        // positions.
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        NewsVideoSinglePicViewHolder videoItem = null;
        for (int i = 0; i < (lastVisibleItemPosition - firstVisibleItemPosition + 1); i++) {
            View view = layoutManager.getChildAt(i);
            // A missing child ends the scan with null, discarding any candidate already chosen.
            if (view == null) {
                return null;
            }
            RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(view);
            //只考虑两种类型的视频布局
            NewsVideoSinglePicViewHolder video = null;
            // Only two holder kinds are considered: a direct video row, or the video holder nested
            // in a vertical recommend row. The null checks below cover a row that yields no video
            // holder.
            if (childViewHolder instanceof NewsVideoSinglePicViewHolder) {
                video = (NewsVideoSinglePicViewHolder) childViewHolder;
            } else if (childViewHolder instanceof NewsRecommendNewsVerticalViewHolder) {
                NewsRecommendNewsVerticalViewHolder verticalViewHolder = (NewsRecommendNewsVerticalViewHolder) childViewHolder;
                video = verticalViewHolder.getVideoHolder();
            }
            //如果当前正在播放的视频滚动距离过大，则停止播放
            if (video != null && !video.canPlay() && video.getVisibleHeight(recyclerView) < 100) {
                LogUtils.debug("-----------findVideoItem---------->");
                VideoPlayerViewManager.getInstance().stopPlay();
                adapter.playingVideoHolder = null;
            }

            // Keeps the playable row with the largest visible height above 300. For example,
            // heights 250, 400 and 350 give: 250 rejected, 400 chosen, 350 not larger than 400, so
            // the 400 row is returned.
            if ((video != null) && video.canPlay()) {
                int visibleHeight = video.getVisibleHeight(recyclerView);
                int lastHeight = (videoItem != null) ? videoItem.getVisibleHeight(recyclerView) : 0;
                if (visibleHeight > lastHeight && visibleHeight > 300) {
                    videoItem = video;
                }
            }
        }
        return videoItem;
    }

    /**
     * 查找 RecyclerView中currently 能够播放的轮播图 中视频
     * <p/>
     * 找不到的时候返回空
     */
    public static NewsBannerViewPager2ViewHolder findVisibleBannerHolder(LinearLayoutManager layoutManager
            , RecyclerView recyclerView, NewsBeanListAdapter adapter) {
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        NewsBannerViewPager2ViewHolder bannerItem = null;
        for (int i = 0; i < (lastVisibleItemPosition - firstVisibleItemPosition + 1); i++) {
            View view = layoutManager.getChildAt(i);
            // As above, a missing child returns null even if a banner was already chosen.
            if (view == null) {
                return null;
            }
            RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(view);
            NewsBannerViewPager2ViewHolder bannerViewHolder = null;
            if (childViewHolder instanceof NewsBannerViewPager2ViewHolder) {
                bannerViewHolder = (NewsBannerViewPager2ViewHolder) childViewHolder;
            }
            //如果banner不能播放说明此时banner不在播放状态 但假如有轮播中的banner hold,则应该释放
            if (bannerViewHolder != null && !bannerViewHolder.canPlay() && bannerViewHolder.getVisibleHeight(recyclerView) < 100) {
                if (adapter.bannerHolder != null) {
                    adapter.bannerHolder.releaseCurrentVideo();
                }
                adapter.bannerHolder = null;
            }
            // Besides canPlay, the banner's current page must also be playable; the same rule of
            // larger than the previous pick and over 300 chooses the winner.
            if ((bannerViewHolder != null) && bannerViewHolder.canPlay() && bannerViewHolder.canPlayCurrent()) {
                int visibleHeight = bannerViewHolder.getVisibleHeight(recyclerView);
                int lastHeight = (bannerItem != null) ? bannerItem.getVisibleHeight(recyclerView) : 0;
                if (visibleHeight > lastHeight && visibleHeight > 300) {
                    bannerItem = bannerViewHolder;
                }
            }
        }
        return bannerItem;
    }
}
