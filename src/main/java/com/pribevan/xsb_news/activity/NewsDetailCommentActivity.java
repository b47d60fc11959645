/*
 * Shows the comment list for a news article or, when TYPE_KEY is 1, for a community video. It lets
 * the user page through latest or hot comments, like, reply, copy and delete them, and it reports
 * analytics events. initView builds the header and adapter, fills the shared GetNewsCommentRequest
 * and calls loadData, which hands the request to the presenter. Results come back through the
 * MvpNetResult-annotated methods: code 1 for the list and code 6 for deletes. Actions that need
 * login store their target first, pass a request code to ensureLoggedIn, and resume in
 * onActivityResult. Video mode hides the sort selector and the header card, sends no page
 * statistics and ignores long presses.
 */
package com.pribevan.xsb_news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.torvavel.news.analytics.Analytics;

import com.pribevan.application.NewsApplication;
import com.pribevan.community.request.CommunityZanRequest;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.utils.CommonExtKt;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.dialog.XSBDialog;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.widget.CommentSelector;
import com.pribevan.widget.CommentType;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.bean.NewsDetailBean;
import com.pribevan.xsb_news.fragment.NewsCommentOperateDialog;
import com.pribevan.xsb_news.presenter.NewsCommentPresenter;
import com.pribevan.xsb_news.presenter.NewsDetailPresenter;
import com.pribevan.xsb_news.request.GetNewsCommentRequest;
import com.pribevan.xsb_news.request.GetNewsCommentZanRequest;
import com.pribevan.xsb_news.response.NewsCommentResponse;
import com.pribevan.xsb_news_common.adapter.NewsCommentAdapter;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsCommentHeaderViewHolder;
import com.pribevan.xsb_news_common.bean.CommunityVideoBean;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;
import com.pribevan.xsb_statistics.SWUtil;

/**
 * @description 评论
 */
