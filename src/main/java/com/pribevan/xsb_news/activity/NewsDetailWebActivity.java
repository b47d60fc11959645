/*
 * Shows a news article as an H5 page in a web view, with a native bottom bar for comments, likes,
 * collection and sharing. initView reads the article id from the launch intent, and loadData asks
 * the presenter for the details. The presenter answers through the @MvpNetResult methods: request
 * code 1 fills the article, the share data and the web view, and code 2 reports a collection
 * toggle. Actions that need a login pass a request code to Utils.checkLogin, and onActivityResult
 * carries the action on once the user is logged in. The lifecycle callbacks feed reading time and
 * scroll depth into several analytics reports.
 */
package com.pribevan.xsb_news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.listen.AudioPlayerCompat;

import com.pribevan.application.NewsApplication;
import com.pribevan.commone.i.IAnimationIng;
import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.UMengToolsInit;
import com.pribevan.utils.NewsJumpUtils;
import com.pribevan.utils.ShareUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.item.ImgTextLayout;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.web.BaseWebActivity;
import com.pribevan.web.BaseWebPresenter;
import com.pribevan.web.IProgressWebView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.R2;
import com.pribevan.xsb_news.bean.NewsDetailBean;
import com.pribevan.xsb_news.presenter.NewsDetailPresenter;
import com.pribevan.xsb_news.request.GetNewsDetailRequest;
import com.pribevan.xsb_news.response.NewsDetailResponse;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_statistics.SWBuilder;
import com.pribevan.xsb_statistics.SWUtil;

import java.util.Timer;

/**
 * 纯webViewh5方式 新闻详情
 */

public class NewsDetailWebActivity extends BaseWebActivity implements IProgressWebView, IAnimationIng {
    /**
     * Copied from the intent's "chlId" extra each time loadData builds a request.
     */
    public String chlId;
    @BindView(R2.id.itl_bottom_zan)
    @Nullable
    ImgTextLayout itl_bottom_zan;
    @BindView(R2.id.itl_bottom_share)
    @Nullable
    ImgTextLayout itl_bottom_share;
    @BindView(R2.id.itl_comment)
    @Nullable
    ImgTextLayout itl_comment;
    @BindView(R2.id.itl_collection)
    @Nullable
    ImgTextLayout itl_collection;
    @BindView(R2.id.rtv_bottom_comment)
    @Nullable
    RoundTextView rtv_bottom_comment;
    @BindView(R2.id.ll_bottom)
    @Nullable
    LinearLayout ll_bottom;
    /**
     * Both flags are read from boolean resources in initView and can only hide the share buttons;
     * the article's support_share decides whether they may show.
     */
    public boolean news_detail_bottom_showShare;
    public boolean news_detail_Top_showShare = true;
    public boolean isBottomAnim;//标识底部动画动画正在进行
    NewsBean newsBean;//从跳转参数获取的新闻实体
    NewsDetailBean article;//详细接口返回的新闻实体
    /**
     * Rebuilt by every loadData call; after a successful load its id is replaced by the article
     * id, which the collection and like requests then send.
     */
    GetNewsDetailRequest mRequest;
    /**
     * During a collection request this still holds the state from before the request;
     * newsCollectionSuccess reads it first and flips it last.
     */
    protected boolean isKeep;//关注（收藏） 标识
    long commentNum;
    long likeCount;
    String title;
    String news_id;
    /**
     * Locally this only goes from false to true, and likeCount grows by one at that same moment.
     */
    protected boolean liked;
    long start;
    private String view_start;
    /**
     * Returned by the presenter when loading fails, and cancelled in onDestroy.
     */
    Timer timer;//断网定时器
    /**
     * Scheduled at the end of getNewsSuccess and cancelled in onDestroy.
     */
    Pair<Handler, Runnable> uploadLoadTimePair;//埋点时间

    /**
     * In onPause, resumeTime is overwritten with the time elapsed since onPageStart.
     */
    long startReadTime, resumeTime;//记录h5页进入时间，恢复时候的时间戳
    /*神策*/
    SWBuilder builder;//页面停留统计，onPause()时上报
    /*UM*/
    Analytics analytics;
    Analytics.AnalyticsBuilder analyticsBuilder;

