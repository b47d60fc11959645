/*
 * Shows one news article as a recycler list: a header view holds the web content, title, share
 * buttons, illustration and ad strips, recommendations and attachments, and the list rows are
 * comments (or, when useNewStyle is overridden to false, related news with hot comments). initView
 * builds the paging request and asks NewsDetailPresenter for the detail. getNewsDetailSuccess may
 * fetch ads first, and processResponse then fills the header, the bottom bar and the first comment
 * page. Clicks, login round trips through onActivityResult, and comment paging all share the
 * fields declared here. Lifecycle callbacks report reading time, page-stay analytics and read
 * percentage.
 */
package com.pribevan.xsb_news.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.listen.AbsPlayerCallbacks;
import cn.torvavel.news.listen.AudioPlayer;
import cn.torvavel.news.listen.AudioPlayerCompat;
import cn.torvavel.news.listen.IPlayer;

import com.ads.adscore.manager.AdsHelper;
import com.ads.adscore.model.AdsData;
import com.ads.adscore.model.AdsEvent;
import com.ads.adscore.model.Tracking;
import com.amap.api.location.AMapLocation;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.application.NewsApplication;
import com.pribevan.commone.i.IAnimationIng;
import com.pribevan.community.request.CommunityZanRequest;
import com.pribevan.dialog.ShareDialog;
import com.pribevan.hz_ads.AdCallback;
import com.pribevan.hz_ads.AdsUtil;
import com.pribevan.hz_ads.model.AdResult;
import com.pribevan.hz_ads.model.ErrorEnum;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.mvp.utils.UMengToolsInit;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.mvp.widget.TitleView;
import com.pribevan.umeng_tools.UMengTools;
import com.pribevan.umeng_tools.common.PlatformType;
import com.pribevan.utils.AnimUtils;
import com.pribevan.utils.CommonExtKt;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.NewsJumpUtils;
import com.pribevan.utils.ShareUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.item.ImgTextLayout;
import com.pribevan.view.webview.BaseNativeWebView;
import com.pribevan.view.webview.IBaseWebView;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.web.BaseWebPresenter;
import com.pribevan.web.IWebView;
import com.pribevan.web.bean.Zjrb_Save_cp_subscribe_event;
import com.pribevan.web.weblistener.NewsJavaScriptObjectInterface;
import com.pribevan.web.weblistener.NewsWebOnTouchListener;
import com.pribevan.widget.CommentSelector;
import com.pribevan.widget.CommentType;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.R2;
import com.pribevan.xsb_news.adapter.NewsDetailAppendixAdapter;
import com.pribevan.xsb_news.adapter.NewsDetailIllustrationAdapter;
import com.pribevan.xsb_news.bean.NewsDetailBean;
import com.pribevan.xsb_news.fragment.NewsCommentOperateDialog;
import com.pribevan.xsb_news.presenter.NewsCommentPresenter;
import com.pribevan.xsb_news.presenter.NewsDetailPresenter;
import com.pribevan.xsb_news.request.GetNewsCommentRequest;
import com.pribevan.xsb_news.request.GetNewsCommentZanRequest;
import com.pribevan.xsb_news.request.GetNewsDetailRequest;
import com.pribevan.xsb_news.response.NewsCommentResponse;
import com.pribevan.xsb_news.response.NewsDetailResponse;
import com.pribevan.xsb_news_common.NewsListTypeConstant;
import com.pribevan.xsb_news_common.VideoPlayerViewManager;
import com.pribevan.xsb_news_common.adapter.NewsCommentAdapter;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanListAdapter;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsCommentHeaderViewHolder;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsNoPicViewHolder;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;
import com.pribevan.xsb_news_common.widget.NestedRecyclerView;
import com.pribevan.xsb_statistics.SWBuilder;
import com.pribevan.xsb_statistics.SWUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity is its own click, reload, item-click and load-more listener, so every header
 * button, comment row and paging event routes back into the methods below. Subclasses change its
 * behaviour through overridable hooks such as useNewStyle, hasAds, getAdapter, getHeaderView,
 * getVideoView, initVideoView, getVideo_rel_id and the analytics name getters.
 */