public class NewsDetailCommentActivity extends BaseActivity<NewsCommentPresenter> implements
        NewsCommentHeaderViewHolder.OnSaySomethingClickListener, OnItemClickListener<NewsCommentBean>,
        LoadingView.ReloadListener, XRecyclerView.XRecyclerViewListener {
    /**
     * Bundle key that jumpReply sets to 1 before opening the reply dialog for a comment on the
     * item itself rather than a reply to a comment.
     */
    public static final String IS_COMMENT_TO_REPLAY = "IS_COMMENT_TO_REPLAY";
    /**
     * Intent extra key; when its value is non-empty, initView copies it into
     * mRequest.video_rel_id.
     */
    public static final String video_rel_idKey = "video_rel_id";

    @BindView(R.id.rtv_comment)
    TextView rtv_comment;

    /**
     * Inflated in initView; holds the card, title, comment count and sort selector, and is added
     * to xrv_data as a list header.
     */
    View headerView;
    @BindView(R.id.xrv_data)
    XRecyclerView xrv_data;
    NewsCommentAdapter adapter;
    TextView tv_tag;
    TextView rtv_title, rtv_commentCount;
    /**
     * Stays -1 until the first list response arrives; setCommentCount stores it clamped to zero or
     * more, and a successful delete decrements it.
     */
    long comment_count = -1;
    @BindView(R.id.lv_loading)
    LoadingView lv_loading;
    /**
     * One request object reused for every load; sort_type and start are changed in place, and
     * start acts as the paging cursor.
     */
    GetNewsCommentRequest mRequest;
    /**
     * Created in onResume and sent in onPause to measure time on the page, only when type is not
     * 1.
     */
    Analytics analytics;
    CommunityVideoBean communityVideoBean;
    /**
     * Returned by initNewsTitleAndCommentNun and passed to the reply dialog by jumpReply.
     */
    Bundle bundle;
    /**
     * 为 1 时是视频评论，不显示热门/最新切换
     */
    int type;
    private CommentType requestType = CommentType.LATEST;//评论类型（最新、热点）
    private CommentSelector mCommentSelector;//评论排序选择器
    /**
     * Page cursor for hot comments. resetRequestParams sets it to 1, loadMore increments it, and a
     * failed MORE load decrements it again.
     */
    private int hotPageNum = 1;//热门评论页码
    /**
     * Kept so the result callbacks know which kind of load (LOAD, FLASH or MORE) they are
     * finishing.
     */
    LoadType loadType;
    /**
     * bean is the comment to reply to and zanBean the comment to like; both are stored before the
     * login check so they survive a login round trip.
     */
    private NewsCommentBean bean, zanBean;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results continue, so a cancelled login leaves the pending action undone.
        if (resultCode == RESULT_OK) {
            // 3001 is the code onClick passes for a new comment; after login the composer opens
            // and the list reloads.
            if (requestCode == 3001) {
                jumpReply();
                refreshCommentListAfterLogin();
            } else if (requestCode == 4001) {
                // 4001 comes from an item click or the long-press reply; it replies to the comment
                // saved in bean.
                jumpReplyComment(bean);
                refreshCommentListAfterLogin();
            } else if (requestCode == 1) {//成功刷新评论数
                NewsCommentPresenter.getNewsDetailBean(getIntent());
                onFlash();
                // Sets this activity's own result to OK after a successful reply result.
                setResult(RESULT_OK);
            } else if (requestCode == 100901) {
                // 100901 comes from a like click; zanBean was saved before the login prompt.
                doLike();
            }
        }

    }

    @OnClick({R.id.rtv_comment})
    @Override
    public void onClick(View v) {
        // Handles both the comment bar and like buttons inside list items; a like button carries
        // its comment under the xsb_view_tag_item tag.
        if (v.getId() == R.id.rtv_comment) {
            // 发表评论者需要登录
            if (!Utils.ensureLoggedIn(this, 3001)) {
                return;
            }
            jumpReply();
        } else if (v.getId() == R.id.itl_zan) {//点赞
            // Read before the login check so doLike can use it when the login result returns.
            zanBean = (NewsCommentBean) v.getTag(R.id.xsb_view_tag_item);
            if (!Utils.ensureLoggedIn(this, 100901)) {
                return;
            }
            doLike();
        }
    }

    private void doLike() {
        // The analytics event is sent only for news comments not already liked, but the like
        // request below is sent in every case.
        if (type != 1 && !zanBean.liked) {
            LogUtils.logMessage("----------onClick-------------->" + type);
            SWUtil.onEvent(SWUtil.eventBuilder("news_comment_like").addParam("news_id", zanBean.channel_article_id));
            //点赞 A0021
            NewsBean newsDetailBean = NewsCommentPresenter.getNewsDetailBean(getIntent());
            Analytics.AnalyticsBuilder analyticsBuilder = Analytics.createBuilder(
                    this,
                    "A0021",
                    "评论页",
                    false)
                    .setEventName("评论点赞");
            analyticsBuilder
                    .setObjectId(newsDetailBean.mlf_id)
                    .setSelfObjectId(newsDetailBean.id)
                    .setClassId(newsDetailBean.channel_id)
                    .setClassShortName(newsDetailBean.channel_name)
                    .setObjectShortName(newsDetailBean.doc_title != null ? newsDetailBean.doc_title : newsDetailBean.list_title)
                    .setLinkUrl(newsDetailBean.url)
                    .setObjectType("C01")
                    .build()
                    .send();
        }
        // The endpoint depends on mode: video mode likes a community post with a
        // CommunityZanRequest of code 2, and news mode likes a news comment.
        presenter.commentZan(this, zanBean, adapter,
                this.type == 1 ?
                        NewsApplication.getApi().likeCommunityPost(new CommunityZanRequest(zanBean.id, 2)) :
                        NewsApplication.getApi().likeNewsComment(new GetNewsCommentZanRequest(zanBean.id))
        );
    }

    /**
     * 回复某条评论，bean 为 null 时不处理
     */
    private void jumpReplyComment(NewsCommentBean bean) {
        // Bean can be null, for example when a 4001 result arrives before any comment was chosen.
        if (null == bean) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("userName", bean.nick_name);
        // In video mode the target id comes from the intent, otherwise from the comment's article
        // id.
        bundle.putString("id", this.type == 1 ? JumpUtils.getString("id", getIntent()) : bean.channel_article_id);
        bundle.putString("parent_id", bean.id);
        bundle.putInt("TYPE_KEY", type);
        // Passes true here and false in jumpReply for the same dialog.
        NewsDetailPresenter.showNewsReplyNewsDetailDialog(this, bundle, 1, true);
        if (this.type != 1) {
            //点击回复统计
            NewsDetailBean newsDetailBean = NewsCommentPresenter.getNewsDetailBean(getIntent());
            Utils.sendStatistics(new NewsDetailPresenter().getSWBuilder("点击回复", "900010", "Comment", "评论页", newsDetailBean)
                    .addObjectParam(null, "se_objectType", "C01")
                    .put("commentType", "评论"));
        }
    }

    @Override
    public void initView(NewsCommentPresenter newsCommentPresenter) {
        // A resource flag can make hot comments the default sort.
        if (getResources().getBoolean(R.bool.news_comment_hot_first)) {
            requestType = CommentType.HOT;
        }
        type = JumpUtils.getInt("TYPE_KEY", getIntent());
        // Video mode keeps this true, but the guide dialog below also checks type, so it never
        // shows there.
        boolean isFirstIn = true;
        if (type == 1) {
            communityVideoBean = getIntent().getParcelableExtra("communityVideoBean");
        } else {
            // Read and then set to false, so the guide dialog appears only on the first visit to a
            // news comment list.
            isFirstIn = SPUtil.get().getBoolean("isFirstInCommentList", true);
            SPUtil.get().put("isFirstInCommentList", false);
        }
        // Inflated against xrv_data without attaching, so layout params resolve while the view is
        // added through addHeaderView.
        headerView = LayoutInflater.from(this).inflate(R.layout.news_header_news_comment, xrv_data, false);
        CardView cv_card = headerView.findViewById(R.id.cv_card);
        tv_tag = (headerView.findViewById(R.id.tv_tag));
        rtv_title = (headerView.findViewById(R.id.rtv_title));
        rtv_title.setMaxLines(3);
        mCommentSelector = headerView.findViewById(R.id.comment_selector);
        // Each selection resets paging and runs a fresh LOAD. Choosing the sort already in use
        // still reloads, because loadData runs even when onChangeRequestType returns early.
        if (mCommentSelector != null) {
            Utils.setVisibilityIfChanged(mCommentSelector, View.VISIBLE);
            mCommentSelector.setSelectorListener(new CommentSelector.SelectorListener() {

                @Override
                public void selectHot() {
                    LogUtils.log("user select hot");
                    onChangeRequestType(CommentType.HOT, false);
                    loadData(LoadType.LOAD);
                }

                @Override
                public void selectLatest() {
                    LogUtils.log("user select latest");
                    onChangeRequestType(CommentType.LATEST, false);
                    loadData(LoadType.LOAD);
                }
            });
        }
        // The selector is hidden after its listener is set, so video mode keeps one fixed sort.
        if (type == 1) {
            Utils.setVisibilityIfChanged(mCommentSelector, View.GONE);
        }
        Utils.setVisibilityIfChanged(cv_card, type == 1 ? View.GONE : View.VISIBLE);
        rtv_commentCount = (headerView.findViewById(R.id.rtv_commentCount));
        xrv_data.addHeaderView(headerView);
        // Fills the header title and count from the intent, and the returned bundle is later
        // reused by the reply dialog.
        bundle = NewsCommentPresenter.initNewsTitleAndCommentNun(getIntent(), tv_tag, rtv_title, rtv_commentCount);
        Utils.setVisibilityIfChanged(tv_tag, View.GONE);

        adapter = new NewsCommentAdapter(R.layout.news_item_news_comment);
        adapter.setSaySomethingClickListener(this);
        xrv_data.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        xrv_data.setXRecyclerViewListener(this);
        // News mode passes the intent id as the first constructor argument; video mode passes it
        // as the second and null as the first.
        mRequest = new GetNewsCommentRequest(type == 1 ? null : JumpUtils.getString("id", getIntent())
                , type == 1 ? JumpUtils.getString("id", getIntent()) : null);

        // sort_type is 0 for latest and 1 for hot; onChangeRequestType repeats this mapping.
        mRequest.sort_type = requestType == CommentType.LATEST ? 0 : 1;
        resetRequestParams();
        String video_rel_id = JumpUtils.getString(video_rel_idKey, getIntent());
        if (!TextUtils.isEmpty(video_rel_id)) {
            mRequest.video_rel_id = video_rel_id;
        }

        lv_loading.setListener(this);
        loadData(LoadType.LOAD);

        // One-time guide dialog, closed by tapping its ll_dialog area when that view exists.
        if (isFirstIn && this.type != 1) {
            XSBDialog dialog = XSBDialog.create(this).setContentLayout(R.layout.news_dialog_first_in_comment).showDialog(true);
            View ll_dialog = dialog.findViewById(R.id.ll_dialog);
            if (ll_dialog != null)
                ll_dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        }
        ClickTracker.setComment_long_word(this.rtv_comment);
    }

    /**
     * 评论选择切换操作
     */
    private void onChangeRequestType(CommentType type, boolean force) {
        // Without force, choosing the current type does nothing. force lets a refresh after login
        // reset paging even when the list is already sorted by latest.
        if (!force && requestType == type) {
            return;
        }
        requestType = type;
        mRequest.sort_type = requestType == CommentType.LATEST ? 0 : 1;
        resetRequestParams();
    }

    private boolean refreshAfterLogin() {
        return type != 1;
    }

    /**
     * 登录后刷新评论列表
     */
    private void refreshCommentListAfterLogin() {
        // Video mode skips the refresh after login.
        if (!refreshAfterLogin()) {
            return;
        }
        // When hot is active, the switch to latest goes through the selector rather than through a
        // direct load.
        if (requestType == CommentType.HOT) {
            if (mCommentSelector != null) {
                mCommentSelector.selectLatest();
            }
        } else {
            onChangeRequestType(CommentType.LATEST, true);
            loadData(LoadType.LOAD);
        }
    }

    /**
     * 重置请求参数
     */
    private void resetRequestParams() {
        // Latest uses a null start for the first page; hot restarts at page "1".
        if (requestType == CommentType.LATEST) {//最新回复列表照旧逻辑
            mRequest.start = null;
        } else {//热点评论列表恒加载第一页
            hotPageNum = 1;
            mRequest.start = String.valueOf(hotPageNum);
        }
    }

    public void loadData(LoadType loadType) {
        this.loadType = loadType;
        presenter.getCommentList(mRequest, loadType, type);
    }

    @Override
    public void loadMore() {
        // Advances the cursor only when items are loaded; with an empty list the MORE load reuses
        // the current start.
        int size = Utils.sizeOf(adapter.getData());
        if (size > 0) {
            if (this.type == 1) {//根据当前评论类型加载评论
                // Latest paging passes a cursor from the last loaded item: its id in video mode,
                // its sort_number in news mode.
                if (requestType == CommentType.LATEST) {//列表是按时间排序，所以这后面加id是符合逻辑
                    mRequest.start = adapter.getData().get(size - 1).id;
                } else {//hotPageNum 热点可以按页面加，使用处都重置了
                    // Hot paging is by page number: with hotPageNum at 1, the next request sends
                    // start "2".
                    mRequest.start = String.valueOf(++hotPageNum);
                }
            } else {
                if (requestType == CommentType.LATEST) {
                    mRequest.start = adapter.getData().get(size - 1).sort_number;
                } else {
                    mRequest.start = String.valueOf(++hotPageNum);
                }
            }
        }
        loadData(LoadType.MORE);
        if (this.type != 1) {
            //评论页上拉加载更多 A0012
            NewsDetailBean newsDetailBean = NewsCommentPresenter.getNewsDetailBean(getIntent());
            Utils.sendStatistics(new NewsDetailPresenter().getSWBuilder("上拉加载", "A0012", "Load", "评论页", newsDetailBean)
                    .addObjectParam(null, "se_objectType", "C01"));
        }
    }

    public void setCommentCount(long count) {
        // Negative counts are shown and stored as 0, which also covers decrementing the initial
        // -1.
        if (count < 0) {
            count = 0;
        }
        comment_count = count;
        if (count > 0) {
            // Counts above zero are formatted with formatLongNum into the header string; zero uses
            // a separate string.
            rtv_commentCount.setText(String.format(rtv_commentCount.getContext().getString(R.string.news_news_detail_comment_header), Utils.formatLongNum(count)));
        } else
            rtv_commentCount.setText(getString(R.string.news_news_detail_comment_header_0));
    }

    @MvpNetResult(netRequestCode = 1)
    public void getCommentListSuccess(NewsCommentResponse response) {
        setCommentCount(response.comment_count);

        // The list is told more pages may exist when this page holds twenty or more comments.
        xrv_data.notifyComplete(this.loadType, response.comment_list, Utils.hasTwentyOrMore(response.comment_list));

        disMissProgress();
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    public void getCommentListFail(String message, int errorCode) {
        // Ends the refresh or load-more indicator with an error text and shows the loading error
        // for the code.
        xrv_data.stopFlashOrLoad(loadType, getString(R.string.news_load_more_error));
        Utils.showLoadingError(lv_loading, errorCode);
        // Undoes the increment from loadMore so a retry asks for the same page; if page 3 fails,
        // hotPageNum returns to 2 and the next loadMore asks for "3" again.
        if (this.loadType == LoadType.MORE && hotPageNum > 0) {
            hotPageNum--;
        }
    }

    @Override
    public void disMissProgress() {
        lv_loading.stopLoading();
    }

    @Override
    public void showProgressDialog(String msg) {
        lv_loading.startLoading(msg);
    }

    /**
     * 发布评论
     */
    public void jumpReply() {
        if (null != bundle) {
            bundle.putInt(IS_COMMENT_TO_REPLAY, 1);
        }
        NewsDetailPresenter.showNewsReplyNewsDetailDialog(this, bundle, 1, false);
    }

    @Override
    public boolean reLoad(View view) {
        loadData(LoadType.LOAD);
        return true;
    }

    @Override
    public void onFlash() {
        resetRequestParams();
        loadData(LoadType.FLASH);
    }

    @MvpNetResult(netRequestCode = 6)
    public void commentDelSuccess(BaseResponse response, NewsCommentBean bean) {
        // The count drops even when the comment is not found in the adapter below.
        setCommentCount(--comment_count);
        // indexOf relies on the bean's equals; when there is no match the list is left as it is.
        int index = adapter.getData().indexOf(bean);
        if (index != -1) {
            adapter.getData().remove(index);
            adapter.notifyDataSetChanged();
        }
        ToastUtils.showToast(this, "删除成功");
        SWUtil.onEvent(SWUtil.eventBuilder("news_comment_delete")
                .addParam("comment", bean.content)
                .addParam("news_id", bean.channel_article_id)
                .addParam("page_type", "评论页"));
        NewsBean newsDetailBean = NewsCommentPresenter.getNewsDetailBean(getIntent());
        // The delete analytics event needs the article data from the intent and is skipped when it
        // is absent.
        if (newsDetailBean != null) {
            Analytics.createBuilder(
                    this,
                    "A0123",
                    "评论页",
                    false)
                    .setEventName("删除评论")
                    .setObjectId(newsDetailBean.mlf_id)
                    .setSelfObjectId(newsDetailBean.id)
                    .setClassId(newsDetailBean.channel_id)
                    .setClassShortName(newsDetailBean.channel_name)
                    .setObjectShortName(newsDetailBean.doc_title != null ? newsDetailBean.doc_title : newsDetailBean.list_title)
                    .setLinkUrl(newsDetailBean.url)
                    .setObjectType("C01")
                    .build()
                    .send();
        }
    }

    /**
     * Failure callback for request code 6; it shows the server message as a toast.
     */
    @MvpNetResult(isSuccess = false, netRequestCode = 6)
    public void commentDelSuccess(String message, int netRequestCode, NewsCommentBean bean) {
        ToastUtils.show(this, message);
    }

    /**
     * 页面停留时长统计
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Each resume and pause pair sends one dwell-time event for news comments.
        if (this.type != 1) {
            if (analytics != null) {
                analytics.sendLegacy();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.type != 1) {
            analytics = Analytics.createBuilder(this, "A0010", "评论页", true)
                    .setEventName("评论页停留时长")
                    .build();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the application-wide editable when the page is destroyed.
        NewsApplication.clearEditable();
    }

    @Override
    public void onItemClick(View v, NewsCommentBean item, int position) {
        // Stored before the login check so the 4001 result can reply to this comment.
        this.bean = item;
        if (!Utils.ensureLoggedIn(this, 4001)) {
            return;
        }
        jumpReplyComment(bean);
    }

    /**
     * 长按弹出复制、删除、回复操作
     */
    @Override
    public void onLongClick(View v, NewsCommentBean item, int position) {
        // Long press does nothing in video mode.
        if (type == 1) return;
        // The dialog receives whether the comment is the user's own and whether its type is 1,
        // together with callbacks for copy, delete and reply.
        NewsCommentOperateDialog.showDialog(getSupportFragmentManager(), item.own, item.type == 1, new NewsCommentOperateDialog.OperateListener() {
            @Override
            public void clickCopy() {
                CommonExtKt.copyToClipBoard(NewsDetailCommentActivity.this, item.content);
                ToastUtils.show(NewsDetailCommentActivity.this, getResources().getString(R.string.news_comment_copy_success));
            }

            @Override
            public void clickDelete() {
                // Deletion is handed to the presenter with this activity as both context and view.
                NewsCommentPresenter.onLongClick(NewsDetailCommentActivity.this, NewsDetailCommentActivity.this, item);
            }

            @Override
            public void clickReply() {
                // Saved like onItemClick so a login round trip can still reply to this comment.
                NewsDetailCommentActivity.this.bean = item;
                if (!Utils.ensureLoggedIn(NewsDetailCommentActivity.this, 4001)) {
                    return;
                }
                jumpReplyComment(item);
            }
        });
    }
}
