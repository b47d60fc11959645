/*
 * Shows a news article whose video is one clip out of an album of clips. When the detail arrives,
 * getNewsDetailSuccess picks a clip through getCurrentCacheAlbum, loads it with playVideo, and
 * builds the clip lists with initVideoAlbum. The clips appear in a horizontal strip in the header
 * and in a grid panel that slides in from the right. A click on either list, or the end of
 * playback, goes through onItemClickListener: it keeps both adapters' selectedPosition in step,
 * swaps the comments and restarts the player. video_rel_id, currentPos and the per-clip fields
 * copied into article are shared by these paths, and getHeaderView must run before initVideoAlbum
 * because it assigns the header views.
 */
package com.pribevan.xsb_news.activity;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.utils.AnimUtils;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.NetUtils;
import com.pribevan.utils.Utils;
import com.pribevan.video.VideoPlayerView;
import com.pribevan.widget.ExpandLinearLayout;
import com.pribevan.widget.StartSnapHelper;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.R2;
import com.pribevan.xsb_news.adapter.NewsDetailBeanVideoAlbumAdapter;
import com.pribevan.xsb_news.adapter.NewsVideoDividerItemDecoration;
import com.pribevan.xsb_news.bean.NewsDetailBean.NewsDetailBeanVideoAlbum;
import com.pribevan.xsb_news.presenter.NewsDetailPresenter;
import com.pribevan.xsb_news.request.GetNewsVideoPlayRequest;
import com.pribevan.xsb_news.response.NewsCommentResponse;
import com.pribevan.xsb_news.response.NewsDetailResponse;
import com.pribevan.xsb_news_common.VideoPlayerViewManager;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanListAdapter;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

import java.util.List;

public class NewsDetailVideoAlbumActivity extends NewsDetailVideoActivity<NewsDetailPresenter> implements VideoPlayerViewManager.OnPlayCompleteListener {
    @BindView(R2.id.ll_content)
    LinearLayout ll_content;
    @BindView(R2.id.ll_videoAlbum)
    LinearLayout ll_videoAlbum;
    @BindView(R2.id.xrv_VideoAlbumGrid)
    RecyclerView xrv_VideoAlbumGrid;
    @BindView(R2.id.img_VideoAlbumClose)
    ImageView img_VideoAlbumClose;
    /**
     * Header views assigned in getHeaderView and read by initVideoAlbum and
     * moveRcl_videoAlbumItem.
     */
    RecyclerView rcl_videoAlbum;
    LinearLayout ll_videoAlbumContent;
    ExpandLinearLayout ll_videoMessage;
    TextView tv_videoAlbumMsg;
    View headerView;
    NewsDetailBeanVideoAlbumAdapter albumAdapter;
    /**
     * Gap between clips in px, from 10dp; it is the decoration spacing for both lists and part of
     * the snap step in moveRcl_videoAlbumItem.
     */
    int videoAlbumSpace;
    StartSnapHelper startSnapHelper;
    NewsDetailBeanVideoAlbumAdapter gridAlbumAdapter;
    int news_videoAlbum_itemWidth;
    /**
     * Index of the selected clip, set by moveRcl_videoAlbumItem; the grid scrolls to it when
     * opened and showShare takes its title from it.
     */
    int currentPos;
    /**
     * Id of the clip last passed to playVideo; it is appended to the share link and saved per
     * article.
     */
    String video_rel_id;//视频专辑

    @Override
    public String getVideo_rel_id() {
        return video_rel_id;
    }

    @Override
    protected boolean useNewStyle() {
        return false;
    }

    @Override
    public View getVideoView(View defaultVideoView) {
        // The player is hosted in ll_content instead of the parent's default view.
        return ll_content;
    }