    int scrollHeight;//webview 滚动到的最大高度

    /**
     * Always false; passed to initBottomLayout as its style flag.
     */
    private boolean useNewStyle() {
        return false;
    }

    @Override
    public void initView(BaseWebPresenter presenter) {
        // The share flags are read before any data arrives, so getNewsSuccess can apply them.
        news_detail_bottom_showShare = getResources().getBoolean(R.bool.news_detail_bottom_showShare);
        news_detail_Top_showShare = getResources().getBoolean(R.bool.news_detail_Top_showShare);
        // Seconds as a string, truncated by integer division (12345 ms gives "12"); onDestroy
        // reports it as view_start.
        view_start = String.valueOf(System.currentTimeMillis() / 1000l);//记录h5页面初始化时间
        initWbViewSetting();
        newsBean = NewsJumpUtils.getNewsBean(getIntent());
        news_id = JumpUtils.getString("id", getIntent());
        // The title share icon is set and then hidden; getNewsSuccess shows it again only when
        // sharing is allowed.
        ShareUtils.setTitleRightIcon(titleView, R.drawable.app_navigation_icon_share);
        Utils.setVisibility(titleView.getTv_right_one(), View.GONE);
        if (null != lv_loading) {
            lv_loading.setListener(this);
        }
        loadData();
        if (titleView != null) {
            Utils.setVisibility(titleView.getView_statusBar(), View.GONE);
        }
        ClickTracker.setComment_short_word(rtv_bottom_comment);
        startReadTime = System.currentTimeMillis();
    }

    @Override
    public void afterLogin() {//此时用户已经登录了
        // Asks for the details again, so values such as followed and liked are read anew for the
        // logged-in user.
        loadData();
    }

    @Override
    protected void loadData() {
        // With an empty id no request is sent and nothing on the page changes.
        if (!TextUtils.isEmpty(news_id)) {
            mRequest = new GetNewsDetailRequest(news_id);
            chlId = mRequest.chlId = JumpUtils.getString("chlId", getIntent());
            presenter.getNewsDetail(mRequest);//调用新闻详情
        }
    }

    @Override
    public NewsDetailBean getBean() {
        return article;
    }