public class NewsDetailActivity<P> extends BaseActivity<NewsDetailPresenter> implements IAnimationIng, IWebView,
        NewsCommentHeaderViewHolder.OnSaySomethingClickListener, View.OnClickListener, LoadingView.ReloadListener,
        OnItemClickListener<Object>, XRecyclerView.XRecyclerViewListener {

    @BindView(R2.id.xrv_newsDetail)
    @Nullable
    XRecyclerView xrv_newsDetail;
    public static final String IS_COMMENT_TO_REPLAY = "IS_COMMENT_TO_REPLAY";
    /**
     * Set in getNewsDetailSuccess before any ads request, then read by almost every handler for
     * ids, counters and analytics fields; it stays null until the first successful detail
     * response.
     */
    public NewsDetailBean article;
    /**
     * Ads for the current article, replaced as a whole when the ad callback delivers a list.
     * insertAdsData places them into the illustration lists, and the click and exposure code match
     * them by model id. Cleared in onDestroy.
     */
    private List<AdResult> mAdsList = new ArrayList<>();
    @BindView(R2.id.lv_loading)
    @Nullable
    public LoadingView lv_loading;
    /**
     * When false, the click handlers call disMissTitle and do nothing else; disMissTitle is empty
     * in this class.
     */
    protected boolean isShow = true;
    public String chlId;
    public static final String video_rel_idKey = "video_rel_id";
    public boolean isBottomAnim;
    NewsBeanListAdapter recommendAdapter;
    NewsDetailAppendixAdapter appendixAdapter;
    /**
     * Created lazily and reused when the detail is loaded again. top and bottom show
     * head_illustration and down_illustration; up and bellow show title_up_illustration and
     * share_down_illustration. All share mAdsClickListener, so an ad inside any strip reaches the
     * same click handling.
     */
    NewsDetailIllustrationAdapter topImgAdapter, bottomImgAdapter, upImgAdapter, bellowImgAdapter;
    private BaseNativeWebView bwv_news_detail;
    @BindView(R2.id.itl_comment)
    @Nullable
    ImgTextLayout itl_comment;
    @BindView(R2.id.itl_bottom_zan)
    @Nullable
    ImgTextLayout itl_bottom_zan;
    @BindView(R2.id.itl_bottom_share)
    @Nullable
    ImgTextLayout itl_bottom_share;
    private ViewGroup mShareContainer;
    @BindView(R2.id.itl_collection)
    @Nullable
    ImgTextLayout itl_collection;
    @BindView(R2.id.rtv_bottom_comment)
    @Nullable
    RoundTextView rtv_bottom_comment;
    @BindView(R2.id.ll_bottom)
    @Nullable
    public LinearLayout ll_bottom;
    /**
     * Holds the timestamp taken in onPageStart; onPause overwrites it with the elapsed
     * milliseconds while deciding whether to send the stay event.
     */
    long resumeTime;
    /**
     * Script and style strings read from the presenter's URL parameters in initView and handed to
     * the web view in initWebView, so initView has to read them before the first header is built.
     */
    String jsjs, csscss;
    Analytics analytics;
    Analytics.AnalyticsBuilder analyticsBuilder;
    SWBuilder builder;

    @Override
    public NewsJavaScriptObjectInterface getJavaScriptObjectInterface() {
        return javaScriptObjectInterface;
    }

    NewsJavaScriptObjectInterface javaScriptObjectInterface;

    @Override
    public Zjrb_Save_cp_subscribe_event getSubscribeEvent() {
        return events;
    }

    /**
     * Stored by saveSubscribeEvent and handed back through getSubscribeEvent, so the web interface
     * can read the last subscribe event raised by the page.
     */
    Zjrb_Save_cp_subscribe_event events;
    /**
     * Start of viewing in whole seconds since the epoch, taken in initView and reported with the
     * end time in onDestroy.
     */
    public String view_start;
    private LinearLayout mCommentTitleContainer;
    private CommentSelector mCommentSelector;
    /**
     * The comment whose like button was tapped last. It is kept so that request code 100901,
     * returning after login, can repeat the like on the same comment.
     */
    private NewsCommentBean zanBean;
    /**
     * Request codes that route results in onActivityResult. The login codes replay the tapped
     * action once the user is logged in; the literals 1001, 10090 and 100901 play the same role
     * for collecting, liking the article and liking a comment.
     */
    public static final int TO_LOGIN_REPLY_REQUEST = 3001;
    public static final int TO_LOGIN_COMMENT_REQUEST = 4001;
    public static final int TO_LOGIN_collection_REQUEST = 5001;
    public static final int TO_LOGIN_notice_REQUEST = 6001;
    public static final int BOTTOM_COMMENT_REPLY_REQUEST_CODE = 10232;
    public static final int ADD_COMMENT_REQUEST = 60012;
    /**
     * Marker value written into IllustrationBean.type for beans built from ads; findAllAdsView
     * selects items by it so that ordinary illustrations are never counted as ad impressions.
     */
    public static final int ILL_ADS_TYPE = 10023456;
    /**
     * Comment sort order. initView switches it to HOT when the news_comment_hot_first resource is
     * true. It decides sort_type and how the paging start value is built.
     */
    private CommentType requestType = CommentType.LATEST;
    /**
     * One-based page number, used only for the hot sort. loadMore raises it, a failed load-more
     * lowers it again, and resetRequestParams sets it back to 1.
     */
    private int hotPageNum = 1;
    private FrameLayout mEmptyLayout;
    /**
     * Taken in initView; finish reports reading time measured from this moment when
     * isUploadReadTime allows it.
     */
    long startReadTime;
    /**
     * Handle returned by NewsApplication.scheduleReadTime in processResponse; onDestroy cancels it
     * so the scheduled upload does not run after the page is gone.
     */
    Pair<Handler, Runnable> uploadLoadTimePair;
    BroadcastReceiver receiver;
    RoundTextView rtv_comment_count;

    /**
     * Passed to NewsDetailPresenter.readPercent when the read percentage is computed; reset to 0
     * once the list is first faded in and scrolled to the top.
     */
    public int scrollHeight;

    /**
     * Chosen by getAdapter: NewsCommentAdapter in the new style, NewsBeanListAdapter otherwise.
     * Several methods cast it to one of these, so an override of getAdapter must return the type
     * that matches useNewStyle.
     */
    protected BaseRecyclerAdapter adapter;  //评论列表
    IPlayer.PlayerCallbacks playerCallbacks;

    /**
     * Both share flags are overwritten from boolean resources in initView. processResponse
     * combines each flag with article.support_share to show or hide the bottom and top share
     * buttons.
     */
    public boolean news_detail_bottom_showShare;
    public boolean news_detail_Top_showShare = true;


    /**
     * Drives the automatic removal of the success toast in showSuccess. A cancelled
     * java.util.Timer cannot schedule again, so showSuccess creates a new one every time it shows
     * a toast.
     */
    private Timer mTimer = new Timer();
    /**
     * Finds the first AdResult whose model id, turned into a string, equals the tapped ad id. It
     * opens the deeplink through AdsHelper when one exists, otherwise the click URL, and returns
     * early without tracking when both are empty. After a jump it reports a CLICK event when
     * tracking data is present.
     */
    private NewsDetailIllustrationAdapter.AdsClickListener mAdsClickListener = new NewsDetailIllustrationAdapter.AdsClickListener() {
        @Override
        public void onAdsClick(String adId) {
            for (int i = 0; i < mAdsList.size(); i++) {
                AdResult adResult = mAdsList.get(i);
                String idStr = String.valueOf(adResult.getAdsModel().getId());
                if (TextUtils.equals(adId, idStr)) {
                    AdsData adsData = adResult.getAdsData();
                    String url = adsData.getClickUrl();
                    String deeplink = adsData.getDeeplink();
                    if (TextUtils.isEmpty(url) && TextUtils.isEmpty(deeplink)) {
                        return;
                    }
                    if (TextUtils.isEmpty(deeplink)) {
                        JumpUtils.activityJump(NewsDetailActivity.this, url);
                    } else {
                        AdsHelper.getInstance().adsJump(NewsDetailActivity.this, "", deeplink);
                    }
                    List<Tracking> trackings = adsData.getTracking();
                    if (trackings != null) {
                        AdsHelper.getInstance().upAdsEvent(AdsEvent.CLICK.name(), adsData.getTracking());
                    }
                    break;
                }
            }
        }
    };
    /**
     * Ids of ads currently counted as on screen. An id is removed once its view leaves the visible
     * area, so an ad that scrolls out and back in reports a second impression.
     */
    private Set<String> mExposedAds = new HashSet<>();


    /**
     * Reports ad impressions while the list scrolls. For each ad view in the first header it
     * checks whether the view's global rect overlaps the list's visible rect, and fires exposeAds
     * only when an id enters the visible set. Ids that leave are dropped so they can fire again
     * later.
     */
    private class AdsScrollListener extends RecyclerView.OnScrollListener {
        private boolean zeroScrollSeen = false;

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // hasAds reads article.doc_type, so this relies on the article being set; the listener
            // is only attached from disMissProgress, after the header has been built.
            if (!hasAds()) return;
            if (mAdsList.isEmpty()) return;
            // 广告位于头部，头部滑出屏幕后不再检测曝光
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Once the first visible adapter position is 2 or more, the header that holds the ads
            // is treated as scrolled away and no checks run.
            if (layoutManager.findFirstVisibleItemPosition() >= 2) return;
            List<View> headers = xrv_newsDetail.getheaderViews();
            if (headers == null || headers.isEmpty()) return;
            // Only the first header view is searched, since initRecyclerViewData adds a single
            // header containing all the illustration strips.
            List<View> allAdsView = findAllAdsView(headers.get(0));
            if (allAdsView.isEmpty()) return;
            // Until one onScrolled call with dy == 0 has been seen, nothing is exposed.
            // RecyclerView sends dx = dy = 0 after a layout pass changes the visible range, so the
            // first impressions are counted only after the list has settled.
            if (!zeroScrollSeen) {
                if (dy != 0) return;
                zeroScrollSeen = true;
            }
            Rect recyclerRect = new Rect();
            boolean recyclerVisible = xrv_newsDetail.getGlobalVisibleRect(recyclerRect);
            if (!recyclerVisible) return;
            for (int i = 0; i < allAdsView.size(); ++i) {
                View adsView = allAdsView.get(i);
                Rect rect = new Rect();
                boolean isVisible = adsView.getGlobalVisibleRect(rect);
                Object tag = adsView.getTag();
                if (!(tag instanceof NewsDetailBean.IllustrationBean)) continue;
                NewsDetailBean.IllustrationBean illustrationBean = (NewsDetailBean.IllustrationBean) tag;
                String id = illustrationBean.adsId;
                // intersect also shrinks rect to the overlap; only the boolean result is used
                // here. An ad that is hidden or fully outside the list's rect loses its id so it
                // can be exposed again.
                if (!isVisible || !rect.intersect(recyclerRect)) {
                    mExposedAds.remove(id);
                    continue;
                }
                if (!mExposedAds.contains(id)) {
                    exposeAds(id);
                    mExposedAds.add(id);
                }
            }
        }
    }

    /**
     * Reports an IMP event for the first AdResult whose model id string equals adsId, and only
     * when it carries tracking data; an id with no match does nothing.
     */
    private void exposeAds(String adsId) {
        for (int i = 0; i < mAdsList.size(); ++i) {
            AdResult adResult = mAdsList.get(i);
            String id = String.valueOf(adResult.getAdsModel().getId());
            if (!TextUtils.equals(id, adsId))
                continue;
            List<Tracking> tracking = adResult.getAdsData().getTracking();
            if (tracking != null) {
                AdsHelper.getInstance().upAdsEvent(AdsEvent.IMP.name(), tracking);
            }
            break;
        }
    }


    /**
     * Collects ad item views in two passes. First it keeps the direct NestedRecyclerView children
     * of the header whose adapter is a non-empty NewsDetailIllustrationAdapter. Then it scans each
     * one's layout-manager children, the item views currently attached, keeping those tagged with
     * an ad-type IllustrationBean. Strips nested deeper than one level, and items not yet laid
     * out, are not returned.
     */
    private List<View> findAllAdsView(View header) {
        List<View> result = new ArrayList<>();
        if (!(header instanceof LinearLayout)) return result;
        LinearLayout rootLayout = (LinearLayout) header;
        List<NestedRecyclerView> adsRecycler = new ArrayList<>();

        // 查找 header 布局中的 NestedRecyclerView
        int childCount = rootLayout.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = rootLayout.getChildAt(i);
            if (!(child instanceof NestedRecyclerView)) continue;
            NestedRecyclerView recyclerView = (NestedRecyclerView) child;
            RecyclerView.Adapter adapter1 = recyclerView.getAdapter();
            if (!(adapter1 instanceof NewsDetailIllustrationAdapter)) continue;
            if (adapter1.getItemCount() <= 0) continue;
            adsRecycler.add(recyclerView);
        }
        if (adsRecycler.isEmpty()) return result;

        // 从RecyclerView中查找广告图 item
        for (NestedRecyclerView recyclerView : adsRecycler) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int itemCount = layoutManager.getChildCount();
            for (int i = 0; i < itemCount; ++i) {
                View child = layoutManager.getChildAt(i);
                Object tag = child.getTag();
                if (!(tag instanceof NewsDetailBean.IllustrationBean)) continue;
                NewsDetailBean.IllustrationBean bean = (NewsDetailBean.IllustrationBean) tag;
                if (bean.type == ILL_ADS_TYPE) {
                    result.add(child);
                }
            }
        }
        return result;
    }

    /**
     * Reads the channel id from the NewsBean packed into the launch intent and returns an empty
     * string when the intent carries none.
     */
    private String findChannelId() {
        NewsBean bean = NewsJumpUtils.getNewsBean(getIntent());
        if (bean != null) {
            return bean.channel_id;
        }
        return "";
    }

    /**
     * Inflated with attachToRoot false, so the view is added to the list only later through
     * addHeaderView. Subclasses can override this to supply a different header layout.
     */
    public View getHeaderView() {
        return LayoutInflater.from(activity()).inflate(R.layout.news_header_newsdetail_webview, xrv_newsDetail, false);
    }

    /**
     * Releases everything this screen started: the scheduled read-time upload, the JS interface,
     * the audio callbacks, the video player, both timers, the web view and the network receiver.
     * It then reports a page-view event with the read percentage and the start and end times.
     * super.onDestroy runs last, after this cleanup.
     */
    @Override
    protected void onDestroy() {
        NewsApplication.cancelDelayed(uploadLoadTimePair);
        if (javaScriptObjectInterface != null) {
            javaScriptObjectInterface.onDestroy();
        }
        AudioPlayer.getInstance().removePlayerCallbacks(playerCallbacks);
        VideoPlayerViewManager.getInstance().release();
        if (mTimer != null) {
            mTimer.cancel();
        }
        NewsApplication.clearEditable();
        mTimer.cancel();
        mAdsList.clear();
        if (timer != null) {
            timer.cancel();
        }
        if (bwv_news_detail != null) {
            bwv_news_detail.destroy();
        }
        // Unregistering a receiver that was never registered throws, so any exception here is
        // swallowed so the rest of onDestroy still runs.
        try {
            if (receiver != null) {
                unregisterReceiver(receiver);
            }
        } catch (Exception ignored) {
        }
        if (article != null) {
            String percent;
            // readPercent returns a fraction as text, turned here into a percentage string: "0.5"
            // becomes "50.0". Text that cannot be parsed is reported as "0".
            try {
                percent = String.valueOf(Float.parseFloat(readPercent()) * 100f);
            } catch (Exception e) {
                percent = "0";
            }
            SWUtil.report(SWUtil.create("news_page_view").put("news_id", article.id).put("channel", String.valueOf(1)).put("percent", percent).put("view_start", view_start).put("view_end", String.valueOf(System.currentTimeMillis() / 1000)));
        }
        super.onDestroy();
    }

    /**
     * When delayStopLoading holds and both views exist, the first call fades in the web view,
     * attaches the ad exposure listener and, after 70 ms, fades in the list, scrolls to the top,
     * stops the loading view and clears scrollHeight. isTitleHasClick makes this happen once;
     * later calls in that state do nothing. In every other case the loading view is stopped at
     * once.
     */
    @Override
    public void disMissProgress() {
        if (lv_loading != null) {
            if (delayStopLoading() && xrv_newsDetail != null && bwv_news_detail != null) {
                if (!isTitleHasClick) {
                    isTitleHasClick = true;
                    AnimUtils.fadeIn(bwv_news_detail, 0.1f, 0.1f);
                    xrv_newsDetail.addOnScrollListener(new AdsScrollListener());
                    xrv_newsDetail.postDelayed(() -> {
                        // The delayed block may run after the activity started closing, so it
                        // returns without touching views in that case.
                        if (isDestroyed() || isFinishing()) return;
                        AnimUtils.fadeIn(xrv_newsDetail, 0.1f, 0.1f);
                        if (xrv_newsDetail.getLayoutManager() instanceof LinearLayoutManager) {

                            xrv_newsDetail.scrollToPosition(0);
                        }
                        lv_loading.stopLoading();
                        scrollHeight = 0;
                    }, 70);

                }
            } else {
                lv_loading.stopLoading();
            }

        }
    }

    /**
     * True only when the web view was found and the runtime class name ends with
     * "NewsDetailActivity". Differently named subclasses therefore stop the loading view at once
     * instead of using the fade-in.
     */
    public boolean delayStopLoading() {
        return bwv_news_detail != null && getClass().getCanonicalName().endsWith("NewsDetailActivity");
    }

    String title, articleId;
    UMengToolsInit.ShareBean shareBean;
    /**
     * Copied from the article in processResponse. commentNum then changes with local inserts and
     * deletes and is replaced by the total in each comment-list response; likeCount is raised by
     * local likes.
     */
    long commentNum, likeCount;
    protected boolean isKeep, liked;
    /**
     * Not assigned in this class, so it stays 0 unless a subclass sets it. The value 1 switches
     * the comment request, its paging cursor and comment likes to the community-post form.
     */
    int type;

    /**
     * Detail request built in loadNewsDetail. It is reused by reLoad, and its id is sent with
     * collect and like requests.
     */
    GetNewsDetailRequest mRequest;
    /**
     * One-shot flag for the fade-in in disMissProgress, so the scroll listener is attached only
     * once and the list is scrolled to the top only once.
     */
    boolean isTitleHasClick = false;

    /**
     * Fills the bottom bar's comment, like, share and collection widgets from the current article.
     * It runs after each detail response and after a hot comment is deleted in the old style.
     */
    public void initBottomLayout() {
        NewsDetailPresenter.initBottomLayout(itl_comment, itl_bottom_zan, itl_bottom_share, itl_collection, rtv_bottom_comment, article, useNewStyle());
    }

    /**
     * Turns off pull-to-refresh and enables load-more only in the new style. In the new style it
     * also stops change animations, so updating a single comment row does not cross-fade, and sets
     * a vertical LinearLayoutManager. The old style expects getAdapter to have returned a
     * NewsBeanListAdapter. The presenter's scroll listener is attached in both styles.
     */
    protected void initRecyclerView() {
        if (xrv_newsDetail != null) {
            xrv_newsDetail.setFlashEnable(false).setLoadMoreEnable(useNewStyle());
            Utils.setFixedSize(xrv_newsDetail);
            xrv_newsDetail.setIsHuiTan(false);
            adapter = getAdapter();

            if (useNewStyle()) {
                RecyclerView.ItemAnimator animator = xrv_newsDetail.getItemAnimator();
                if (animator instanceof SimpleItemAnimator) {
                    ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
                }
                xrv_newsDetail.setXRecyclerViewListener(this);
                LinearLayoutManager manager = new LinearLayoutManager(this,
                        RecyclerView.VERTICAL, false);
                xrv_newsDetail.setLayoutManager(manager);
                adapter.setOnItemClickListener(this);
                if (adapter instanceof NewsCommentAdapter) {
                    ((NewsCommentAdapter) adapter).setSaySomethingClickListener(this);
                }
            } else {
                ((NewsBeanListAdapter) adapter).setSaySomethingClickListener(this).setOnItemClickListener(this);
            }
            xrv_newsDetail.setAdapter(adapter);
            xrv_newsDetail.addOnScrollListener(((NewsDetailPresenter) presenter).getScrollListener());
            xrv_newsDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            });
        }
    }

    /**
     * Gives the web view focus, the script and style strings, and a text zoom derived from the
     * saved font_size (falling back to the default_textSize resource). The presenter then loads
     * the article body with its script and style lists and returns the JS interface that later
     * receives activity results, permissions and destroy.
     */
    public void initWebView(BaseNativeWebView webView, NewsDetailBean article) {
        webView.requestFocus();
        webView.requestFocusFromTouch();
        webView.requestFocus(View.FOCUS_DOWN);
        webView.setUrlJsAndCss(jsjs, csscss);
        webView.setTextZoom(NewsWebOnTouchListener.toTextZoom(SPUtil.get().getInt("font_size", XSBCoreApplication.getInstance().getResources().getInteger(R.integer.default_textSize))));
        javaScriptObjectInterface = ((NewsDetailPresenter) presenter).initWebView(webView, article.content, article.content_js_list, article.content_css_list);
    }

    /**
     * Hook for subclasses with video: this returns the header itself, and initVideoView does
     * nothing here, so plain articles leave the vs_video stub unused.
     */
    public View getVideoView(View headerView) {
        return headerView;
    }

    public void initVideoView(ViewStub viewStub, NewsDetailResponse response) {

    }

    /**
     * Picks the row adapter according to useNewStyle; the comment layout is used only in the new
     * style.
     */
    protected BaseRecyclerAdapter getAdapter() {
        if (useNewStyle()) {
            return new NewsCommentAdapter(R.layout.news_item_news_comment);
        } else {
            return new NewsBeanListAdapter(this);
        }
    }

    /**
     * Always true in this class, so the old-style branches run only in a subclass that returns
     * false.
     */
    protected boolean useNewStyle() {
        return true;
    }

    /**
     * Rebuilds the whole header for a detail response. It removes the previous headers so a reload
     * does not stack them, inflates a new header, and looks up its parts. It merges ads into the
     * illustration lists, sets up the comment section and sort selector, initializes the web view
     * and title, then wires share buttons, illustration strips, recommendations and attachments
     * before or after the header is added.
     */
    private void initRecyclerViewData(NewsDetailResponse response) {
        NewsDetailBean article = response.article;
        if (xrv_newsDetail != null) {
            if (lv_loading != null) {
                lv_loading.startLoading();
            }
            xrv_newsDetail.removeAllHeaderView();

            View headerView = getHeaderView();
            mCommentTitleContainer = headerView.findViewById(R.id.comment_title_container);
            rtv_comment_count = headerView.findViewById(R.id.rtv_commentCount);
            mEmptyLayout = headerView.findViewById(R.id.empty_layout);
            mShareContainer = headerView.findViewById(R.id.share_container);
            // Must run before the illustration adapters read the article, because it inserts ad
            // beans into those lists and replaces null lists with empty ones.
            insertAdsData(response);
            if (useNewStyle()) {
                // A comment_level of 0 turns comments off: the comment title and empty layout are
                // hidden, load-more is disabled and the row list is emptied. Any other value shows
                // the count and allows paging.
                if (article.comment_level != 0) {
                    updateCommentCount();
                    xrv_newsDetail.setLoadMoreEnable(true);
                } else {
                    if (mCommentTitleContainer != null) {
                        mCommentTitleContainer.setVisibility(View.GONE);
                    }
                    if (mEmptyLayout != null) {
                        mEmptyLayout.setVisibility(View.GONE);
                    }
                    xrv_newsDetail.setLoadMoreEnable(false);
                    adapter.setData(new ArrayList<>());
                }
            }
            mCommentSelector = headerView.findViewById(R.id.comment_selector);
            if (mCommentSelector != null && useNewStyle()) {
                Utils.setVisibility(mCommentSelector, View.VISIBLE);
                // Each choice changes the sort through onChangeRequestType, which resets the
                // paging cursor only when the sort really changes, and then requests a LOAD of
                // comments.
                mCommentSelector.setSelectorListener(new CommentSelector.SelectorListener() {
                    @Override
                    public void selectHot() {
                        LogUtils.debug("user select hot");
                        onChangeRequestType(CommentType.HOT, false);
                        loadComment(LoadType.LOAD);
                    }

                    @Override
                    public void selectLatest() {
                        LogUtils.debug("user select latest");
                        onChangeRequestType(CommentType.LATEST, false);
                        loadComment(LoadType.LOAD);
                    }
                });
            }
            // The web view has to be set up before the video view and before the header is
            // attached to the list.
            initWebViewAndTitle(headerView, response);//先进行webview初始化

            initVideoView(getVideoView(headerView).findViewById(R.id.vs_video), response);
            xrv_newsDetail.addHeaderView(headerView);
            if (!useNewStyle()) {
                initHotComment(response.article);
                // In the old style the rows are related subjects and news. The list stays null
                // when both are empty, addRecommend then adds nothing, and setData receives null.
                ArrayList<NewsBean> arrayList = null;
                if (!Utils.isEmpty(article.related_news) || !Utils.isEmpty(article.related_subjects)) {
                    arrayList = new ArrayList<>();
                }
                addRecommend(arrayList, article.related_subjects, true);
                addRecommend(arrayList, article.related_news, false);
                adapter.setData(arrayList);
            }
            if (mShareContainer != null) {
                mShareContainer.setVisibility(response.article.support_share ? View.VISIBLE : View.GONE);
            }
            View imgWechat = headerView.findViewById(R.id.img_share_weChat);
            if (imgWechat != null) {
                imgWechat.setOnClickListener(this);
            }
            View imgPyq = headerView.findViewById(R.id.img_share_weChatFriend);
            if (imgPyq != null) {
                imgPyq.setOnClickListener(this);
            }
            View imgQq = headerView.findViewById(R.id.img_share_qq);
            if (imgQq != null) {
                imgQq.setOnClickListener(this);
            }
            View imgDingding = headerView.findViewById(R.id.img_share_dingDing);
            if (imgDingding != null) {
                imgDingding.setOnClickListener(this);
            }
            View imgShareMore = headerView.findViewById(R.id.img_share_more);
            if (imgShareMore != null) {
                imgShareMore.setOnClickListener(this);
            }
            RecyclerView rcv_topImg = headerView.findViewById(R.id.rcv_topImg);
            RecyclerView rcv_bottomImg = headerView.findViewById(R.id.rcv_bottomImg);
            RecyclerView rcv_upImg = headerView.findViewById(R.id.rcv_upImg);
            RecyclerView rcv_downImg = headerView.findViewById(R.id.rcv_downImg);
            RecyclerView rcv_appendix = headerView.findViewById(R.id.rcv_appendix);
            setUpImg(rcv_upImg, null, response, true);
            setUpImg(rcv_downImg, null, response, false);

            if (useNewStyle()) {
                RecyclerView rcv_recommend = headerView.findViewById(R.id.rcv_recommend);
                // The recommendation list's side margins are set to zero so it spans the full
                // width of the header.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rcv_recommend.getLayoutParams();
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
                setRecommend(rcv_recommend, response);
            }
            // Attachments appear only when article.documents is non-empty; nested scrolling is off
            // so the outer list does all the scrolling.
            if (rcv_appendix != null) {
                rcv_appendix.setItemViewCacheSize(10);
                rcv_appendix.setHasFixedSize(true);
                rcv_appendix.setNestedScrollingEnabled(false);
                if (!Utils.isEmpty(response.article.documents)) {
                    Utils.setVisibility(rcv_appendix, View.VISIBLE);
                    if (appendixAdapter == null) {
                        appendixAdapter = new NewsDetailAppendixAdapter(R.layout.news_detail_item_appendix);
                    }
                    appendixAdapter.setData(response.article.documents);
                    rcv_appendix.setAdapter(appendixAdapter);
                } else {
                    Utils.setVisibility(rcv_appendix, View.GONE);
                }
            }

            // The head and down strips are configured only when both views exist. Each divider
            // line and strip is hidden when its illustration list is empty.
            if (rcv_topImg != null && rcv_bottomImg != null) {
                rcv_topImg.setItemViewCacheSize(5);
                rcv_topImg.setHasFixedSize(true);
                rcv_topImg.setNestedScrollingEnabled(false);
                rcv_bottomImg.setItemViewCacheSize(5);
                rcv_bottomImg.setHasFixedSize(true);
                rcv_bottomImg.setNestedScrollingEnabled(false);
                boolean emptyTopImg = Utils.isEmpty(response.article.head_illustration);
                boolean emptyBottomImg = Utils.isEmpty(response.article.down_illustration);
                View TopLine = headerView.findViewById(R.id.view_TopLine);
                View BottomLine = headerView.findViewById(R.id.view_BottomLine);
                Utils.setVisibility(TopLine, emptyTopImg ? View.GONE : View.VISIBLE);
                Utils.setVisibility(BottomLine, emptyBottomImg ? View.GONE : View.VISIBLE);
                if (!emptyTopImg) {
                    Utils.setVisibility(rcv_topImg, View.VISIBLE);
                    if (topImgAdapter == null) {
                        topImgAdapter = new NewsDetailIllustrationAdapter(R.layout.item_ad_view,
                                mAdsClickListener);
                    }
                    topImgAdapter.setData(response.article.head_illustration);
                    rcv_topImg.setAdapter(topImgAdapter);
                } else {
                    Utils.setVisibility(rcv_topImg, View.GONE);
                }
                if (!emptyBottomImg) {
                    Utils.setVisibility(rcv_bottomImg, View.VISIBLE);
                    if (bottomImgAdapter == null) {
                        bottomImgAdapter = new NewsDetailIllustrationAdapter(R.layout.item_ad_view,
                                mAdsClickListener);
                    }
                    bottomImgAdapter.setData(response.article.down_illustration);
                    rcv_bottomImg.setAdapter(bottomImgAdapter);
                } else {
                    Utils.setVisibility(rcv_bottomImg, View.GONE);
                }
            }
        }
    }

    /**
     * Sorts each ad by articlePicPosition: 1 goes to title_up, 2 to head, 3 to down and 4 to
     * share_down illustrations; other values are dropped. Null article lists are replaced by empty
     * lists and stored back, so the strip setup and insertion see real lists. Nothing happens when
     * no ads were fetched.
     */
    private void insertAdsData(NewsDetailResponse response) {
        if (mAdsList.isEmpty()) return;

        List<AdResult> titleUpAds = new ArrayList<>(mAdsList.size());
        List<AdResult> head_illustration = new ArrayList<>(mAdsList.size());
        List<AdResult> downIllustration = new ArrayList<>(mAdsList.size());
        List<AdResult> shareDownIllustration = new ArrayList<>(mAdsList.size());


        List<NewsDetailBean.IllustrationBean> title_up_illustration = response.article.title_up_illustration;
        if (title_up_illustration == null) {
            title_up_illustration = new ArrayList<>();
            response.article.title_up_illustration = title_up_illustration;
        }

        List<NewsDetailBean.IllustrationBean> head_illustration1 = response.article.head_illustration;
        if (head_illustration1 == null) {
            head_illustration1 = new ArrayList<>();
            response.article.head_illustration = head_illustration1;
        }

        List<NewsDetailBean.IllustrationBean> down_illustration = response.article.down_illustration;
        if (down_illustration == null) {
            down_illustration = new ArrayList<>();
            response.article.down_illustration = down_illustration;
        }

        List<NewsDetailBean.IllustrationBean> share_down_illustration = response.article.share_down_illustration;
        if (share_down_illustration == null) {
            share_down_illustration = new ArrayList<>();
            response.article.share_down_illustration = share_down_illustration;
        }

        for (AdResult adResult : mAdsList) {
            int articlePicPosition = adResult.getAdsModel().getArticlePicPosition();
            switch (articlePicPosition) {
                case 1:
                    titleUpAds.add(adResult);
                    break;
                case 2:
                    head_illustration.add(adResult);
                    break;
                case 3:
                    downIllustration.add(adResult);
                    break;
                case 4:
                    shareDownIllustration.add(adResult);
                    break;
                default:
                    break;
            }
        }

        insertCertainPart(title_up_illustration, titleUpAds);
        insertCertainPart(head_illustration1, head_illustration);
        insertCertainPart(down_illustration, downIllustration);
        insertCertainPart(share_down_illustration, shareDownIllustration);
    }

    /**
     * positionSort is one-based, so sort 1 means index 0; a position past the end appends. Ads are
     * inserted one after another, so each sees the size after earlier inserts. Example: list [A,
     * B] with sorts 1 and 2 gives [ad1, A, B], then [ad1, ad2, A, B].
     */
    private void insertCertainPart(List<NewsDetailBean.IllustrationBean> targetList, List<AdResult> adsList) {
        if (adsList.isEmpty()) return;
        for (int i = 0; i < adsList.size(); ++i) {
            AdResult adModel = adsList.get(i);
            int size = targetList.size();
            int position = adModel.getAdsModel().getPositionSort() - 1;
            if (position > size) {
                targetList.add(mapAdsModelTo(adModel));
            } else if (position == size) {
                targetList.add(mapAdsModelTo(adModel));
            } else {
                targetList.add(position, mapAdsModelTo(adModel));
            }
        }
    }

    /**
     * Puts a newly posted comment at index 0 of the adapter's data and redraws the whole list. It
     * clears focus from the list, then raises commentNum so the header count and empty layout
     * update. A null bean changes nothing.
     */
    private void insertCommentToTop(NewsCommentBean bean) {
        List<NewsCommentBean> data = adapter.getData();
        if (bean != null) {
            data.add(0, bean);
            adapter.notifyDataSetChanged();
            if (xrv_newsDetail != null) {
                xrv_newsDetail.setFocusable(false);
                xrv_newsDetail.clearFocus();
            }
            commentNum++;
            updateCommentCount();
        }
    }

    /**
     * Builds the IllustrationBean for an ad: its id as a string (later matched by the click and
     * exposure code), the ad type marker and the ad image URL.
     */
    private NewsDetailBean.IllustrationBean mapAdsModelTo(AdResult adModel) {
        NewsDetailBean.IllustrationBean bean = new NewsDetailBean.IllustrationBean();
        bean.adsId = String.valueOf(adModel.getAdsModel().getId());
        bean.type = ILL_ADS_TYPE;
        bean.image_url = adModel.getAdsData().getImageUrl();
        return bean;
    }

    /**
     * Shows related subjects first, under the topic header, then related news, under the news
     * header. The list is hidden, and its adapter left unset, when both are empty. The adapter is
     * created once and reused on reload.
     */
    private void setRecommend(RecyclerView rcv_recommend, NewsDetailResponse response) {
        if (rcv_recommend == null) return;
        rcv_recommend.setItemViewCacheSize(5);
        rcv_recommend.setHasFixedSize(true);
        rcv_recommend.setNestedScrollingEnabled(false);
        if (recommendAdapter == null) {
            recommendAdapter = new NewsBeanListAdapter(this);
            recommendAdapter.setSaySomethingClickListener(this).setOnItemClickListener(this);
        }
        boolean empty = Utils.isEmpty(response.article.related_news) && Utils.isEmpty(response.article.related_subjects);
        Utils.setVisibility(rcv_recommend, empty ? View.GONE : View.VISIBLE);
        if (!empty) {
            ArrayList<NewsBean> list = new ArrayList<>();
            addRecommend(list, response.article.related_subjects, true);
            addRecommend(list, response.article.related_news, false);
            recommendAdapter.setData(list);
            rcv_recommend.setAdapter(recommendAdapter);
        }
    }

    /**
     * Adds a header row bean followed by the items, so a section appears only when it has entries.
     * A null target list or empty recommends adds nothing.
     */
    public static void addRecommend(List<NewsBean> list, List<NewsBean> recommends, boolean isTopic) {
        if (list == null) return;
        if (!Utils.isEmpty(recommends)) {
            list.add(new NewsBean(NewsListTypeConstant.RECOMMEND_HEADER_LAYOUT, isTopic ? XSBCoreApplication.getInstance().getResources().getString(R.string.news_news_detail_recommendTopic_header_text) : XSBCoreApplication.getInstance().getResources().getString(R.string.news_news_detail_recommend_header_text)));
            list.addAll(recommends);
        }
    }

    /**
     * isTop picks both the data (title_up_illustration or share_down_illustration) and the adapter
     * (upImgAdapter or bellowImgAdapter). The adapter is attached even when the list is empty; in
     * that case the view is only hidden.
     */
    private void setUpImg(RecyclerView rcv_upImg, View view, NewsDetailResponse response, boolean isTop) {
        if (rcv_upImg == null) return;
        rcv_upImg.setItemViewCacheSize(5);
        rcv_upImg.setHasFixedSize(true);
        rcv_upImg.setNestedScrollingEnabled(false);
        if (isTop) {
            if (upImgAdapter == null) {
                upImgAdapter = new NewsDetailIllustrationAdapter(R.layout.item_ad_view,
                        mAdsClickListener);
            }
        } else {
            if (bellowImgAdapter == null) {
                bellowImgAdapter = new NewsDetailIllustrationAdapter(R.layout.item_ad_view,
                        mAdsClickListener);
            }
        }
        NewsDetailBean article = response.article;
        List<NewsDetailBean.IllustrationBean> illustrationBeans = isTop ? article.title_up_illustration : article.share_down_illustration;
        boolean isEmpty = Utils.isEmpty(illustrationBeans);
        Utils.setVisibility(rcv_upImg, isEmpty ? View.GONE : View.VISIBLE);
        if (isTop) upImgAdapter.setData(illustrationBeans);
        else bellowImgAdapter.setData(illustrationBeans);
        rcv_upImg.setAdapter(isTop ? upImgAdapter : bellowImgAdapter);
    }

    /**
     * Finds and initializes the web view only while the field is still null, so later calls keep
     * the first web view. It sets the title, which is selectable exactly when
     * BaseWebPresenter.canCopy returns false, and the time, source and author lines. It then sets
     * up the channel label.
     */
    public void initWebViewAndTitle(View view, NewsDetailResponse response) {
        if (response.article == null) return;
        if (bwv_news_detail == null) {
            bwv_news_detail = view.findViewById(R.id.bwv_news_detail);
            if (bwv_news_detail != null)
                initWebView(bwv_news_detail, article);
        }
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(article.doc_title);
        boolean canCopy = !BaseWebPresenter.canCopy(this);
        tv_title.setTextIsSelectable(canCopy);
        TextView tv_timeAndReadCount = view.findViewById(R.id.tv_timeAndReadCount);
        TextView tv_newsSources = view.findViewById(R.id.tv_newsSources);
        TextView tv_Author = view.findViewById(R.id.tv_Author);
        ((NewsDetailPresenter) presenter).setTimeAnReadCount(tv_timeAndReadCount, tv_newsSources, tv_Author, response.article);
        TextView tv_channel = view.findViewById(R.id.tv_channel);
        if (tv_channel != null) {
            NewsDetailBean article = response.article;
            boolean isChannelExist = !TextUtils.isEmpty(article.original_channel_name);
            NewsCommonUtils.setVisibility(tv_channel, isChannelExist ? View.VISIBLE : View.GONE);
            if (isChannelExist) {
                String originalChannel = article.original_channel_name;
                // Channel names longer than five characters are cut to five plus an ellipsis:
                // "ABCDEFG" becomes "ABCDE...".
                String text = originalChannel.length() > 5 ? originalChannel.substring(0, 5) + "..." : originalChannel;
                tv_channel.setText(text);
            }
            // A click opens original_channel_url only when it is non-empty; otherwise the click
            // does nothing.
            tv_channel.setOnClickListener(v -> {
                String url = article.original_channel_url;
                if (!TextUtils.isEmpty(url)) {
                    JumpUtils.activityJump(this, url);
                }
            });
        }
    }

    /**
     * flag true sends the collect event code and name, false sends the cancel code and name, both
     * tagged with the article's ids, channel, title and URL. Nothing is sent before an article
     * exists.
     */
    public void collectionAnalytics(boolean flag) {
        if (article == null) return;
        Analytics builder = Analytics.createBuilder(getApplicationContext(),
                flag ? "A0024" : "A0124", getSWPagerMsg(),
                false)
                .setEventName(flag ? "点击收藏" : "取消收藏")
                .setObjectId(article.mlf_id)
                .setSelfObjectId(article.id)
                .setClassId(article.channel_id)
                .setClassShortName(article.channel_name)
                .setObjectShortName(article.doc_title)
                .setLinkUrl(article.url)
                .setObjectType("C01")
                .build();
        builder.send();
    }

    /**
     * Reads the article id, source channel and chlId from the intent and keeps the request in
     * mRequest, so reLoad, collection and likes reuse the same id.
     */
    public void loadNewsDetail() {
        articleId = JumpUtils.getString("id", getIntent());//新闻ID
        String from_channel = JumpUtils.getString("from_channel", getIntent());//频道id
        mRequest = new GetNewsDetailRequest(articleId, from_channel);
        mRequest.chlId = JumpUtils.getString("chlId", getIntent());
        chlId = mRequest.chlId;
        loadData(mRequest, true);
    }

    public void loadData(GetNewsDetailRequest request, boolean isFirst) {
        ((NewsDetailPresenter) presenter).getNewsDetail(baseView(), request, isFirst);
    }

    long start;

    /**
     * Overridable hooks, both true here. finish checks isUploadReadTime before reporting reading
     * time.
     */
    public boolean needUploadReadTime() {
        return true;
    }

    public boolean isUploadReadTime() {
        return true;
    }

    /**
     * Failure of request code 1: the presenter shows the error state and returns a Timer, which is
     * kept so that onDestroy can cancel it.
     */
    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    public void getNewsDetailFail(String errorMsg, int errorCode) {
        timer = NewsDetailPresenter.getNewsDetailFail(ll_bottom, lv_loading, errorCode, errorMsg, articleId, this, false);
    }

    /**
     * A null response or article shows a 404 loading error. Otherwise article is stored first,
     * because hasAds reads it. Every ad outcome (error, no ads, ads) ends in processResponse, and
     * only a delivered ad list replaces mAdsList, so the page is built with or without ads.
     */
    @MvpNetResult(netRequestCode = 1)
    @CallSuper
    public void getNewsDetailSuccess(NewsDetailResponse response) {
        if (response == null || response.article == null) {
            Utils.showLoadingError(lv_loading, 404);
            return;
        }
        article = response.article;
        if (hasAds()) {
            AdsUtil.INSTANCE.getArticleAds(article.channel_id, new AdCallback() {
                @Override
                public void onError(@NonNull String s) {
                    processResponse(response);
                }

                @Override
                public void onGetAds(@NonNull List<AdResult> list) {
                    mAdsList.clear();
                    mAdsList.addAll(list);
                    processResponse(response);
                }

                @Override
                public void onNoAds(@NonNull ErrorEnum errorEnum) {
                    processResponse(response);
                }
            });
        } else {
            processResponse(response);
        }
    }

    /**
     * Ads are fetched only for doc_type 2, 7 or 9. The article must already be set.
     */
    protected boolean hasAds() {
        return article.doc_type == 2 || article.doc_type == 7 || article.doc_type == 9;
    }

    /**
     * Copies counters and state from the article and builds the share data. The share image is the
     * first list picture or null, and the link is share_url or, when that is empty, url. It then
     * sets the share and audio buttons, stops loading, fills the bottom bar and header, starts
     * page analytics, loads the first comments when comments are on, and schedules the read-time
     * upload.
     */
    private void processResponse(NewsDetailResponse response) {
        title = response.article.doc_title;
        commentNum = response.article.comment_count;
        likeCount = response.article.like_count;
        isKeep = response.article.followed;
        liked = response.article.liked;
        String sharePic = Utils.getSize(article.list_pics) == 0 ? null : article.list_pics.get(0);
        String shareSummary = article.summary;
        // For channel category 3, when the news_detail_local_number_share_summary resource is on,
        // the share summary becomes "parent channel·channel" instead of the article summary.
        if (article.channel_category_id == 3
                && getResources().getBoolean(R.bool.news_detail_local_number_share_summary)) {
            shareSummary = article.parent_channel_name + "·" + article.channel_name;
        }
        shareBean = new UMengToolsInit.ShareBean(article.doc_title, TextUtils.isEmpty(article.share_url) ? article.url : article.share_url, sharePic, shareSummary);
        TitleView titleView = this.titleView;
        if (titleView != null) {
            if (news_detail_Top_showShare) {
                Utils.setVisibility(titleView.getTv_right_one(), article.support_share ? View.VISIBLE : View.GONE);         //头部分享按钮
            } else {
                Utils.setVisibility(titleView.getTv_right_one(), View.GONE);         //头部分享按钮
            }
            showTitleVoice();
        }

        if (!news_detail_bottom_showShare) {
            Utils.setVisibility(itl_bottom_share, View.GONE);         //底部分享按钮
        } else {
            Utils.setVisibility(itl_bottom_share, article.support_share ? View.VISIBLE : View.GONE);         //底部分享按钮
        }
        if (lv_loading != null)
            lv_loading.stopLoading();
        initBottomLayout();

        initRecyclerViewData(response);
        onPageStart();
        NewsDetailPresenter.onSHWAnalyticsEvent(article, 0, null);
        if (article.comment_level != 0 && useNewStyle()) {
            loadComment(LoadType.LOAD);
        }
        uploadLoadTimePair = NewsApplication.scheduleReadTime(true,
                article != null ? article.id : null,
                response.t);
    }

    /**
     * Failure of request code 2 (collection) only shows the server message; isKeep is left
     * unchanged.
     */
    @MvpNetResult(isSuccess = false, netRequestCode = 2)
    @CallSuper
    public void newsCollectionFail(String msg, int errorCode) {
        ToastUtils.showMessage(this, msg);
    }

    /**
     * isKeep still holds the state before the toggle, so the toast, label, events and
     * article.followed use its inverse, and isKeep is flipped last. Example: isKeep false gives
     * the collect message and event, sets followed to true, and leaves isKeep true.
     */
    @MvpNetResult(netRequestCode = 2)
    @CallSuper
    public void newsCollectionSuccess(BaseResponse response) {
        ToastUtils.show(this, !isKeep ? "收藏成功" : "取消收藏成功");
        NewsDetailPresenter.setBottomCollectionText(itl_collection, !isKeep);
        if (article != null) {
            SWUtil.report(SWUtil.create(!isKeep ? "news_collect" : "news_collect_cancel")
                    .put("news_id", article.id));
            collectionAnalytics(!isKeep);
            article.followed = !isKeep;
        }
        isKeep = !isKeep;
    }

    /**
     * Result of request code 6. The old style removes the first hot comment with the same id from
     * the article; only when one was removed does it lower comment_count and refresh the bottom
     * bar. It then rebuilds the hot comment rows. The new style removes the bean by list equality,
     * lowers commentNum and refreshes the count, then reports the delete to both analytics paths.
     */
    @MvpNetResult(netRequestCode = 6)
    public void commentDelSuccess(BaseResponse response, NewsCommentBean bean) {
        if (!useNewStyle()) {
            boolean removed = false;
            Iterator<NewsCommentBean> iterator = article.hot_comments.iterator();
            while (iterator.hasNext()) {
                if (Objects.equals(iterator.next().id, bean.id)) {
                    iterator.remove();
                    removed = true;
                    break;
                }
            }
            if (removed) {
                article.comment_count -= 1;
                initBottomLayout();
            }
            initHotComment(article);
            adapter.notifyDataSetChanged();
            ToastUtils.show(this, "删除成功");
            return;
        }
        int indexOf = adapter.getData().indexOf(bean);
        if (indexOf != -1) {
            adapter.getData().remove(indexOf);
            adapter.notifyDataSetChanged();
            commentNum--;
            updateCommentCount();
        }
        ToastUtils.show(this, "删除成功");
        SWUtil.report(SWUtil.create("news_comment_delete").put("comment", bean.content).put("news_id", bean.channel_article_id)
                .put("page_type", "评论页"));
        NewsBean article = this.article;
        if (article != null) {
            Analytics.createBuilder(this, "A0123", "评论页", false)
                    .setEventName("删除评论")
                    .setObjectId(article.mlf_id)
                    .setSelfObjectId(article.id)
                    .setClassId(article.channel_id)
                    .setClassShortName(article.channel_name)
                    .setObjectShortName(article.doc_title == null ? article.list_title : article.doc_title)
                    .setLinkUrl(article.url)
                    .setObjectType("C01")
                    .build().send();
        }
    }

    /**
     * Failure overload for request code 6: only the server message is shown, and the list is
     * untouched.
     */
    @MvpNetResult(isSuccess = false, netRequestCode = 6)
    public void commentDelSuccess(String msg, int errorCode, NewsCommentBean bean) {
        ToastUtils.showMessage(this, msg);
    }

    /**
     * When isShow is false the back button only calls disMissTitle; otherwise it does the normal
     * back handling and reports the return click.
     */
    @Override
    protected void onLeftOneClick(View v) {
        if (!isShow) {
            disMissTitle();
            return;
        }

        super.onLeftOneClick(v);
        Utils.sendStatistics(
                Utils.createSWBuilder("\u70b9\u51fb\u201c\u8fd4\u56de\u201d", "900002", "AppTabClick", "新闻详情页")
                        .addParam("clickTabName", "返回")
                        .putExtra(null, "se_objectType", "C01")
        );
    }

    /**
     * Called when an activity you launched exits, giving you the requestCode
     * you started it with, the resultCode it returned, and any additional
     * data from it.  The <var>resultCode</var> will be
     * {@link #RESULT_CANCELED} if the activity explicitly returned that,
     * didn't return any result, or crashed during its operation.
     * <p>
     * <p>You will receive this call immediately before onResume() when your
     * activity is re-starting.
     * <p>
     *
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param data        An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The web view receives every result. Its JS interface is skipped for the login codes this
        // activity replays itself (1001, 10090, 3001, 4001), so those are not handled twice.
        UMengTools.onActivityResult(this, requestCode, resultCode, data);
        if (bwv_news_detail != null) {
            bwv_news_detail.onActivityResult(requestCode, resultCode, data);
            if (requestCode != 1001
                    && requestCode != TO_LOGIN_REPLY_REQUEST
                    && requestCode != TO_LOGIN_COMMENT_REQUEST
                    && requestCode != 10090)
                NewsJavaScriptObjectInterface.onActivityResult(javaScriptObjectInterface, resultCode, requestCode, bwv_news_detail, data);
        }

        // -1 is Activity.RESULT_OK. Only a successful reply or new comment shows the success toast
        // and may insert the returned comment at the top.
        if (resultCode == -1) {
            if (requestCode == BOTTOM_COMMENT_REPLY_REQUEST_CODE) {
                if (useNewStyle()) {
                    showNewSuccessStyle("回复成功", data);
                }
                if (article != null) {
                    Analytics.AnalyticsBuilder builder = Analytics.createBuilder(getApplicationContext(), "A0023", "新闻详情页", false)
                            .setEventName("发表评论成功")
                            .setObjectId(article.mlf_id)
                            .setSelfObjectId(article.id)
                            .setClassId(article.channel_id)
                            .setClassShortName(article.channel_name)
                            .setObjectShortName(article.doc_title)
                            .setLinkUrl(article.url)
                            .setObjectType("C01");
                    builder.build().send();
                }
            } else if (requestCode == ADD_COMMENT_REQUEST) {
                if (useNewStyle())
                    showNewSuccessStyle("评论成功", data);
            }
        }
        // The replays below run only when the user is now logged in. Each repeats the action that
        // asked for login and then reloads the comment list, so the rows reflect the logged-in
        // user.
        if (!XSBCoreApplication.getInstance().isLogin())
            return;//如果没有登录直接返回
        if (requestCode == 1001) {
            NewsDetailPresenter.newsCollection(activity(), mRequest.id, false);
            refreshCommentListByLogin();
        } else if (requestCode == 10090) {
            // Replays the article like with the same optimistic update as collectionOrZan: for
            // example like_count 5 becomes 6 on the article and in the bottom bar.
            NewsDetailPresenter.newsZan(article, activity(), mRequest.id, liked);
            if (!liked) {
                liked = true;
                article.liked = true;
                article.like_count++;
                NewsDetailPresenter.setZanNum(itl_bottom_zan, liked, ++likeCount);
                Analytics.createBuilder(getApplicationContext(), "A0021", "新闻详情页", false)
                        .setEventName("点击点赞")
                        .setObjectId(article.mlf_id)
                        .setSelfObjectId(article.id)
                        .setClassId(article.channel_id)
                        .setClassShortName(article.channel_name)
                        .setObjectShortName(article.doc_title)
                        .setLinkUrl(article.url)
                        .setObjectType("C01")
                        .build().send();
            }
            refreshCommentListByLogin();
        } else if (requestCode == TO_LOGIN_REPLY_REQUEST) {//登录成功后跳到编辑页面
            NewsDetailPresenter.jump(getVideo_rel_id(), activity(), article, R.id.rtv_say, ADD_COMMENT_REQUEST);
            refreshCommentListByLogin();
        } else if (requestCode == TO_LOGIN_COMMENT_REQUEST) {
            // item was stored by onItemClick or clickReply before the login screen opened.
            jumToReplyComment(item);
            refreshCommentListByLogin();
        } else if (requestCode == 100901) {
            // zanBean was stored by onClick before login was requested with code 100901.
            if (!zanBean.liked) {
                presenter.onCommentZanEvent(this, article, "新闻详情页", "评论点赞");
            }
            NewsDetailPresenter.commentZan(this, zanBean, adapter, NewsApplication.getApi().likeNewsComment(new GetNewsCommentZanRequest(zanBean.id)));
            refreshCommentListByLogin();
        }
    }

    /**
     * Routes the base class's result path into onActivityResult so both entry points share one
     * handler.
     */
    @Override
    public void onActivityResultBase(int requestCode, int resultCode, @Nullable Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The new comment is put at the top only while sorting by latest, where the top is where it
     * belongs; in hot sort only the toast is shown. The 100 ms delay defers the insertion to a
     * later pass of the list's message queue.
     */
    private void showNewSuccessStyle(String content, Intent data) {
        if (requestType == CommentType.LATEST) {
            if (data != null) {
                final NewsCommentBean bean = data.getParcelableExtra("key_comment_bean");
                if (bean != null) {
                    if (xrv_newsDetail != null) {
                        xrv_newsDetail.postDelayed(() -> insertCommentToTop(bean), 100);
                    }
                }
            }
        }
        showSuccess(content);
    }

    /**
     * Overlays a toast view on the window's decor view, at the bottom and 68 dp up (204 px on a
     * density-3 screen). Its check button cancels the removal timer, removes the overlay, switches
     * a hot sort to latest, and scrolls to the first comment. Otherwise the overlay is removed
     * after 3000 ms.
     */
    private void showSuccess(String content) {
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        ViewGroup view = (ViewGroup) getLayoutInflater().inflate(R.layout.item_comment_success_toast, decorView, false);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.gravity = Gravity.BOTTOM;
        float dp = 68;
        layoutParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        RoundTextView rtv_toast_msg = view.findViewById(R.id.rtv_toast_msg);
        rtv_toast_msg.setText(content);
        View rtv_check = view.findViewById(R.id.rtv_check);
        rtv_check.setOnClickListener(v -> {
            mTimer.cancel();
            decorView.removeView(view);
            if (requestType == CommentType.HOT) {
                mCommentSelector.selectLatest();
                scrollToFirstComment();
                return;
            }
            scrollToFirstComment();
        });
        decorView.addView(view);
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so the view is removed through
                // runOnUiThread.
                runOnUiThread(() -> decorView.removeView(view));
            }
        }, 3000);
    }

    /**
     * With comments, scrolls to position headerSize + 1 (for example 2 with one header), offset by
     * the comment title's height, or 100 px when that view is missing. With no comments it reads
     * RecyclerView's private mRecycler and mState by reflection so it can call scrollVerticallyBy
     * with the full scroll range, moving to the bottom. Reflection errors are only logged.
     */
    private void scrollToFirstComment() {
        if (xrv_newsDetail == null) return;
        LinearLayoutManager layoutManager = (LinearLayoutManager) xrv_newsDetail.getLayoutManager();
        if (layoutManager == null) return;
        int headerSize = xrv_newsDetail.getheaderViews().size();
        int position = adapter.getItemCount() == 0 ? 0 : headerSize + 1;
        if (position == 0) {
            // 没有评论时，通过反射取得 Recycler 和 State，直接滚动到列表底部
            try {
                Field recyclerField = RecyclerView.class.getDeclaredField("mRecycler");
                recyclerField.setAccessible(true);
                RecyclerView.Recycler recycler = (RecyclerView.Recycler) recyclerField.get(xrv_newsDetail);
                Field stateField = RecyclerView.class.getDeclaredField("mState");
                stateField.setAccessible(true);
                RecyclerView.State state = (RecyclerView.State) stateField.get(xrv_newsDetail);
                layoutManager.scrollVerticallyBy(xrv_newsDetail.computeVerticalScrollRange(), recycler, state);
            } catch (NoSuchFieldException e) {
                LogUtils.error("reflect error, no such field, msg = " + e.getLocalizedMessage());
            } catch (IllegalAccessException e) {
                LogUtils.error("reflect error, no permission to access recyclerView field");
            }
            return;
        }
        layoutManager.scrollToPositionWithOffset(position,
                mCommentTitleContainer != null ? mCommentTitleContainer.getHeight() : 100);
    }

    /**
     * Old style does nothing. In hot sort the switch to latest is handed to the selector. In
     * latest sort isLogin = true forces a paging reset even though the sort is unchanged, followed
     * by a fresh LOAD.
     */
    private void refreshCommentListByLogin() {
        if (!useNewStyle()) return;
        if (requestType == CommentType.HOT) {
            mCommentSelector.selectLatest();
        } else {
            onChangeRequestType(CommentType.LATEST, true);
            loadComment(LoadType.LOAD);
        }
    }

    @OnClick({R2.id.rtv_bottom_comment, R2.id.itl_comment, R2.id.itl_bottom_zan, R2.id.itl_collection, R2.id.itl_bottom_share})
    @Optional
    @Override
    public void onClick(View v) {
        // Ignores the tap, apart from disMissTitle, while isShow is false; the same rule applies
        // to share through onRightClick.
        if (!isShow) {
            disMissTitle();
            return;
        }
        int viewId = v.getId();
        // Among the comment entry views, only rtv_say and rtv_empty need login, which returns
        // through TO_LOGIN_REPLY_REQUEST. In the new style itl_comment scrolls to the comments,
        // and the other views open the comment screen with request code -1. Each view then reports
        // its own click event.
        if (viewId == R.id.itl_comment
                || viewId == R.id.rtv_more
                || viewId == R.id.rtv_say
                || viewId == R.id.rtv_empty) {
            if (viewId != R.id.itl_comment && viewId != R.id.rtv_more
                    && !Utils.ensureLoggedIn(this, TO_LOGIN_REPLY_REQUEST)) {
                return;
            }
            if (useNewStyle()) {
                if (viewId == R.id.itl_comment) {
                    scrollToFirstComment();
                } else {
                    NewsDetailPresenter.jump(getVideo_rel_id(), activity(), article, viewId, -1);
                }
            } else {
                NewsDetailPresenter.jump(getVideo_rel_id(), activity(), article, viewId, -1);
            }

            if (viewId == R.id.itl_comment) {
                presenter.onEvent("\u70b9\u51fb\u201c\u8bc4\u8bba\u201d\uff0c\u8fdb\u5165\u8bc4\u8bba\u5217\u8868", "900003", "AppTabClick", "新闻详情页", article, null, null, null, null, "评论按钮");
            }
            if (viewId == R.id.rtv_more) {
                presenter.onEvent("\u8bc4\u8bba\u2192\u70b9\u51fb\u201c\u67e5\u770b\u66f4\u591a\u795e\u8bc4\u8bba\u201d", "900007", "AppTabClick", "新闻详情页", article, null, null, null, null, "查看更多神评论");
            }
            if (viewId == R.id.rtv_say) {
                presenter.onEvent("\u8bc4\u8bba\u2192\u70b9\u51fb\u201c\u6765\uff0c\u8bf4\u4e24\u53e5\u201c", "900008", "AppTabClick", "新闻详情页", article, null, null, null, null, "来，说两句");
            }
        } else if (viewId == R.id.civ_extra) {
            // Opens the illustration's relation_data, with a flag that keeps the video alive when
            // the next page is destroyed.
            Object tag = v.getTag(R.id.tag_item_position);
            if (tag instanceof NewsDetailBean.IllustrationBean) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isDestroyVideoWhenDestroy", false);
                NewsDetailBean.IllustrationBean illustrationBean = (NewsDetailBean.IllustrationBean) tag;
                JumpUtils.activityJump(this, illustrationBean.relation_data, bundle);
            }
        } else if (viewId == R.id.itl_collection) {
            collectionOrZan(true);
        } else if (viewId == R.id.itl_bottom_zan) {
            collectionOrZan(false);
        } else if (viewId == R.id.itl_bottom_share) {
            onRightClick(v, 4);
        } else if (v.getId() == R.id.itl_zan) {
            // The comment is stored before the login check, so that a login returning with code
            // 100901 can repeat the like. The like event is reported only when the comment was not
            // liked yet.
            zanBean = (NewsCommentBean) v.getTag(R.id.xsb_view_tag_item);
            if (Utils.ensureLoggedIn(this, 100901)) {
                if (!zanBean.liked) {
                    presenter.onCommentZanEvent(this, article, "新闻详情页", "评论点赞");
                }
                NewsDetailPresenter.commentZan(this, zanBean, adapter, NewsApplication.getApi().likeNewsComment(new GetNewsCommentZanRequest(zanBean.id)));
            }
        } else if (v.getId() == R.id.rtv_bottom_comment) {
            // Needs login. The register-source tag is set to 1, and ADD_COMMENT_REQUEST makes
            // onActivityResult show "评论成功" and insert the new comment.
            if (!Utils.ensureLoggedIn(this, TO_LOGIN_REPLY_REQUEST)) {
                return;
            }
            XSBCoreApplication.getInstance().setTag(R.id.fourPowerAnalysis_toRegisterId, 1);
            NewsDetailPresenter.jump(getVideo_rel_id(), activity(), article, viewId, ADD_COMMENT_REQUEST);
        } else if (v.getId() == R.id.img_share_weChat) {
            sharePlatformType(PlatformType.WEIXIN);
        } else if (v.getId() == R.id.img_share_weChatFriend) {
            sharePlatformType(PlatformType.WEIXIN_CIRCLE);
        } else if (v.getId() == R.id.img_share_qq) {
            sharePlatformType(PlatformType.QQ);
        } else if (v.getId() == R.id.img_share_dingDing) {
            sharePlatformType(PlatformType.DINGDING);
        } else if (v.getId() == R.id.img_share_more) {
            showShare();
        } else if (v.getId() == R.id.itl_zan) {
            if (!useNewStyle()) return;
            NewsCommentBean item = (NewsCommentBean) v.getTag(R.id.xsb_view_tag_item);
            if (type != 1 && !item.liked) {
                LogUtils.info("----------onClick-------------->" + type);
                SWUtil.report(SWUtil.create("news_comment_like").put("news_id", item.channel_article_id));
                NewsBean article = this.article;
                Analytics.createBuilder(this, "A0021", "评论页", false)
                        .setEventName("评论点赞")
                        .setObjectId(article.mlf_id)
                        .setSelfObjectId(article.id)
                        .setClassId(article.channel_id)
                        .setClassShortName(article.channel_name)
                        .setObjectShortName(article.doc_title == null ? article.list_title : article.doc_title)
                        .setLinkUrl(article.url)
                        .setObjectType("C01")
                        .build().send();
            }
            NewsDetailPresenter.commentZan(this, item, adapter,
                    type == 1 ? NewsApplication.getApi().likeCommunityPost(new CommunityZanRequest(item.id, 2)) : NewsApplication.getApi().likeNewsComment(new GetNewsCommentZanRequest(item.id)));

        }
    }

    /**
     * Keeps the event so getSubscribeEvent can return it later.
     */
    @Override
    public void saveSubscribeEvent(Zjrb_Save_cp_subscribe_event events) {
        this.events = events;
    }

    /**
     * An animation callback whose start and end x are equal clears isBottomAnim; other values
     * leave it unchanged.
     */
    @Override
    public void onAnimationIng(int which_menu, int begin_x, int end_x) {
        if (end_x == begin_x) {
            isBottomAnim = false;
        }
    }

    /**
     * Returns null here; subclasses with video supply an id that the comment screens receive
     * through NewsDetailPresenter.jump.
     */
    public String getVideo_rel_id() {
        return null;
    }

    public void setShareTitleRight() {
        ShareUtils.setTitleRightIcon(titleView, R.drawable.app_navigation_icon_share);
    }

    ShareDialog shareDialog;

    /**
     * Passes location fixes to the web view through the JS interface helper.
     */
    @Override
    public void onLocationCallBack(AMapLocation location, int code) {
        NewsJavaScriptObjectInterface.onLocationCallBack(getWebView(), location);
    }

    /**
     * Passes permission results to the share dialog when it is showing, to the web view, and to
     * the JS interface, so whichever asked for the permission gets the answer.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (shareDialog != null && shareDialog.isShowing())
            shareDialog.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (bwv_news_detail != null) {
            bwv_news_detail.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        NewsJavaScriptObjectInterface.onRequestPermissionsResult(javaScriptObjectInterface, requestCode, permissions, grantResults, getWebView());
    }

    /**
     * Gives the article the bottom share view before opening the dialog, and keeps the dialog so
     * permission results can reach it.
     */
    public void showShare() {
        if (article != null)
            article.setItl_bottom_share(itl_bottom_share);
        shareDialog = ShareUtils.showShareDialog(activity(), shareBean, article);
        Utils.sendStatistics(
            Utils.createSWBuilder("\u70b9\u51fb\u201c\u5206\u4eab\u201d", "900001", "AppTabClick", "新闻详情页")
                .addParam("clickTabName", "分享")
                .putExtra(null, "se_objectType", "C01")
        );
    }

    /**
     * Shows a "not installed" toast and stops when the platform is not supported. Otherwise it
     * shares shareBean. On start, and only for the two platform types tested in onStart2, it marks
     * the article shared and reports the share event with the page type.
     */
    public void sharePlatformType(PlatformType platformType) {
        if (!UMengTools.isSupported(this, platformType, null)) {
            ToastUtils.show(this, "您尚未安装" + platformType.getName());
            return;
        }
        if (article != null)
            article.setItl_bottom_share(itl_bottom_share);
        UMengToolsInit.sharePlatformType(this, platformType, shareBean, ShareUtils.createShareListener(new ShareUtils.OnShareListener() {
            @Override
            public void onStart2(PlatformType platformType) {
                if (platformType == PlatformType.WEIXIN || platformType == PlatformType.WEIXIN_CIRCLE) {
                    if (article != null) {
                        article.shareSuccess();
                        String pageType = ShareUtils.pageTypeName(article.pageType);
                        LogUtils.info("----------sharePlatformType---onStart--->" + pageType);
                        Analytics.createBuilder(NewsDetailActivity.this, "A0022", pageType, false)
                                .setEventName("分享到" + ShareUtils.platformName(platformType) + "成功")
                                .setAction(ShareUtils.platformName(platformType))
                                .setObjectId(article.mlf_id)
                                .setSelfObjectId(article.id)
                                .setClassId(article.channel_id)
                                .setClassShortName(article.channel_name)
                                .setObjectShortName(article.list_title)
                                .setLinkUrl(article.url)
                                .setObjectType("C01")
                                .build().send();
                    }
                }
            }
        }, NewsDetailActivity.this, null, article));

    }

    @Override
    public void showProgressDialog(String msg) {
        if (lv_loading != null) {
            lv_loading.startLoading(msg);
        }
    }

    /**
     * The audio button is visible only when audio_url is non-empty. Its icon shows whether this
     * article is the one playing. The registered player callbacks keep the icon in step with play
     * state and player release, and onDestroy removes them.
     */
    public void showTitleVoice() {
        Utils.setVisibility(titleView.getImb_right_one(), TextUtils.isEmpty(article.audio_url) ? View.GONE : View.VISIBLE);
        if (titleView.getImb_right_one() != null) {
            boolean isPlay = NewsNoPicViewHolder.isPlayCurrent(article.id);
            titleView.getImb_right_one().setImageResource(isPlay ? R.drawable.nav_bar_play_btn_select : R.drawable.nav_bar_play_btn_normal);
            playerCallbacks = new AbsPlayerCallbacks() {
                @Override
                public void onPlayState(boolean isPlay) {
                    if (isPlay) {
                        boolean playCurrent = NewsNoPicViewHolder.isPlayCurrent(article.id);
                        if (playCurrent)
                            titleView.getImb_right_one().setImageResource(com.pribevan.xsb_news_common.R.drawable.nav_bar_play_btn_select);
                        else
                            titleView.getImb_right_one().setImageResource(com.pribevan.xsb_news_common.R.drawable.nav_bar_play_btn_normal);
                    } else {
                        titleView.getImb_right_one().setImageResource(com.pribevan.xsb_news_common.R.drawable.nav_bar_play_btn_normal);
                    }
                }

                @Override
                public void onPlayerRelease() {
                    titleView.getImb_right_one().setImageResource(com.pribevan.xsb_news_common.R.drawable.nav_bar_play_btn_normal);
                }
            };
            AudioPlayer.getInstance().addPlayerCallbacks(playerCallbacks);
        }
    }

    /**
     * Empty hook called when a click arrives while isShow is false.
     */
    public void disMissTitle() {

    }

    @Override
    protected void onRightTwoClick(View v) {

    }

    /**
     * Typed self-references used where an Activity or IBaseView argument is needed.
     */
    private NewsDetailActivity activity() {
        return this;
    }

    private IBaseView baseView() {
        return this;
    }

    /**
     * from 4 is the share button, guarded by isShow like onClick. from 2 starts audio playback of
     * the article and sets RESULT_OK (-1) as the activity result.
     */
    @Override
    public void onRightClick(View v, int from) {
        if (4 == from) {
            if (!isShow) {
                disMissTitle();
                return;
            }
            showShare();
        } else if (2 == from) {
            AudioPlayerCompat.playArticle(article, System.currentTimeMillis());
            setResult(-1);
        }
    }

    /**
     * Builds a new BaseWebPresenter for each call and forwards the subscription to the current web
     * view.
     */
    @Override
    public void subscribe_event(String key, String name, String key1, String name1) {
        new BaseWebPresenter(this).subscribe_event(getWebView(), key, name, key1, name1);
    }

    /**
     * Collecting needs login (code 1001) and sends the current isKeep; the toggle itself happens
     * in newsCollectionSuccess. Liking needs login (code 10090) and always sends the request. Only
     * the first like updates local state at once: liked, article.like_count and likeCount go up by
     * one and the like event is sent.
     */
    public void collectionOrZan(boolean isCollection) {
        if (isCollection) {
            if (!Utils.ensureLoggedIn(this, 1001)) {
                return;
            }
            XSBCoreApplication.getInstance().setTag(R.id.fourPowerAnalysis_toRegisterId, 2);
            NewsDetailPresenter.newsCollection(activity(), mRequest.id, isKeep);
        } else {
            if (!Utils.ensureLoggedIn(this, 10090)) {
                return;
            }
            if (article != null) {
                NewsDetailPresenter.newsZan(article, activity(), mRequest.id, liked);
                if (!liked) {
                    liked = true;
                    article.liked = true;
                    article.like_count++;
                    NewsDetailPresenter.setZanNum(itl_bottom_zan, liked, ++likeCount);
                    Analytics.createBuilder(getApplicationContext(), "A0021", "新闻详情页", false)
                            .setEventName("点击点赞")
                            .setObjectId(article.mlf_id)
                            .setSelfObjectId(article.id)
                            .setClassId(article.channel_id)
                            .setClassShortName(article.channel_name)
                            .setObjectShortName(article.doc_title)
                            .setLinkUrl(article.url)
                            .setObjectType("C01")
                            .build().send();
                }
            }
        }
    }

    /**
     * Empty because pull-to-refresh is disabled in initRecyclerView.
     */
    @Override
    public void onFlash() {
    }

    /**
     * Moves the paging cursor before asking for more. Latest sort uses the last row's id (type 1)
     * or its sort_number; hot sort advances the page, for example from 1 to 2. With an empty list
     * the cursor is left as is. The load-more event is sent with an empty NewsDetailBean.
     */
    @Override
    public void loadMore() {
        if (!useNewStyle()) return;
        int size = Utils.getSize(adapter.getData());
        if (size > 0) {
            if (type == 1) {
                if (requestType == CommentType.LATEST) {
                    NewsCommentAdapter conversationAdapter = (NewsCommentAdapter) adapter;
                    NewsCommentBean bean = (NewsCommentBean) conversationAdapter.getData().get(size - 1);
                    mCommentRequest.start = bean.id;
                } else {
                    hotPageNum++;
                    mCommentRequest.start = String.valueOf(hotPageNum);
                }
            } else {
                if (requestType == CommentType.LATEST) {
                    NewsCommentAdapter conversationAdapter = (NewsCommentAdapter) adapter;
                    NewsCommentBean bean = (NewsCommentBean) conversationAdapter.getData().get(size - 1);
                    mCommentRequest.start = bean.sort_number;
                } else {
                    hotPageNum++;
                    mCommentRequest.start = String.valueOf(hotPageNum);
                }
            }
        }
        loadComment(LoadType.MORE);

        if (type != 1) {
            NewsDetailBean article = new NewsDetailBean();
            Utils.sendStatistics(
                new NewsDetailPresenter().getSWBuilder("上拉加载", "A0012", "Load", "评论页", article)
                    .putExtra(null, "se_objectType", "C01")
            );
        }
    }

    /**
     * A repeated choice of the same sort returns early unless isLogin forces a reset. sort_type is
     * 0 for latest and 1 for hot, and the cursor is reset to match.
     */
    private void onChangeRequestType(CommentType type, boolean isLogin) {
        if (!isLogin && requestType == type)
            return;
        requestType = type;
        mCommentRequest.sort_type = requestType == CommentType.LATEST ? 0 : 1;
        resetRequestParams();
    }

    /**
     * Comment paging request built in initView. Its sort_type and start are changed in place by
     * the sort and paging methods, so every comment load sends its current state.
     */
    GetNewsCommentRequest mCommentRequest;

    /**
     * Remembers whether this is a first load or load-more, because the result callbacks need it to
     * stop the right indicator and merge the rows.
     */
    private void loadComment(LoadType loadType) {
        this.loadType = loadType;
        ((NewsDetailPresenter) this.presenter).getCommentList(mCommentRequest, type, COMMENT_LIST_REQUEST_CODE);
    }

    /**
     * Latest sort starts from a null cursor; hot sort starts at page "1", with hotPageNum set back
     * to match.
     */
    private void resetRequestParams() {
        if (requestType == CommentType.LATEST) {
            mCommentRequest.start = null;
        } else {
            hotPageNum = 1;
            mCommentRequest.start = String.valueOf(1);
        }
    }


    protected static final int COMMENT_LIST_REQUEST_CODE = 7;
    LoadType loadType;

    /**
     * Stops the loading indicator with an error text and shows the empty layout when no rows are
     * left. A failed load-more lowers hotPageNum again (never below 0), so the next attempt asks
     * for the same page: page 3 fails, becomes 2, and the retry raises it to 3 again.
     */
    @MvpNetResult(isSuccess = false, netRequestCode = COMMENT_LIST_REQUEST_CODE)
    public void getCommentListFail(String msg, int errorCode) {
        xrv_newsDetail.stopFlashOrLoad(loadType, getString(R.string.news_load_more_error));
        if (mEmptyLayout != null) {
            Utils.setVisibility(mEmptyLayout, Utils.isEmpty(adapter.getData()) ? View.VISIBLE : View.GONE);
        }
        if (loadType == LoadType.MORE) {
            if (hotPageNum > 0) {
                hotPageNum--;
            }
        }
    }


    @MvpNetResult(netRequestCode = COMMENT_LIST_REQUEST_CODE)
    public void getCommentListSuccess(NewsCommentResponse response) {
        // The list view receives the rows, the load type and whether more pages exist, and the
        // header count switches to the server's total.
        xrv_newsDetail.notifyComplete(loadType, response.comment_list, Utils.hasMore(response.comment_list));
        commentNum = response.comment_count;
        updateCommentCount();
    }

    /**
     * New style only. Zero comments uses the header_0 text and shows the empty layout; a positive
     * count fills the formatted header, for example with "12", and hides it.
     */
    private void updateCommentCount() {
        if (!useNewStyle()) return;
        String commentText = getString(com.pribevan.xsb_news_common.R.string.news_news_detail_comment_header_0);
        if (commentNum > 0)
            commentText = String.format(getString(com.pribevan.xsb_news_common.R.string.news_news_detail_comment_header), String.valueOf(commentNum));
        //评论数为0时显示空布局
        if (rtv_comment_count != null) {
            rtv_comment_count.setText(commentText);
        }
        if (mEmptyLayout != null) {
            Utils.setVisibility(mEmptyLayout, commentNum > 0 ? View.GONE : View.VISIBLE);
        }
    }


    /**
     * Marks the last hot comment so its row can be drawn as the final one. An old-style adapter
     * then gets the comments, whether commenting is on (comment_level not 0), and the comment
     * total.
     */
    public void initHotComment(NewsDetailBean newsDetailBean) {//初始化热门评论
        if (!NewsCommonUtils.isListEmpty(newsDetailBean.hot_comments)) {                //不为空的时候
            int length = newsDetailBean.hot_comments.size();                                   //查询item个数
            newsDetailBean.hot_comments.get(length - 1).isLastOne = true;                       //标记最后一个
        }
        if (adapter instanceof NewsBeanListAdapter) {
            ((NewsBeanListAdapter) adapter)
                    .setCommentData(newsDetailBean.hot_comments,
                            newsDetailBean.comment_level != 0)
                    .setCommentId(newsDetailBean.comment_count);                //设置评论总数
        }
    }

    /**
     * Repeats the first detail request with the same mRequest; returning true tells the loading
     * view the reload was handled.
     */
    @Override
    public boolean reLoad(View view) {
        loadData(mRequest, true);
        return true;
    }

    /**
     * Does nothing until an article exists. It builds the page-stay analytics object and keeps its
     * builder, so onPause can add the read percentage, and records the start time.
     */
    public void onPageStart() {
        if (article != null) {
            analytics = (analyticsBuilder = Analytics.createBuilder(getApplicationContext(),
                    getSWEventCode(),
                    getSWPagerMsg(),
                    true)
                    .setEventName(getSWPagerTitle())
                    .setObjectId(article.mlf_id)
                    .setSelfObjectId(article.id)
                    .setClassId(article.channel_id)
                    .setClassShortName(article.channel_name)
                    .setObjectShortName(article.doc_title)
                    .setLinkUrl(article.url)
                    .setObjectType("C01")
            ).build();
            resumeTime = System.currentTimeMillis();
        }

    }

    @Override
    protected void onPause() {
        if (bwv_news_detail != null) {
            bwv_news_detail.onPause();
        }
        super.onPause();
        // The stay event is sent once per start: only if more than 10 ms passed, after which
        // analytics is cleared so onResume builds a new one. resumeTime now holds the elapsed
        // time, not a timestamp.
        if (analytics != null && (resumeTime = System.currentTimeMillis() - resumeTime) > 10) {
            String percent = readPercent();
            analyticsBuilder.setPercentage(percent);
            analytics.send();
            analytics = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the article is still null, so onPageStart skips; processResponse
        // starts the analytics once data arrives.
        NewsDetailPresenter.onSHWAnalyticsEvent(article, 0, null);
        onPageStart();
        if (bwv_news_detail != null) {
            bwv_news_detail.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Visibility events use 0 on resume and after loading, and 1 on stop.
        NewsDetailPresenter.onSHWAnalyticsEvent(article, 1, null);
    }

    @Override
    public void onBackPressed() {
        // The video manager may consume back first (for example leaving full screen). Then web
        // history is walked back, and the activity finishes only when the web view cannot go back.
        if (!VideoPlayerViewManager.getInstance().onBackPressed(this)) {
            if (bwv_news_detail != null) {
                if (bwv_news_detail.canGoBack()) {
                    bwv_news_detail.goBack();
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
    }

    /**
     * Returned by the detail-failure handler and cancelled in onDestroy.
     */
    Timer timer;

    @Override
    public void finish() {
        // Reading time is reported from startReadTime whenever an article was loaded and the hook
        // allows it, before the normal finish.
        if (article != null && isUploadReadTime()) {
            NewsApplication.reportReadTime(article.id, startReadTime);
        }
        super.finish();
    }

    /**
     * Event code, page name and title for the page-stay analytics; subclasses can override them to
     * report as a different page.
     */
    public String getSWEventCode() {
        return "APS0010";
    }

    public String getSWPagerMsg() {
        return "新闻详情页";
    }

    public String getSWPagerTitle() {
        return "页面停留时长";
    }

    @Override
    public void onLoadUrlTitle(IBaseWebView baseWebView, String title) {
    }


    /**
     * Order matters. Resource flags and the loading listener come first. The script and style
     * strings are read before any web view exists, and the list is set up before loadNewsDetail
     * sends the request. Afterwards the network receiver is registered, the read clock started,
     * and the comment request built: for type 1 the intent id is its second argument, otherwise
     * its first. Its sort and cursor then follow requestType.
     */
    @Override
    public void initView(NewsDetailPresenter presenter) {

        if (getResources().getBoolean(R.bool.news_comment_hot_first)) {
            requestType = CommentType.HOT;
        }

        news_detail_bottom_showShare = getResources().getBoolean(R.bool.news_detail_bottom_showShare);
        news_detail_Top_showShare = getResources().getBoolean(R.bool.news_detail_Top_showShare);
        if (lv_loading != null) lv_loading.setListener(this);
        view_start = String.valueOf(System.currentTimeMillis() / 1000);
        if (presenter != null) {
            csscss = presenter.getUrlParamsString("csscss");
            jsjs = presenter.getUrlParamsString("jsjs");
        }
        initRecyclerView();
        setShareTitleRight();
        if (titleView != null) {
            Utils.setVisibility(titleView.getTv_right_one(), View.GONE);
        }
        loadNewsDetail();
        registerNetReceiver();
        startReadTime = System.currentTimeMillis();
        ClickTracker.setComment_short_word(rtv_bottom_comment);
        mCommentRequest = new GetNewsCommentRequest(type == 1 ? null : JumpUtils.getString("id", getIntent()),
                type == 1 ? JumpUtils.getString("id", getIntent()) : null);
        mCommentRequest.sort_type = requestType == CommentType.LATEST ? 0 : 1;
        resetRequestParams();
    }

    @Override
    public void registerNetReceiver() {
        // The receiver comes from a new BaseWebPresenter and listens for the video manager's
        // network filter; onDestroy unregisters it.
        receiver = new BaseWebPresenter(this).getNetChangeReceiver();
        registerReceiver(receiver, VideoPlayerViewManager.getNetIntentFilter());
    }

    @Override
    protected boolean isOnCallBackLocation() {
        return true;
    }

    /**
     * The presenter works out the fraction read from the web view and scrollHeight; onPause and
     * onDestroy report it.
     */
    public String readPercent() {
        return NewsDetailPresenter.readPercent(bwv_news_detail, scrollHeight, false);
    }

    @Override
    public IBaseWebView getWebView() {
        return bwv_news_detail;
    }

    @Override
    public View getWebViewParentView() {
        return xrv_newsDetail;
    }

    /**
     * Opens the operation dialog with whether the comment is the user's own and whether its type
     * is 1. Copy puts the text on the clipboard; delete goes to NewsCommentPresenter. Reply stores
     * the comment first, so a login returning with TO_LOGIN_COMMENT_REQUEST can continue the
     * reply.
     */
    @Override
    public void onLongClick(View v, NewsCommentBean item, int position) {
        Activity activity = activity();
        NewsCommentOperateDialog.showDialog(getSupportFragmentManager(), item.own,item.type == 1,new NewsCommentOperateDialog.OperateListener() {
            @Override
            public void clickCopy() {
                CommonExtKt.copyToClipBoard(activity, item.content);
                ToastUtils.showMessage(activity, activity.getResources().getString(R.string.news_comment_copy_success));
            }

            @Override
            public void clickReply() {
                NewsDetailActivity.this.item = item;
                if (!Utils.ensureLoggedIn(activity, TO_LOGIN_COMMENT_REQUEST)) return;
                jumToReplyComment(item);
            }

            @Override
            public void clickDelete() {
                NewsCommentPresenter.onLongClick(activity(), baseView(), item);
            }
        });
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // The empty-state button acts like a normal click. A comment row starts a reply, storing
        // the comment in case login is needed first. A news row opens that article.
        if (view.getId() == R.id.rtv_empty) {
            onClick(view);
        } else if (item instanceof NewsCommentBean) {
            this.item = item;
            if (!Utils.ensureLoggedIn(this, TO_LOGIN_COMMENT_REQUEST)) return;
            jumToReplyComment(item);
        } else if (item instanceof NewsBean) {
            NewsJumpUtils.jumpToNews((NewsBean) item, this, view);
        }
    }

    /**
     * A null item is ignored; any other item must be a NewsCommentBean.
     * BOTTOM_COMMENT_REPLY_REQUEST_CODE brings the outcome back to onActivityResult, which shows
     * "回复成功" and inserts the reply.
     */
    private void jumToReplyComment(Object item) {
        if (item == null) return;
        NewsDetailPresenter.jumpComment(this, (NewsCommentBean) item, articleId, BOTTOM_COMMENT_REPLY_REQUEST_CODE);
        Utils.sendStatistics(
                ((NewsDetailPresenter) presenter).getSWBuilder("评论点击回复", "900009",
                        "Comment", "新闻详情页", article)
                        .addParam("commentType", "评论")
                        .putExtra(null, "se_objectType", "C01")
        );
    }

    /**
     * Pending reply target kept across the login screen; typed as Object because onItemClick
     * stores its untyped item.
     */
    private Object item;

}