    @Override
    public void initView(NewsDetailPresenter presenter) {
        super.initView(presenter);
        // The grid panel's left margin is set to the screen width so it starts off-screen;
        // closeOrOpenVideoAlbumLayout reads this margin, treating 0 as open.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ll_videoAlbum.getLayoutParams();
        layoutParams.leftMargin=(DensityUtil.getScreenWidth(this));
        ll_videoAlbum.setLayoutParams(layoutParams);
        img_VideoAlbumClose.setOnClickListener(this);
        videoAlbumSpace = DensityUtil.dp2px(this,10);
        news_videoAlbum_itemWidth =(int)getResources().getDimension(R.dimen.news_videoAlbum_itemWidth);
    }

    @Override
    public VideoPlayerViewManager.OnPlayCompleteListener getOnOnPlayCompleteListener() {
        return this;
    }

    @Override
    public void setTitlePlayBtm(int defaultSetTitlePlayBtm) {
        // The title bar is hidden instead of showing the parent's play button.
        if (rtv_video_title != null) {
            rtv_video_title.setVisibility(View.GONE);
        }
    }
    /**
     * Each override is tagged with a request code and success flag for result routing; the bodies
     * only defer to the parent.
     */
    @MvpNetResult(isSuccess = false, netRequestCode = 6)
    @Override
    public void commentDelSuccess(String error, int requestCode, NewsCommentBean newsCommentBean) {
        super.commentDelSuccess(error, requestCode, newsCommentBean);
    }

    @MvpNetResult(netRequestCode = 6)
    @Override
    public void commentDelSuccess(BaseResponse o, NewsCommentBean newsCommentBean) {
        super.commentDelSuccess(o, newsCommentBean);
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 7)
    @Override
    public void getCommentListFail(String error, int requestCode) {
        super.getCommentListFail(error, requestCode);
    }