    @MvpNetResult(netRequestCode = 1)
    public void getNewsSuccess(NewsDetailResponse bean) {
        // A missing response or article shows a 404 error in the loading view, and none of the
        // fields below are set.
        if (null == bean || null == bean.article) {
            Utils.showLoadingError(lv_loading, 404);
            return;
        }
        this.article = bean.article;
        if (null != titleView) {
            // The play button shows only when audio_url is non-empty; it is set before the
            // redirect check, so this also happens when the page redirects.
            Utils.setVisibility(titleView.getImb_right_one(), TextUtils.isEmpty(article.audio_url) ? View.GONE : View.VISIBLE);
            if (titleView.getImb_right_one() != null)
                titleView.getImb_right_one().setImageResource(R.drawable.nav_bar_play_btn_normal);
        }
        // When the presenter redirects to another detail type, the rest is skipped: no web view is
        // loaded and no read-time upload is scheduled.
        if (presenter.isNeedRedirectUrl(this, article)) return;//跳转其他类型的新闻详情
        mRequest.id = article.id;//重置为 文章id
        isKeep = article.followed;//设置是否关注（收藏）
        likeCount = article.like_count;
        liked = article.liked;
        title = article.doc_title;
        commentNum = article.comment_count;
        String thumb = Utils.isEmpty(article.list_pics) ? null : article.list_pics.get(0);
        String img_url = article.summary;//分享描述 默认为摘要
        // For a category-3 article whose parent channel is "A" and channel is "B", the share
        // description becomes "A·B" instead of the summary, provided the resource flag is set.
        if (article.channel_category_id == 3 && getResources().getBoolean(R.bool.news_detail_local_number_share_summary)) {//分享描述为 父频道名·频道名
            img_url = article.parent_channel_name + "·" + article.channel_name;
        }
        // The share link prefers share_url and falls back to url when share_url is empty.
        shareBean = new UMengToolsInit.ShareBean(article.doc_title, TextUtils.isEmpty(article.share_url) ? article.url : article.share_url, thumb, img_url);
        NewsDetailPresenter.initBottomLayout(itl_comment, itl_bottom_zan, itl_bottom_share, itl_collection, rtv_bottom_comment, article, useNewStyle());

        //如果 纯视频新闻 （doc_type为8且没有评论和赞的权利）添加右上角收藏图标按钮
        if (article.doc_type == 8 && article.comment_level == 0 && !article.like_enabled) {
            // Hiding ll_bottom leaves the title button as the only collection control; its icon
            // follows article.followed here, and newsCollectionSuccess updates it later.
            Utils.setVisibility(ll_bottom, View.GONE);
            if (titleView != null) {
                Utils.setVisibility(titleView.getImb_right_one(), View.VISIBLE);
                titleView.setRightOneImge(article.followed ? R.drawable.newsdetailspage_bottomtool_collection_selected : R.drawable.newsdetailspage_bottomtool_collection_default);
                titleView.getImb_right_one().setOnClickListener(new View.OnClickListener() {//添加右上角收藏图标按钮事件
                    @Override
                    public void onClick(View v) {
                        NewsDetailWebActivity.this.onClick(itl_collection);//与底部收藏按钮同一逻辑
                    }
                });
            }
        }

        String url = presenter.getUrl(getIntent(), article);
        if (bwv_news_tab != null) {
            bwv_news_tab.setOnScrollListener(new BaseWebView.OnScrollListener() {
                @Override
                public void onScrollChanged(int l, int t, int oldl, int oldt) {
                    // Keeps the deepest vertical offset reached, so scrolling back up never lowers
                    // the read percentage: offsets 0, 800 and 300 leave 800.
                    if (t > scrollHeight) {
                        scrollHeight = t;
                    }
                }
            });
        }
        // The JavaScript bridge object is replaced each time a page is loaded; reloadWeb does the
        // same.
        javaScriptObjectInterface = presenter.initUrlWebView(this, url, bwv_news_tab, false);

        //动态决定是否显示分享按钮
        boolean showShare = article.support_share && !TextUtils.isEmpty(url);
        // showShare needs both support_share and a non-empty url; the resource flags can only turn
        // the buttons off.
        if (news_detail_Top_showShare) {
            Utils.setVisibility(titleView.getTv_right_one(), showShare ? View.VISIBLE : View.GONE);//该新闻支持分享
        } else {
            Utils.setVisibility(titleView.getTv_right_one(), View.GONE);
        }
        if (!news_detail_bottom_showShare) {
            Utils.setVisibility(itl_bottom_share, View.GONE);
        } else {
            Utils.setVisibility(itl_bottom_share, showShare ? View.VISIBLE : View.GONE);
        }
        // Starts the stay-time analytics now that the article exists, because the onResume call
        // ran before any data came in; then it schedules the read-time upload, using the server
        // time bean.t.
        onPageStart();
        //埋点时间
        uploadLoadTimePair = NewsApplication.scheduleReadTime(true, article.id, bean.t);
    }

    @MvpNetResult(netRequestCode = 2, isSuccess = false)
    public void newsCollectionFail(String tips, int errCode) {
        ToastUtils.showError(this, tips);
    }

