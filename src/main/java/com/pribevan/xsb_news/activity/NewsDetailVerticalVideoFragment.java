/*
 * Shows one vertical news video as a page inside the parent
 * NewsDetailVerticalVideoViewPagerFragment, playing it with VideoPlayerView for plain streams or
 * with a child PlayerFragment for VR streams. initView reads the NewsBean from the arguments,
 * decides the VR type and calls preLoad, which prepares the plain player without starting it.
 * Pager visibility in setUserVisibleHint then drives playback, the page-stay analytics, the
 * read-time report and the detail request, whose response fills the title, share data and
 * like/comment bar. The alpha of ll_videoExtra acts as shared overlay state: while it is above 0,
 * playPause does nothing, and retry or continue only replays when it is fully shown.
 */
package com.pribevan.xsb_news.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.torvavel.news.analytics.Analytics;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ui.TimeBar;
import com.utovr.player.UVMediaPlayer;
import com.pribevan.application.NewsApplication;
import com.pribevan.community.VideoManager;
import com.pribevan.dialog.ShareDialog;
import com.pribevan.mvp.BaseFragment;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.UMengToolsInit;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.NetUtils;
import com.pribevan.utils.ShareUtils;
import com.pribevan.utils.Utils;
import com.pribevan.video.PlayerControlView;
import com.pribevan.video.VideoPlayerView;
import com.pribevan.video.VideoTimeBar;
import com.pribevan.view.LoadingView;
import com.pribevan.view.item.ImgTextLayout;
import com.pribevan.widget.VrVideoExtraLayout;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.bean.NewsDetailBean;
import com.pribevan.xsb_news.broadcast.VerticalVideoBroadcastReceiver;
import com.pribevan.xsb_news.fragment.NewsDetailVerticalVideoViewPagerFragment;
import com.pribevan.xsb_news.presenter.NewsDetailPresenter;
import com.pribevan.xsb_news.request.GetNewsDetailRequest;
import com.pribevan.xsb_news.request.ReadTimeRequest;
import com.pribevan.xsb_news.response.NewsDetailResponse;
import com.pribevan.xsb_news_common.VideoPlayerViewManager;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_vr.PlayerFragment;
import com.pribevan.xsb_vr.VRPlayerEventListener;
import com.zjrb.core.common.glide.GlideApp;