    @MvpNetResult(netRequestCode = 7)
    @Override
    public void getCommentListSuccess(NewsCommentResponse response) {
        super.getCommentListSuccess(response);
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    @Override
    public void getNewsDetailFail(String error, int requestCode) {
        super.getNewsDetailFail(error, requestCode);
    }

    @MvpNetResult(netRequestCode = 1)
    @Override
    public void getNewsDetailSuccess(NewsDetailResponse response) {
        // A missing response or article is left to the parent, with no clip chosen and no album
        // built.
        if (response == null || response.article == null) {
            super.getNewsDetailSuccess(response);
            return;
        }
        article = response.article;
        int position = 0;
        if (!(Utils.isCollectionEmpty(article.article_video_rels))) {
            // The saved or requested clip wins; if there is none, the first clip is used.
            NewsDetailBeanVideoAlbum album = getCurrentCacheAlbum(article.article_video_rels,article.id);
            if (album==null){
                album = response.article.article_video_rels.get(0);
            }
            // The clip's url is copied into the article before super runs, and playVideo also
            // swaps size and comments, so the parent renders this clip.
            response.article.video_url = album.video_url;
            playVideo(album);

            // Index of the chosen clip, used to highlight and scroll to it in both lists; it is 0
            // when there are no clips.
            position = response.article.article_video_rels.indexOf(album);
        }
        super.getNewsDetailSuccess(response);
        // shareBean is used here without a check, so super must have set it; the setShareBeanUrl
        // call inside playVideo may have returned early while it was still null.
        shareBean.message = article.doc_title;
        setShareBeanUrl();
        disMissProgress();
        initVideoAlbum(response,position);

    }

    @MvpNetResult(isSuccess = false,netRequestCode = 2)
    @Override
    public void newsCollectionFail(String error, int requestCode) {
        super.newsCollectionFail(error, requestCode);
    }

    @MvpNetResult(netRequestCode = 2)
    @Override
    public void newsCollectionSuccess(BaseResponse response) {
        super.newsCollectionSuccess(response);
    }

    @Override
    public View getHeaderView() {
        // Inflated against xrv_newsDetail without attaching it; the list adds it as a header.
        headerView = LayoutInflater.from(this).inflate(R.layout.news_header_newsdetail_videoalbum,xrv_newsDetail,false);
        rcl_videoAlbum = headerView.findViewById(R.id.rcl_videoAlbum);
        headerView.findViewById(R.id.img_moreAlbum).setOnClickListener(this);
        ll_videoMessage = headerView.findViewById(R.id.ll_videoMessage);
        tv_videoAlbumMsg = headerView.findViewById(R.id.tv_videoAlbumMsg);
        ll_videoAlbumContent =headerView.findViewById(R.id.ll_videoAlbumContent);
        return headerView;
    }

    public void initVideoAlbum(NewsDetailResponse response,int position) {
        // The strip is hidden when there are zero clips or one clip, since there is nothing to
        // switch to.
        Utils.setVisibilityIfChanged(ll_videoAlbumContent,Utils.isCollectionEmpty(response.article.article_video_rels) || response.article.article_video_rels.size()==1?View.GONE:View.VISIBLE);
        //初始化视频列表
        albumAdapter = new NewsDetailBeanVideoAlbumAdapter(response.article.article_video_rels,R.layout.news_item_news_detail_videoalbum,rcl_videoAlbum);
        // Marks the highlighted item.
        albumAdapter.selectedPosition = position;
        albumAdapter.setOnItemClickListener(onItemClickListener);
        NewsVideoDividerItemDecoration decoration = new NewsVideoDividerItemDecoration(this, LinearLayoutManager.HORIZONTAL, videoAlbumSpace,false);
        rcl_videoAlbum.addItemDecoration(decoration);
        rcl_videoAlbum.setAdapter(albumAdapter);
        // The snap helper is kept because moveRcl_videoAlbumItem asks it for snap distances.
        startSnapHelper = new StartSnapHelper();
        startSnapHelper.attachToRecyclerView(rcl_videoAlbum);
        //初始化视频列表
        gridAlbumAdapter = new NewsDetailBeanVideoAlbumAdapter(response.article.article_video_rels,R.layout.news_item_news_detail_videoalbum_more,xrv_VideoAlbumGrid);
        // The grid is built on the same clip list and starts with the same selection as the strip.
        gridAlbumAdapter.selectedPosition = position;
        gridAlbumAdapter.setOnItemClickListener(onItemClickListener);
        NewsVideoDividerItemDecoration itemDecoration = new NewsVideoDividerItemDecoration(this, GridLayoutManager.VERTICAL, videoAlbumSpace,true);
        xrv_VideoAlbumGrid.addItemDecoration(itemDecoration);
        xrv_VideoAlbumGrid.setAdapter(gridAlbumAdapter);

        tv_videoAlbumMsg.setText(response.article.type_play_conabstract);

        // Each extra info line becomes a TextView; setLimitHeight(0) collapses them, and
        // img_moreMsg toggles expand and retract.
        if (!Utils.isCollectionEmpty(response.article.article_video_album)) {
            Utils.setVisibilityIfChanged(headerView.findViewById(R.id.img_moreMsg),View.VISIBLE);

            for (String msg : response.article.article_video_album) {
                TextView tv_msg = (TextView) LayoutInflater.from(this).inflate(R.layout.news_item_news_detail_videoalbum_videomessage,ll_videoMessage,false);
                tv_msg.setText(msg);
                ll_videoMessage.addView(tv_msg);
            }
            ll_videoMessage.setLimitHeight(0);
            ll_videoMessage.bindExpandButton((ImageView) headerView.findViewById(R.id.img_moreMsg), R.mipmap.common_list_icon_retract, R.mipmap.common_list_icon_expand);

        }else{
            Utils.setVisibilityIfChanged(headerView.findViewById(R.id.img_moreMsg),View.GONE);
        }

        // Position 0 is already at the start of the strip, so no scroll is needed.
        if (position !=0)
            moveRcl_videoAlbumItem(position);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The "more" button in the header opens the grid, and the grid's close button closes it.
        if (v.getId()==R.id.img_moreAlbum){
            closeOrOpenVideoAlbumLayout(true);
        }else if (v.getId()==R.id.img_VideoAlbumClose){
            closeOrOpenVideoAlbumLayout(false);
        }
    }

    public void closeOrOpenVideoAlbumLayout(boolean open){
        // The call does nothing when the panel is already in the requested state, judged by
        // leftMargin (0 means open).
        if (!open && ((ViewGroup.MarginLayoutParams)ll_videoAlbum.getLayoutParams()).leftMargin != 0){
            return;
        }
        if (open && ((ViewGroup.MarginLayoutParams)ll_videoAlbum.getLayoutParams()).leftMargin == 0){
            return;
        }
        // Scrolling before the slide-in shows the current clip in the grid.
        if (open)
            xrv_VideoAlbumGrid.scrollToPosition(currentPos);

        // Slides the panel over 200 ms, from the screen width to 0 when opening and back when
        // closing.
        AnimUtils.translateView(ll_videoAlbum,1,open?DensityUtil.getScreenWidth(this):0,open?0:DensityUtil.getScreenWidth(this),200);
    }


    /**
     * Shared by the strip, the grid and onPlayStateChange, and the single path for switching
     * clips.
     */
    NewsDetailBeanVideoAlbumAdapter.OnItemClickListener onItemClickListener = new NewsDetailBeanVideoAlbumAdapter.OnItemClickListener()  {
        @Override
        @SuppressLint("NotifyDataSetChanged")
        public void onItemClick(final NewsDetailBeanVideoAlbum newsDetailBeanVideoAlbum, int adapterPosition, BaseRecycleViewHolder baseRecycleViewHolder, RecyclerView item) {
            // A pick in the grid also closes the grid panel.
            if (item.getId()==R.id.xrv_VideoAlbumGrid){
                closeOrOpenVideoAlbumLayout(false);
            }
            // Re-picking the current clip does nothing; the strip's selection serves as the
            // reference because both adapters are kept equal below.
            if (adapterPosition == albumAdapter.selectedPosition) return;
            if (manager.videoPlayerView!=null){
                manager.videoPlayerView.getImg_full().setTag(R.id.videoUrl,newsDetailBeanVideoAlbum.video_url);
            }
            // Leaves fullscreen and locks portrait before switching, so the new clip starts in the
            // inline player.
            manager.setFullScreenEnabled(false);
            NewsDetailVideoAlbumActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            moveRcl_videoAlbumItem(adapterPosition);
            albumAdapter.selectedPosition = adapterPosition;
            gridAlbumAdapter.selectedPosition = adapterPosition;

            //mark最后一条视频精彩评论并且添加到adapter中
            if (!NewsCommonUtils.isListEmpty(newsDetailBeanVideoAlbum.hot_comments)){
                // The last hot comment is flagged so the list can mark the end of the clip's
                // highlighted comments.
                newsDetailBeanVideoAlbum.hot_comments.get(newsDetailBeanVideoAlbum.hot_comments.size()-1).isLastOne =true;
            }
            ((NewsBeanListAdapter)adapter).setCommentData(newsDetailBeanVideoAlbum.hot_comments,article.comment_level != 0).setCommentId(newsDetailBeanVideoAlbum.comment_count);

            // playVideo runs before the count refresh and the save, because it sets video_rel_id
            // and article.comment_count to the new clip's values.
            playVideo(newsDetailBeanVideoAlbum);
            NewsDetailPresenter.setCommentNum(itl_comment, article, useNewStyle());
            adapter.notifyDataSetChanged();
            albumAdapter.notifyDataSetChanged();
            gridAlbumAdapter.notifyDataSetChanged();
            putCurrentPlayVideo(article.id,video_rel_id);

            // With no player yet, the cover is rebuilt and clicked to start playback.
            if (manager.videoPlayerView ==null){
                shareBean.title = newsDetailBeanVideoAlbum.video_title;
                initPlayImage(newsDetailBeanVideoAlbum.video_url,newsDetailBeanVideoAlbum.video_title,newsDetailBeanVideoAlbum.video_size);

                if (civ_videoImg!=null){
                    civ_videoImg.performClick();
                }
            }else{
                //设置视频大小
                manager.videoSize =(article.video_size==0? Utils.getVideoSize(newsDetailBeanVideoAlbum.video_url): article.video_size);
                manager.coverView.setTag(com.pribevan.xsb_news_common.R.id.videoUrl,newsDetailBeanVideoAlbum.video_url);
                manager.thumbView.setTag(com.pribevan.xsb_news_common.R.id.videoUrl, newsDetailBeanVideoAlbum.video_url);
                civ_videoImg.setTag(R.id.videoUrl,newsDetailBeanVideoAlbum.video_url);
                civ_videoImg.setTag(R.id.videoTitle, newsDetailBeanVideoAlbum.video_title);
                civ_videoImg.setTag(R.id.video_size, manager.videoSize);

                boolean isSameVideo = manager.isSameVideo(newsDetailBeanVideoAlbum.video_url);

                manager.videoPlayerView.getImg_full().setTag(R.id.videoUrl,newsDetailBeanVideoAlbum.video_url);
                // Clicking the full-screen button for a different url lets the manager take on the
                // new source.
                if (!isSameVideo){
                    manager.videoPlayerView.getImg_full().performClick();
                }

                // Unless the saved preference flag is set, network types other than 0 or 1 show
                // the mobile-data tip instead of playing, and the player stays released.
                boolean isWifi = SPUtil.get().getBoolean("wayward_mode");
                manager.videoPlayerView.release();
                if (!isWifi) {
                    int networkType = NetUtils.getNetworkType(XSBCoreApplication.getInstance());
                    if (networkType != 0 && networkType != 1) {
                        manager.showMobileNetworkTip();
                        return;
                    }
                }
                manager.videoPlayerView.play(newsDetailBeanVideoAlbum.video_url);

            }
        }
    };

    /**
     * Records the position, brings the item into the layout if needed, then nudges the strip after
     * layout. Worked example with itemWidth 100px and space 10px, so a step of 110: a snap
     * distance of -30 scrolls by -140, a distance of 50 scrolls by +110, and a distance of exactly
     * 110 leaves the strip still.
     */
    public void moveRcl_videoAlbumItem(final int adapterPosition) {
        currentPos = adapterPosition;
        final LinearLayoutManager layoutManager = (LinearLayoutManager) rcl_videoAlbum.getLayoutManager();
        // The item must be laid out for findViewByPosition to find it after the post.
        if(layoutManager.findViewByPosition(adapterPosition) == null){
            rcl_videoAlbum.scrollToPosition(adapterPosition);
        }
        rcl_videoAlbum.post(new Runnable() {
            @Override
            public void run() {
                final int[] snapDistances = startSnapHelper.calculateDistanceToFinalSnap(layoutManager, layoutManager.findViewByPosition(adapterPosition));
                // A null result from the snap helper means there is no adjustment.
                if (snapDistances==null) return;
                if (snapDistances[0] != news_videoAlbum_itemWidth + videoAlbumSpace){
                    rcl_videoAlbum.post(new Runnable() {
                        @Override
                        public void run() {
                            if (snapDistances[0]<=0)
                            rcl_videoAlbum.smoothScrollBy(-(Math.abs(snapDistances[0])+news_videoAlbum_itemWidth + videoAlbumSpace), snapDistances[1]);
                            else
                            rcl_videoAlbum.smoothScrollBy(news_videoAlbum_itemWidth + videoAlbumSpace, snapDistances[1]);
                        }
                    });
                }
            }
        });
    }

    /**
     * Looks up the clip id saved for this article first, then the "videoid" intent extra. It
     * probes with a bean carrying only the id, so the match depends on the bean's equals. It
     * returns null for an empty list, a missing id or no match.
     */
    public NewsDetailBeanVideoAlbum getCurrentCacheAlbum(List<NewsDetailBeanVideoAlbum> newsDetailBeanVideoAlbums,String articleId) {
        if (Utils.isCollectionEmpty(newsDetailBeanVideoAlbums))
            return null;
        String video_rel_id = SPUtil.get().getString(articleId);
        if (TextUtils.isEmpty(video_rel_id)) {
            video_rel_id = JumpUtils.getString("videoid",getIntent());
        }
        if (!TextUtils.isEmpty(video_rel_id)) {
            NewsDetailBeanVideoAlbum cacheAlbum = new NewsDetailBeanVideoAlbum();
            cacheAlbum.id = video_rel_id;
            int index = newsDetailBeanVideoAlbums.indexOf(cacheAlbum);
            // The bound check only accepts a found index inside the list.
            if (index>=0 && index < Utils.sizeOf(newsDetailBeanVideoAlbums)) return newsDetailBeanVideoAlbums.get(index);
        }
        return null;
    }

    /**
     * Makes the clip current: it copies its size, hot comments and comment count into the article,
     * which the parent's UI reads. It then posts a play request with the clip id and article id,
     * and rebuilds the share link with the new id.
     */
    public void playVideo(NewsDetailBeanVideoAlbum newsDetailBeanVideoAlbum) {
        video_rel_id = newsDetailBeanVideoAlbum.id;
        article.video_size = newsDetailBeanVideoAlbum.video_size;
        article.hot_comments = newsDetailBeanVideoAlbum.hot_comments;
        article.comment_count = newsDetailBeanVideoAlbum.comment_count;

        GetNewsVideoPlayRequest request = new GetNewsVideoPlayRequest(newsDetailBeanVideoAlbum.id, article.id);
        CreateTaskFactory.createTask(this, NewsApplication.getApi().postVideoPlay(request), 0);
        setShareBeanUrl();
    }

    public void putCurrentPlayVideo(String id, String videoid) {
        // Remembers the last clip per article id; getCurrentCacheAlbum reads it back when the
        // article is reopened.
        SPUtil.get().put(id, videoid);
    }

    /**
     * Rebuilds the link from article.share_url each time, so the videoid parameter is added once
     * and not stacked. It uses "&" when the link already has a query string, else "?".
     */
    public void setShareBeanUrl() {
        //根据视频专辑调整分享地址
        if (shareBean == null) {
            return;
        }
        if (article != null) {
            shareBean.link = article.share_url;
        }
        if (!TextUtils.isEmpty(shareBean.link)){
            if (shareBean.link.contains("?")){
                shareBean.link = shareBean.link+"&videoid="+video_rel_id;
            }else{
                shareBean.link = shareBean.link+"?videoid="+video_rel_id;
            }
        }
    }
    @Override
    public void showShare() {
        //根据视频专辑调整分享标题
        if (shareBean != null && article != null){
            // The share title is the selected clip's title, not the article's.
            if (!(Utils.isCollectionEmpty(article.article_video_rels)))
                shareBean.title = article.article_video_rels.get(currentPos).video_title;
        }
        super.showShare();
    }

    @Override
    public boolean onPlayStateChange(int newState, VideoPlayerView videoView) {
        if (newState == VideoPlayerView.STATE_END) {
            //播放完毕后播放下一部
            if (gridAlbumAdapter.selectedPosition+1 < Utils.sizeOf(gridAlbumAdapter.getData())){
                NewsDetailBeanVideoAlbum newsDetailBeanVideoAlbum = (NewsDetailBeanVideoAlbum) gridAlbumAdapter.getData().get(gridAlbumAdapter.selectedPosition+1);
                onItemClickListener.onItemClick(newsDetailBeanVideoAlbum,gridAlbumAdapter.selectedPosition+1,null,rcl_videoAlbum);
                return false;
            }

        }
        return true;
    }
}