    @MvpNetResult(netRequestCode = 2)
    public void newsCollectionSuccess(BaseResponse bean) {
        // isKeep still holds the old state here: if it was false, the toast says collected, the
        // icon turns selected, and the events are news_collect and A0024.
        ToastUtils.showSuccess(this, !isKeep ? "收藏成功" : "取消收藏成功");
        NewsDetailPresenter.setBottomCollectionText(itl_collection, !isKeep);
        if (null != article && null != titleView) {
            //如果 纯视频新闻 （doc_type为8且没有评论和赞的权利）添加右上角收藏图标按钮
            if (article.doc_type == 8 && article.comment_level == 0 && !article.like_enabled) {
                titleView.setRightOneImge(!isKeep ? R.drawable.newsdetailspage_bottomtool_collection_selected : R.drawable.newsdetailspage_bottomtool_collection_default);
            }
        }
        NewsDetailBean bean1 = this.article;
        if (bean1 != null) {
            SWUtil.track(SWUtil.newEvent(!isKeep ? "news_collect" : "news_collect_cancel").addProperty("news_id", bean1.id));//神策统计
            Analytics.createBuilder(getApplicationContext(), !isKeep ? "A0024" : "A0124", "新闻详情页", false)
                    .setEventDetail(!isKeep ? "点击收藏" : "取消收藏")
                    .setMlfId(article.mlf_id).setNewsId(article.id)
                    .setChannelId(article.channel_id).setChannelName(article.channel_name)
                    .setNewsTitle(article.doc_title).setUrl(article.url).setCategoryCode("C01").build().send();
        }
        // This flip must come last, because every branch above reads the old value.
        isKeep = !isKeep;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes match those given to checkLogin: 1001 for collection, 3001 for the
        // comment box and 10090 for like; if the user is still not logged in, nothing happens.
        if (XSBCoreApplication.getInstance().isLogin()) {
            if (requestCode == 1001) {
                // collectionOrZan checks the login again, which now passes, and then sends the
                // request.
                collectionOrZan(true);
            } else if (requestCode == 3001) {
                NewsDetailPresenter.jump(null, NewsDetailWebActivity.this, article, R.id.rtv_say, -1);
            } else if (requestCode == 10090) {
                // These are the same steps as the like branch of collectionOrZan, without its
                // login check.
                presenter.newsZan(mRequest.id, liked);
                if (!liked) {
                    new NewsDetailPresenter().onCommentZanEvent(this, article, "新闻详情页", "点击点赞");
                    liked = true;
                    likeCount += 1l;
                    NewsDetailPresenter.setZanNum(itl_bottom_zan, true, likeCount);
                }
            }

            //登录后刷新页面
            if ((requestCode == 1001 || requestCode == 3001 || requestCode == 10090)
                    && XSBCoreApplication.getInstance().isLogin()
                    && TextUtils.equals("0", gaze_reload)
                    && null != bwv_news_tab) {
                // The web view reloads after one of these login flows only when the inherited
                // gaze_reload is "0".
                bwv_news_tab.reload();
            }
        }
    }

    @MvpNetResult(netRequestCode = 1, isSuccess = false)
    public void getNewsFail(String tips, int errCode) {
        timer = NewsDetailPresenter.getNewsDetailFail(ll_bottom, lv_loading, errCode, tips, news_id, this, true);
    }

    @Override
    public void onAnimationIng(int target, int from, int to) {
        // isBottomAnim is cleared once the reported start and end values are equal.
        if (from == to) isBottomAnim = false;
    }

    @OnClick({R2.id.itl_comment, R2.id.itl_bottom_zan, R2.id.itl_collection, R2.id.rtv_bottom_comment, R2.id.itl_bottom_share})
    public void onClick(View view) {
        int id = view.getId();
        // R.id.rtv_say is not among the @OnClick ids. For it, the reply page opens only after
        // checkLogin(this, 0) passes, while itl_comment opens the comment list with no login
        // check; both pages get the news id, title and comment count.
        if (id == R.id.itl_comment || id == R.id.rtv_say) {
            if (id == R.id.itl_comment || Utils.checkLogin(this, 0)) {
                Bundle bundle = new Bundle();
                bundle.putString("id", news_id);
                bundle.putString("STRING_KEY", title);
                bundle.putLong("INT_KEY", commentNum);
                if (id == R.id.itl_comment) {
                    JumpUtils.activityJump(this, R.string.NewsDetailCommentActivity, bundle);
                } else {
                    JumpUtils.activityJump(this, R.string.NewsReplyNewsDetailActivity, bundle);
                }
            }
        } else if (id == R.id.itl_collection) {
            collectionOrZan(true);
        } else if (id == R.id.itl_bottom_zan) {
            collectionOrZan(false);
        } else if (id == R.id.itl_bottom_share) {
            if (null != article) {
                // The share view is handed to the article before onRightClick runs with mode 4.
                article.setItl_bottom_share(itl_bottom_share);
            }
            onRightClick(view, 4);
        } else if (view.getId() == R.id.rtv_bottom_comment) {
            // Request code 3001 lets onActivityResult open the comment input after a login.
            if (!Utils.checkLogin(this, 3001)) {
                return;
            }
            NewsDetailPresenter.jump(null, NewsDetailWebActivity.this, article, id, -1);
        }
    }