public class NewsDetailVerticalVideoFragment extends BaseFragment<NewsDetailPresenter> {
    @BindView(R.id.vr_layout)
    VrVideoExtraLayout vr_layout;
    @BindView(R.id.fl_VrVideo)
    FrameLayout fl_VrVideo;
    @BindView(R.id.img_thumb)
    ImageView img_thumb;
    @BindView(R.id.lv_loading)
    LoadingView lv_loading;
    @BindView(R.id.vp_video)
    VideoPlayerView vp_video;
    @BindView(R.id.itl_comment)
    ImgTextLayout itl_comment;
    @BindView(R.id.itl_bottom_zan)
    ImgTextLayout itl_bottom_zan;
    @BindView(R.id.civ_share)
    ImgTextLayout civ_share;
    @BindView(R.id.rtv_detail)
    TextView rtv_detail;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rtv_messageTitle)
    TextView rtv_messageTitle;
    @BindView(R.id.rtv_message)
    TextView rtv_message;
    @BindView(R.id.rtv_VideoContinue)
    TextView rtv_VideoContinue;
    @BindView(R.id.ll_videoExtra)
    View ll_videoExtra;
    @BindView(R.id.img_play)
    ImageView img_play;
    //视频时长（分：秒）
    @BindView(R.id.tv_Time)
    TextView tv_Time;
    @BindView(R.id.ll_videoTextContent)
    View ll_videoTextContent;
    @BindView(R.id.ll_zanPingLunShare)
    View ll_zanPingLunShare;
    /**
     * Parent pager fragment, set in initView; its isContinuePlayWidthNet flag is shared by sibling
     * pages, so accepting the network prompt once skips the check in playVideo for later videos
     * too.
     */
    NewsDetailVerticalVideoViewPagerFragment fragment;
    NewsDetailBean article;//该文章详情
    /**
     * Built in initView from the bean's id and channel; its id is also the article id passed to
     * every like request.
     */
    GetNewsDetailRequest mRequest;
    /**
     * Rebuilt by getNewsDetail and by getNewsDetailSuccess; the share dialog reads whichever was
     * set last.
     */
    UMengToolsInit.ShareBean shareBean;
    ShareDialog shareDialog;
    VerticalVideoBroadcastReceiver videoBroadcastReceiver;
    /*播放器的参数*/
    public NewsBean newsBean;
    /**
     * isPlaying holds the state captured in onPause for onResume; isVideoError blocks playVideo
     * until the retry button or a new playing state clears it.
     */
    boolean isPlaying, isPause/*是否切换到后台了*/, isVideoError;
    public Analytics analytics;//当前页面统计
    /*-1:不是vr视频 0:m3u8 1:mp4*/
    public int isVrVideo = -1;
    long startReadTime;//开始阅读时间，用于阅读时长统计，每次阅读开始清空结束时计算时间差
    //VR播放器
    PlayerFragment playerFragment;
    VideoTimeBar vr_bottom_progress;
    private boolean isMainActivity;
    /**
     * Local copy of the liked state, passed to newsZan before it is flipped so the request knows
     * whether to like or unlike.
     */
    boolean liked;

    public static int getIsVrVideo(String video_url) {
        Uri fileUri = Uri.parse(video_url);//将视频地址转化为Uri
        String path = fileUri.getPath();
        if (TextUtils.isEmpty(path))
            return -1;//未知
        return (path.endsWith("m3u8") || path.endsWith("M3U8")) ? 0 : ((path.endsWith("mp4") || path.endsWith("MP4")) ? 1 : -1);
    }

    /**
     * 显示封面
     */
    public void disPlayThumb() {
        if (newsBean == null)
            return;
        Utils.setVisibilityIfChanged(img_thumb, View.VISIBLE);
        // Placeholder and error are both black, so a bean with no pictures, or a picture that
        // fails to load, leaves a black cover.
        String pic = Utils.isCollectionEmpty(newsBean.list_pics) ? null : newsBean.list_pics.get(0);
        GlideApp.with(this).load(pic).placeholder(R.color.black).error(R.color.black).diskCacheStrategy(DiskCacheStrategy.DATA).into(img_thumb);
    }

    //获取当前位置
    public int getCurrentPosition() {
        Bundle b = getArguments();
        // Returns -1 when the page was created without a position argument.
        if (b != null && b.containsKey("PosNewsBeanKey"))
            return b.getInt("PosNewsBeanKey");
        return -1;
    }

    /**
     * 从参数读取newsBean
     */
    public void getNewsBean() {
        Bundle b = getArguments();
        if (b != null) {
            // The class loader must be set before getParcelable so the Bundle can rebuild the
            // NewsBean type.
            b.setClassLoader(NewsBean.class.getClassLoader());
            this.newsBean = b.getParcelable("NewsBeanKey");
        }
    }

    /*由列表数据构造新闻详情，并生成分享数据*/
    public NewsDetailBean getNewsDetail() {
        if (newsBean == null)
            return null;
        NewsDetailBean bean = new NewsDetailBean();
        bean.id = newsBean.id;
        bean.url = newsBean.url;
        bean.like_count = newsBean.like_count;
        bean.share_url = newsBean.share_url;
        bean.summary = newsBean.summary;
        bean.doc_title = newsBean.doc_title;
        bean.comment_count = newsBean.comment_count;
        bean.mlf_id = newsBean.mlf_id;
        bean.channel_id = newsBean.channel_id;
        bean.channel_name = newsBean.channel_name;
        bean.list_pics = newsBean.list_pics;
        String img = null;
        if (Utils.sizeOf(bean.list_pics) != 0)
            img = bean.list_pics.get(0);
        String url = bean.url;
        // The share link prefers share_url and falls back to the article url when share_url is
        // empty.
        if (!TextUtils.isEmpty(bean.share_url))
            url = bean.share_url;
        // Side effect: callers that use the returned bean also get shareBean refreshed from list
        // data.
        shareBean = new UMengToolsInit.ShareBean(bean.doc_title, url, img, bean.summary);
        return bean;
    }

    /**
     * 得到详情数据
     */
    public void loadNewsDetail() {
        presenter.getNewsDetail(this, mRequest, false);
    }

    /**
     * Routed by the MVP layer from request code 1, the code used by loadNewsDetail through the
     * presenter.
     */
    @MvpNetResult(netRequestCode = 1, isSuccess = true)
    public void getNewsDetailSuccess(NewsDetailResponse response) {
        if (response == null || response.article == null) {
            // An empty response is treated as a missing article and shown with the 404 error
            // state.
            Utils.showLoadingError(lv_loading, 404);
            return;
        }
        if (lv_loading != null)
            lv_loading.stopLoading();
        article = response.article;
        if (article != null) {
            liked = article.liked;
            String pic = null;
            if (Utils.sizeOf(article.list_pics) != 0)
                pic = article.list_pics.get(0);
            Utils.setVisibilityIfChanged(civ_share, article.support_share ? View.VISIBLE : View.GONE);
            tv_title.setText(article.doc_title);
            //本地号频道（channel_category_id==3）使用 parent_channel_name·channel_name 作为分享摘要
            String summary = article.summary;
            // Both the category id 3 and the resource flag must hold; with parent "A" and channel
            // "B" the summary becomes "A·B" instead of the article summary.
            if (article.channel_category_id == 3 && getResources().getBoolean(R.bool.news_detail_local_number_share_summary))
                summary = article.parent_channel_name + '·' + article.channel_name;
            shareBean = new UMengToolsInit.ShareBean(article.doc_title, TextUtils.isEmpty(article.share_url) ? article.url : article.share_url, pic, summary);
        }
        // The bottom comment and like bar is filled from the freshly loaded article, which also
        // carries the like count shown.
        NewsDetailPresenter.initBottomLayout(itl_comment, itl_bottom_zan, null, null, null, article, false);
    }

    @MvpNetResult(netRequestCode = 1, isSuccess = false)
    public void getNewsDetailFail(String msg, int code) {
        // Depends on newsBean, which initView has already read from the arguments.
        NewsDetailPresenter.getNewsDetailFail(null, lv_loading, code, msg, newsBean.id, this, true);
    }

    public void loginForLikeCallback() {
        //当前是否已点赞，true：点击取消赞，false：点击点赞
        NewsDetailBean target = article == null ? getNewsDetail() : article;
        // The request goes out for both states; only a new like (liked false) updates the counter
        // here, e.g. like_count 5 becomes 6, while an unlike leaves the shown count as it is.
        NewsDetailPresenter.newsZan(target, this, mRequest.id, liked);
        if (!liked) {
            NewsDetailBean bean = article;
            if (bean == null)
                bean = getNewsDetail();
            bean.liked = true;
            bean.like_count++;
            // The assignment inside the call sets liked to true before the count is shown.
            NewsDetailPresenter.setZanNum(itl_bottom_zan, liked = bean.liked, bean.like_count);
            if (article != null) {
                // The click analytics event is sent only when the server article exists, since its
                // fields fill the event.
                Analytics.createBuilder(getContext(), "A0021", "新闻详情页", false)
                        .setEventName("点击点赞").setMlfId(article.mlf_id)
                        .setArticleId(article.id).setChannelId(article.channel_id).setChannelName(article.channel_name)
                        .setTitle(article.doc_title).setUrl(article.url)
                        .setObjectType("C01").build().send();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //登录成功后，继续赞该文章
        if (10090 == requestCode && XSBCoreApplication.getInstance().isLogin()) {
            //当前是否已点赞，true：点击取消赞，false：点击点赞
            NewsDetailBean target = article == null ? getNewsDetail() : article;
            NewsDetailPresenter.newsZan(target, this, mRequest.id, liked);
            if (!liked) {
                NewsDetailBean bean = article;
                if (bean == null)
                    bean = getNewsDetail();
                bean.liked = true;
                bean.like_count++;
                NewsDetailPresenter.setZanNum(itl_bottom_zan, liked = bean.liked, bean.like_count);
                if (article != null) {
                    Analytics.createBuilder(getContext(), "A0021", "新闻详情页", false)
                            .setEventName("点击点赞").setMlfId(article.mlf_id)
                            .setArticleId(article.id).setChannelId(article.channel_id).setChannelName(article.channel_name)
                            .setTitle(article.doc_title).setUrl(article.url)
                            .setObjectType("C01").build().send();
                }
            }
        }
    }

    @OnClick({R.id.civ_share, R.id.rtv_detail, R.id.itl_comment, R.id.rtv_VideoContinue, R.id.itl_bottom_zan})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.civ_share) {
            // When article is null, getNewsDetail runs before the dialog call and refreshes
            // shareBean from list data.
            NewsDetailBean bean = article == null ? getNewsDetail() : article;
            shareDialog = ShareUtils.showShareDialog(getActivity(), shareBean, bean);
        } else if (id == R.id.rtv_detail) {//点击查看详情
            Bundle bundle = new Bundle();
            bundle.putParcelable("news_bean", newsBean);
            // Opens the full article by its url, passing the list bean under "news_bean".
            JumpUtils.activityJump(this, newsBean.url, bundle);
        } else if (id == R.id.itl_comment) {//评论
            NewsDetailBean bean = article == null ? getNewsDetail() : article;
            NewsDetailPresenter.jump(null, this, bean, id, -1);
        } else if (id == R.id.itl_bottom_zan) {
            // Liking needs the loaded article; when the user is not logged in the like is left to
            // onActivityResult with code 10090.
            if (article == null || !Utils.ensureLoggedIn(getActivity(), 10090))
                return;
            //当前是否已点赞，true：点击取消赞，false：点击点赞
            NewsDetailBean target = article == null ? getNewsDetail() : article;
            NewsDetailPresenter.newsZan(target, this, mRequest.id, liked);
            if (!liked) {
                NewsDetailBean bean = article;
                if (bean == null)
                    bean = getNewsDetail();
                bean.liked = true;
                bean.like_count++;
                NewsDetailPresenter.setZanNum(itl_bottom_zan, liked = bean.liked, bean.like_count);
                if (article != null) {
                    Analytics.createBuilder(getContext(), "A0021", "新闻详情页", false)
                            .setEventName("点击点赞").setMlfId(article.mlf_id)
                            .setArticleId(article.id).setChannelId(article.channel_id).setChannelName(article.channel_name)
                            .setTitle(article.doc_title).setUrl(article.url)
                            .setObjectType("C01").build().send();
                }
            }
        } else if (id == R.id.rtv_VideoContinue) {//点击继续播放或重试
            // Without an error the overlay was the network prompt, so continuing marks the parent
            // so later plays skip the network check.
            if (!isVideoError)
                fragment.isContinuePlayWidthNet = true;
            // Cleared before replaying because playVideo returns at once while isVideoError is
            // set.
            isVideoError = false;
            if (isVrVideo != -1) {
                // Replays only when the overlay is fully shown, so a tap while it is fading out
                // just finishes hiding it.
                if (playerFragment != null && ll_videoExtra.getAlpha() == 1) {
                    playerFragment.rePlay();
                }
            } else {
                if (ll_videoExtra.getAlpha() == 1) {
                    playVideo(newsBean.video_url);
                }
            }
            ll_videoExtra.animate().alpha(0).start();
        }
    }

    /**
     * 统计开始与结束
     */
    public void onCreateAnalytics(boolean hidden) {
        // hidden true sends the stay-time event built when the page became visible and drops it,
        // so it is sent at most once per visible period.
        if (hidden) {
            if (analytics != null)
                analytics.sendLegacy();
            analytics = null;
        } else {
            NewsDetailBean bean = getNewsDetail();
            if (bean != null) {
                // The builder flag true and the later sendLegacy call time the stay on this page;
                // nothing is sent until the page is hidden.
                analytics = Analytics.createBuilder(getContext(), "APS0010", "新闻详情页", true)
                        .setEventName("页面停留时长").setMlfId(bean.mlf_id)
                        .setArticleId(bean.id).setChannelId(bean.channel_id).setChannelName(bean.channel_name)
                        .setTitle(bean.doc_title).setUrl(bean.url)
                        .setObjectType("C01").build();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reports any read time still counting, since a destroy while visible skips the invisible
        // branch of setUserVisibleHint.
        if (startReadTime != 0L) {
            upLoadReadTime();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NewsApplication.clearEditable();
        // Stops playback while the views still exist; for VR it also removes the child player.
        onRelease(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;//切换到后台了
        // The playing state is captured before pausing, otherwise onResume would always see false.
        isPlaying = isPlaying();
        // Has no effect while the overlay is visible, because playPause returns early then.
        playPause(false);
    }

    /**
     * 播放器播放错误
     */
    public void onPlayerErrorLayout(VideoPlayerView vpv_video) {
        //加载失败只有重试键
        rtv_messageTitle.setText(R.string.news_commnuityVideo_playError);
        // The error state hides the message line and leaves only the title and a retry button.
        Utils.setVisibilityIfChanged(rtv_message, View.GONE);
        rtv_VideoContinue.setText(R.string.news_video_play_tryAgain);
        ll_videoExtra.animate().alpha(1).start();
        if (vpv_video != null)
            Utils.setVisibilityIfChanged(vpv_video.getCiv_play(), View.GONE);//隐藏单个播放图标
        // The central play icon is hidden so only retry is offered.
        img_play.animate().alpha(0).start();
    }

    /**
     * 暂停
     */
    public void onRelease(boolean isPause) {
        // A plain video is only paused and keeps its prepared player; a VR video is released and
        // its fragment removed.
        if (isVrVideo == -1) {
            if (vp_video != null)
                vp_video.pause();
        } else {
            onReleaseVr();
        }

    }

    public void onReleaseVr() {
        if (playerFragment != null) {
            playerFragment.release();
            // commitAllowingStateLoss lets the removal go through when called after state has been
            // saved, as from onDestroyView.
            if (playerFragment.isAdded())
                getChildFragmentManager().beginTransaction().remove(playerFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded only while the share dialog is shown.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
        // Playback restarts only if it was playing when the fragment was paused.
        if (isPlaying)
            play();
    }

    /**
     * 更新时间
     */
    public void onTimeBarMove(int state, long timeMs) {
        String timeCurrent;
        String timeTotal;
        // A VR fragment supplies both times from timeMs and its own duration; the plain player
        // ignores timeMs and reads its position text, using the player duration only when it is
        // above 0.
        if (playerFragment != null) {
            timeCurrent = com.pribevan.xsb_vr.Utils.formatTime(timeMs);
            timeTotal = com.pribevan.xsb_vr.Utils.formatTime(playerFragment.getDuration());
        } else {
            timeCurrent = vp_video.getPositionView().getText().toString();
            if (vp_video.getPlayer() != null && vp_video.getPlayer().getDuration() > 0)
                timeTotal = com.pribevan.xsb_vr.Utils.formatTime(vp_video.getPlayer().getDuration());
            else
                timeTotal = vp_video.getDurationView().getText().toString();
        }
        VideoManager.setTimeText(tv_Time, timeCurrent, timeTotal);
        // state 0 starts scrubbing, 1 moves and 2 stops; moves only update the time text.
        if (state == 0) {//滑动开始
            if (ll_videoTextContent.getAlpha() > 0)
                ll_videoTextContent.animate().alpha(0).start();
            if (ll_zanPingLunShare.getAlpha() > 0)
                ll_zanPingLunShare.animate().alpha(0).start();
            if (tv_Time.getAlpha() == 0)
                tv_Time.animate().alpha(1).start();
        } else if (state == 2) {//滑动结束
            // On stop the text and action bar come back and the time label fades out.
            ll_videoTextContent.animate().alpha(1).start();
            ll_zanPingLunShare.animate().alpha(1).start();
            tv_Time.animate().alpha(0).start();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the page marked as first starts playing here, and not while the fragment is in the
        // background.
        boolean firstPos = getArguments() != null && getArguments().getBoolean("FirstPosNewsBeanKey", false);
        LogUtils.debug("-------NewsDetailVerticalVideoFragment---onViewCreated---->" + firstPos);
        if (!isPause && firstPos)
            play();
    }

    /**
     * 播放视频
     */
    public void play() {
        // The bean is read lazily because visibility callbacks can arrive before initView.
        if (newsBean == null)
            getNewsBean();
        if (newsBean == null)
            return;
        LogUtils.debug("--------play---->" + newsBean.list_title);
        if (isVrVideo == -1) {
            playVideo(newsBean.video_url);
        } else {
            playVr();
        }
    }

    /**
     * 播放或暂停
     *
     * @param isPlay true:播放 false:暂停
     */
    public void playPause(boolean isPlay) {
        // While the overlay is visible a tap cannot start or pause, so the prompt or error must be
        // handled first.
        if (ll_videoExtra.getAlpha() > 0)
            return;
        if (isPlay) {//播放
            // The play icon is hidden when playing and shown when paused; for VR nothing changes
            // until playerFragment exists.
            if (isVrVideo == -1) {
                img_play.animate().alpha(0).start();
                vp_video.play();
            } else {
                if (playerFragment != null) {
                    img_play.animate().alpha(0).start();
                    playerFragment.play();
                }
            }
        } else {//暂停
            if (isVrVideo == -1) {
                vp_video.pause();
                img_play.animate().alpha(1).start();
            } else {
                if (playerFragment != null) {
                    img_play.animate().alpha(1).start();
                    playerFragment.pause();
                }
            }

        }
    }

    /**
     * 非vr播放
     */
    public void playVideo(String video_url) {
        // Does nothing without the view or while an error is pending; the retry click clears the
        // error first.
        if (vp_video == null || isVideoError)
            return;
        // The path is set even when it is empty, so the error layout and the position map see the
        // same key.
        vp_video.setPath(video_url);
        if (TextUtils.isEmpty(video_url)) {
            onPlayerErrorLayout(vp_video);
            return;
        }
        if (!fragment.isContinuePlayWidthNet) {
            // Unless the parent has already accepted, NetUtils types 2 and 3 stop the player and
            // show the continue prompt with the network warning instead of playing.
            int type = NetUtils.getNetType(getActivity());
            if (type == 3 || type == 2) {
                img_play.animate().alpha(0).start();
                ll_videoExtra.animate().alpha(1).start();
                rtv_VideoContinue.setText(R.string.news_video_play_continue);
                rtv_messageTitle.setText("");
                Utils.setVisibilityIfChanged(rtv_message, View.VISIBLE);
                rtv_message.setText(R.string.video_net_warning);
                vp_video.stop();
                return;
            }
        }
        //不在后台时开始播放
        if (!isPause)
            vp_video.play(video_url);
        //恢复记录的播放进度
        long currentPlayTimeMs = VideoPlayerViewManager.getInstance().getPosition(video_url);
        if (currentPlayTimeMs != -1 && vp_video.getPlayer() != null) {
            vp_video.getPlayer().seekTo(currentPlayTimeMs);
        }
    }

    /**
     * 播放vr视频
     */
    public void playVr() {
//        初始化 VR 播放器并连接到 Activity 的生命周期
        img_play.animate().alpha(0).start();
        // Each call releases and removes any previous PlayerFragment, then creates and adds a new
        // one.
        onReleaseVr();
        // Each call builds a new PlayerFragment, so the type argument carries the 0 or 1 found by
        // getIsVrVideo.
        playerFragment = PlayerFragment.newInstance();
        Bundle args = new Bundle();
        args.putString(PlayerFragment.KEY_VIDEO_URL, newsBean.video_url);
        args.putInt(PlayerFragment.KEY_VIDEO_TYPE, isVrVideo);
        args.putBoolean(PlayerFragment.KEY_FULL_SCREEN, false);
        playerFragment.setArguments(args);
        // 播放器状态回调接口
        playerFragment.setPlayerEventListener(new VRPlayerEventListener() {
            @Override
            public void onScreenTypeChange(int screenType) {
            }

            @Override
            public void onPlayerEvent(Exception ex, int displayProcessType, int errorCode, int what, int extra, int errorType, UVMediaPlayer player) {
//                        播放器状态与错误回调
                if (errorType == 1) {
                    onPlayerErrorLayout(null);
                }
                if (errorType == 0 && errorCode == 4) {//视频开始播放
                    img_play.animate().alpha(0).start();
                }
            }

            @Override
            public void updateProgress(long time) {
//                        VR 播放器进度回调
                vr_bottom_progress.setDuration(playerFragment.getDuration());
                vr_bottom_progress.setBufferedPosition(playerFragment.getBufferedPosition());
                vr_bottom_progress.setPosition(playerFragment.getCurrentPosition());
            }

            @Override
            public boolean isCanPlay(UVMediaPlayer player) {
//                        播放器是否可以播放
                return getActivity() == null || NetUtils.isConnected(getActivity());
            }
        });
//        获取底部进度条
        playerFragment.setOnViewCreateListener(new PlayerFragment.OnViewCrateListener() {
            @Override
            public void onViewCreated(View view) {
                vr_bottom_progress = view.findViewById(R.id.vr_bottom_time_bar);
                initBottomProgress(vr_bottom_progress);
            }
        });
        // The child is added into fl_VrVideo; commitAllowingStateLoss lets the add happen after
        // state is saved.
        getChildFragmentManager().beginTransaction().add(R.id.fl_VrVideo, playerFragment).commitAllowingStateLoss();
    }

    /**
     * 初始化底部进度条
     */
    public void initBottomProgress(VideoTimeBar timeBar) {
        if (timeBar == null)
            return;
        timeBar.setEnabled(true);
        timeBar.setClickable(true);
        // video_duration is multiplied by 1000 to milliseconds, e.g. 45 gives 45000; a missing or
        // zero duration leaves the bar style untouched.
        if (newsBean != null && newsBean.video_duration > 0)
            initBottomProgressHeight(timeBar, newsBean.video_duration * 1000);
        timeBar.addListener(new TimeBar.OnScrubListener() {
            @Override
            public void onScrubStart(TimeBar bar, long position) {
                onTimeBarMove(0, position);
            }

            @Override
            public void onScrubMove(TimeBar bar, long position) {
                onTimeBarMove(1, position);
            }

            @Override
            public void onScrubStop(TimeBar bar, long position, boolean canceled) {
                // Only the VR fragment is seeked here; the plain player's bar is handled inside
                // VideoPlayerView and resumes through onScrubStop set in preLoad.
                if (playerFragment != null)
                    playerFragment.seekTo(position);
                onTimeBarMove(2, position);
            }
        });
    }

    /**
     * 根据视频时长设置底部进度条样式
     */
    public void initBottomProgressHeight(VideoTimeBar timeBar, long durationMs) {
        if (durationMs <= 0)
            return;
        // Under 31 s the short style is used, e.g. 30000 ms; 45000 ms takes the long branch, whose
        // second argument turns false inside the main activity.
        if (durationMs < 31000) {
            VideoManager.initTimeBar(timeBar, true, getResources(), true);
        } else {
            VideoManager.initTimeBar(timeBar, !isMainActivity, getResources(), false);
        }
    }

    public void initCurrentView() {
        // The title is set only once the detail load has produced article.
        if (article != null)
            tv_title.setText(article.doc_title);
    }

    /**
     * 预加载准备视频信息
     */
    public void preLoad() {
        LogUtils.debug("-------------preLoad---preLoad------->");
        if (newsBean == null)
            getNewsBean();
        if (newsBean == null)
            return;
        //隐藏封面和播放按钮
        Utils.setVisibilityIfChanged(img_thumb, View.GONE);
        img_play.animate().alpha(0).start();
        vp_video.getCiv_play().animate().alpha(0).start();
        //非vr视频，初始化播放器
        if (isVrVideo == -1) {
            if (isMainActivity) {
                // In the main activity the line progress is raised by the content bottom padding
                // plus 10 px.
                vp_video.setLineProgressMarginBottom(((int) getResources().getDimension(R.dimen.main_content_paddingBottom) + 10));
            }
            vp_video.isShowFl_lineProgress(true);
            vp_video.getBufferingView().setAlpha(0);
            vp_video.setBottomControlHeight(DensityUtil.dp2px(getContext(), 30));
            vp_video.setNeverShowControl(true);
            vp_video.setShowVoiceButton(false);
            vp_video.getPlayerControlView().setBottomProgressEnable(true);
            initBottomProgress(vp_video.getExo_bottom_progress());
            // The player is prepared without starting; play or setUserVisibleHint starts it later.
            vp_video.initializePlayerNoPlay(newsBean.video_url);
            vp_video.setVideoInfoListener(new VideoPlayerView.VideoInfoListener() {
                @Override
                public void onPlayStateChange(int state, VideoPlayerView player) {
                    if (state == VideoPlayerView.STATE_PLAY) {
                        hideOther();
                    }
                    int pos = getCurrentPosition();
                    if (!isVideoError && pos != -1) {
                        fragment.vvp_video.getCurrentItem();
                    }
                    // Any state other than 1 clears the error flag, so a later playVideo call may
                    // run again.
                    if (state != 1)
                        isVideoError = false;
                    if (state == VideoPlayerView.STATE_END) {
                        img_play.animate().alpha(1).start();
                    }
                }

                @Override
                public void onPlayerError(ExoPlaybackException error, VideoPlayerView vpv_video) {
                    // Errors reported while the player still plays are ignored; otherwise
                    // playVideo is blocked until retry.
                    if (vpv_video.isPlaying())
                        return;
                    isVideoError = true;
                    onPlayerErrorLayout(vpv_video);
                    error.printStackTrace();
                }

                @Override
                public void onRenderedFirstFrame(VideoPlayerView player) {
                    hideOther();
                    isVideoError = false;
                }
            }).setOnUpDateProgressListener(new PlayerControlView.onUpDateProgressListener() {
                @Override
                public void upDateProgress(VideoPlayerView player, long newSpeed, long currentTime) {
                    // Two zero values are ignored; when current reaches the second value the entry
                    // is removed, otherwise it is stored, e.g. 20000 of 60000 keeps 20000 for the
                    // path.
                    if (currentTime == newSpeed && currentTime == 0)
                        return;
                    if (currentTime >= newSpeed) {
                        VideoPlayerViewManager.getInstance().getPositionMap().remove(player.getPath());
                    } else {
                        VideoPlayerViewManager.getInstance().getPositionMap().put(player.getPath(), currentTime);
                    }
                }

                @Override
                public void onScrubStop(VideoPlayerView player, long timeMs) {
                    // After scrubbing, a paused player is started again.
                    if (player != null && !player.isPlaying())
                        player.play();
                }
            });
        }
    }

    public void hideOther() {
        // Called on the first frame and on the play state, clearing cover, play icon and overlay
        // together.
        Utils.setVisibilityIfChanged(img_thumb, View.GONE);
        img_play.animate().alpha(0).start();
        ll_videoExtra.animate().alpha(0).start();
    }

    public boolean isPlaying() {
        // For VR with no player fragment yet it reports not playing.
        if (isVrVideo == -1)
            return vp_video.isPlaying();
        else {
            if (playerFragment != null)
                return playerFragment.isPlaying();
        }
        return false;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager's visibility hint drives playback: visible plays, hidden releases.
        if (isVisibleToUser) {
            play();
        } else {
            onRelease(true);
        }
        // Read here so onCreateAnalytics and upLoadReadTime have the bean even if initView has not
        // run yet.
        if (newsBean == null)
            getNewsBean();
        onCreateAnalytics(!isVisibleToUser);
        if (isVisibleToUser) {//可见时发送统计,不可见时阅读时长统计
            startReadTime = System.currentTimeMillis();
            // If the presenter is not yet attached, one retry runs after 200 ms; if it is still
            // missing then, no detail is loaded.
            if (presenter == null) {
                new Handler().postDelayed(() -> {
                    if (presenter != null)
                        loadNewsDetail();
                }, 200);
            } else
                loadNewsDetail();
        } else {
            // Hiding the page ends the read period and reports it.
            upLoadReadTime();
        }
    }

    /**
     * 阅读时长接口上传
     */
    public void upLoadReadTime() {
        if (newsBean == null || startReadTime == 0)
            return;
        // The time is in milliseconds, e.g. a start of 1000 and now 16000 reports 15000.
        ReadTimeRequest request = new ReadTimeRequest(newsBean.id, System.currentTimeMillis() - startReadTime);
        CreateTaskFactory.createTask(XSBCoreApplication.getInstance(), NewsApplication.getApi().reportReadTime(request), 100);
        // Reset to 0 so onDestroy and a later hide do not report the same period again.
        startReadTime = 0;
    }

    @Override
    public void initView(View rootView, NewsDetailPresenter presenter) {
        // The parent must be NewsDetailVerticalVideoViewPagerFragment or the cast fails.
        fragment = (NewsDetailVerticalVideoViewPagerFragment) getParentFragment();
        if (fragment != null && fragment.getArguments() != null) {
            isMainActivity = fragment.getArguments().getBoolean("isMainActivity", false);
            if (isMainActivity) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ll_videoTextContent.getLayoutParams();
                // In the main activity the text block moves up by its own bottom padding plus the
                // content padding; the float sum is cut to int, e.g. 10 + 8 + 50.0 gives 68.
                layoutParams.bottomMargin += ll_videoTextContent.getPaddingBottom() + getResources().getDimension(R.dimen.main_content_paddingBottom);
                ll_videoTextContent.setLayoutParams(layoutParams);
            }
        }
        // The NewsBean argument is required from here on, as its fields are read without null
        // checks.
        getNewsBean();
        // Only beans flagged vr with a url get a type; a vr bean with an unknown ending stays -1
        // and plays as a plain video.
        if (newsBean.vr && !TextUtils.isEmpty(newsBean.video_url))
            isVrVideo = getIsVrVideo(newsBean.video_url);
        mRequest = new GetNewsDetailRequest(newsBean.id, newsBean.channel_id);
        // The loading view's listener is set to one that returns true.
        lv_loading.setListener(v -> true);
        vr_layout.setOnClickListener(v -> {
            // Tapping the video toggles playback, subject to the overlay gate in playPause.
            playPause(isVrVideo == -1 ? !vp_video.isPlaying() : !playerFragment.isPlaying());
        });
        if (vp_video != null)
            vp_video.setShowVoiceButton(false);
        LogUtils.debug("-------NewsDetailVerticalVideoFragment---initView---->" + newsBean.video_cover);
        // Prepares the plain player last, after isVrVideo and the listeners are set.
        preLoad();
    }

}