    /**
     * @param bCollection true 点击收藏，false 点击对应评论列表的赞
     */
    public void collectionOrZan(boolean bCollection) {
        // Request codes 1001 and 10090 let onActivityResult retry the action after a login.
        if (bCollection) {//收藏
            if (!Utils.checkLogin(this, 1001))
                return;
            presenter.newsCollection(mRequest.id, isKeep);
        } else {//赞
            if (!Utils.checkLogin(this, 10090))
                return;
            // The request is always sent with the current liked value, but the UI changes only the
            // first time: a count of 12 becomes 13 and stays there, because liked is never reset
            // here.
            presenter.newsZan(mRequest.id, liked);
            if (!liked) {
                new NewsDetailPresenter().onCommentZanEvent(this, article, "新闻详情页", "点击点赞");
                liked = true;
                likeCount += 1l;
                NewsDetailPresenter.setZanNum(itl_bottom_zan, true, likeCount);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (null != article) {
            // Reports the time since startReadTime, which initView set.
            NewsApplication.reportReadTime(article.id, startReadTime);
        }
        Timer tempTimer = timer;
        if (null != tempTimer) {
            tempTimer.cancel();
        }
        if (null != this.article) {
            // Keeps "1" if parsing fails; a readPercent of ".5" becomes "50.0".
            String readPercent="1";
            try {
                readPercent=String.valueOf(Float.parseFloat(readPercent())*100);
            } catch (Exception e) {
            }

            SWUtil.track(SWUtil.newEvent("news_page_view")
                    .addProperty("news_id", this.article.id)
                    .addProperty("channel", String.valueOf(1))
                    .addProperty("percent", readPercent)
                    .addProperty("view_start", view_start)
                    .addProperty("view_end", String.valueOf(System.currentTimeMillis() / 1000l)));
        }
        NewsApplication.clearEditable();
        NewsApplication.cancelDelayed(uploadLoadTimePair);
        super.onDestroy();
    }

    @Override
    public void onPageStart() {
        if (null != article) {
            analyticsBuilder = Analytics.createBuilder(getApplicationContext(), "APS0010", "新闻详情页", true)
                    .setEventDetail("页面停留时长").setMlfId(article.mlf_id).setNewsId(article.id).setChannelId(article.channel_id).setChannelName(article.channel_name).setNewsTitle(article.doc_title).setUrl(article.url).setCategoryCode("C01");
            analytics = analyticsBuilder.build();
            resumeTime = System.currentTimeMillis();
        }
    }

    /**
     * @return '.48'这种 百分比不带%
     */
    public String readPercent() {
        // The percentage is computed from the web view and the deepest scroll offset recorded in
        // scrollHeight.
        return NewsDetailPresenter.readPercent(bwv_news_tab,scrollHeight,true);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs only when builder has been set; start is the time the stay began.
        if (builder != null) {//神策页面停留统计
            builder.getProperties().put("readPercent", readPercent());
            Utils.trackPageStay(builder, start);
        }
        if (analytics != null) {//友盟
            // resumeTime becomes the time spent on the page. Only a stay longer than 10 ms is
            // sent, and analytics is then nulled so the next onResume builds a fresh report.
            resumeTime = System.currentTimeMillis() - resumeTime;
            if (resumeTime > 10) {//友盟上报
                String readPercent = readPercent();
                analyticsBuilder.setPercentage(readPercent);
                analytics.send();
                analytics = null;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter gets flag 0 on resume and 1 on stop.
        presenter.onSHWAnalyticsEvent(article, 0, null);
        onPageStart();//页面停留统计开始
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onSHWAnalyticsEvent(article, 1, null);
    }

    @Override
    public void reloadWeb() {
        // Loads the page URL again and rebuilds the bridge without fetching the details again.
        String url = presenter.getUrl(getIntent(), article);
        javaScriptObjectInterface = presenter.initUrlWebView(NewsDetailWebActivity.this, url, bwv_news_tab, false);
    }

    @Override
    public void playVoice() {
        // Plays the article's audio only after the article has loaded, passing the current time.
        if (article != null)
            AudioPlayerCompat.play(article, System.currentTimeMillis());
    }
}
