/*
 * Shared logic for the news detail screens. Static helpers fill the bottom bar (comment, like,
 * share and collect state), open the comment page or the reply dialog, send like and collect
 * requests and emit analytics events. Instance methods use the presenter's view v to style the
 * title bar, build the topic header, track scrolling, read intent parameters and build statistics
 * records. Requests go through CreateTaskFactory.createTask or getHttpData with an integer tag,
 * and the results reach the view that passed in. hasTouchNewState links the two callbacks of the
 * scroll listener, so scroll distance is only summed after a drag has begun.
 */
package com.pribevan.xsb_news.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.torvavel.news.analytics.Analytics;

import com.core.network.BaseTask;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.item.ImgTextLayout;
import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.view.webview.IBaseWebView;
import com.pribevan.view.xrecyclerview.FlowLayoutManager;
import com.pribevan.view.xrecyclerview.SpaceItemDecoration;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.web.BaseWebPresenter;
import com.pribevan.web.weblistener.NewsJavaScriptObjectInterface;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.activity.NewsDetailActivity;
import com.pribevan.xsb_news.activity.NewsDetailPhotoActivity;
import com.pribevan.xsb_news.activity.NewsDetailTopicActivity;
import com.pribevan.xsb_news.activity.NewsReplyCommentDialog;
import com.pribevan.xsb_news.activity.NewsReplyNewsDetailDialog;
import com.pribevan.xsb_news.bean.NewsDetailBean;
import com.pribevan.xsb_news.request.GetNewsCommentRequest;
import com.pribevan.xsb_news.request.GetNewsDetailRequest;
import com.pribevan.xsb_news.request.NewsDetailTopicListRequest;
import com.pribevan.xsb_news.request.NewsDetailZanOrCollectionRequest;
import com.pribevan.xsb_news.response.NewsDetailResponse;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;
import com.pribevan.xsb_statistics.SWBuilder;
import com.pribevan.xsb_statistics.SWUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Description :公共业务处理
 */

public class NewsDetailPresenter extends IBasePresenter<IBaseView> {
    //是否已有拖动动作
    boolean hasTouchNewState;
    private boolean isFirstNetCome = true;

    /**
     * 评论点赞
     * @param baseView
     * @param bean
     * @param adapter
     * @param task
     * @return
     */
    public static boolean commentZan(IBaseView baseView, NewsCommentBean bean, BaseRecyclerAdapter adapter, BaseTask<RT<BaseResponse>> task) {
        // A null bean returns false without touching the adapter or starting any request.
        if (bean == null) {
            return false;
        }
        // A comment that is already liked returns true and changes nothing, so its count is never
        // raised twice by repeated taps.
        if (hasLike(baseView, bean.liked)) {
            return true;
        }
        //临时修改内存并通知
        bean.liked = true;
        bean.like_count += 1;
        adapter.notifyDataSetChanged();
        // Runs the task built by the caller under tag 10, so the view can tell this result apart
        // from the other requests started here.
        CreateTaskFactory.createTask(baseView, task, 10);

        //点赞打点
        SWUtil.send(SWUtil.createEvent("news_comment_like")
                .addParam("news_id", bean.channel_article_id)
        );


        // false means a new like was just sent, and only this path sends the news_comment_like
        // event.
        return false;
    }


    /**
     * 请求数据错误处理
     */
    public static Timer getNewsDetailFail(View v_shadow, LoadingView loadingView, int code, String msg, String id,
                                          IBaseView baseView, boolean isDismiss) {
        // Only code 10010 takes the toast-and-close path; any other code shows an error and
        // returns null, because no page close is scheduled.
        if (code == 10010) {//10010：提示后延时关闭页面
            ToastUtils.showMessage(baseView.getMyContext(), msg);
            Utils.setVisibilityIfChanged(v_shadow, View.GONE);
            // On the photo page the drag view gets the normal background and the message panel's
            // background is cleared, so the page shows plain colors while it waits to close.
            if (baseView instanceof NewsDetailPhotoActivity){
                NewsDetailPhotoActivity activity = (NewsDetailPhotoActivity) baseView;
                if (activity.v_viewDrag != null){
                    activity.v_viewDrag.setBackgroundColor(activity.getResources().getColor(R.color.color_normal_bg));
                }
                if (activity.nsl_photoMsg != null){
                    activity.nsl_photoMsg.setBackgroundColor(0);
                }
            }
            baseView.disMissProgress();
            // Returns the Timer from setResult so the caller holds it and can cancel the pending
            // finish.
            return setResult((Activity) baseView.getMyContext(), id);
        } else {
            // isDismiss decides where the error appears: in the progress dialog's error state, or
            // as the inline error of the LoadingView.
            if (isDismiss) {
                baseView.disMissProgressError(msg, code);
            } else {
                Utils.showLoadingError(loadingView, code);
            }
            return null;
        }
    }

    /**
     * The checks run in order, so list_type 106 or 108 wins even on the photo activity, while the
     * photo activity wins over 107 and 104; for example, list_type 107 opened in
     * NewsDetailPhotoActivity gets the photo-set label. Any other case keeps the default label.
     */
    public static String getNewsType(Activity activity, NewsDetailBean bean) {
        String type = "普通";
        if (bean.list_type == 106) {
            type = "活动";
        } else if (bean.list_type == 108) {
            type = "视频";
        } else if (activity instanceof NewsDetailPhotoActivity) {
            type = "图集";
        } else if (bean.list_type == 107) {
            type = "直播";
        } else if (bean.list_type == 104) {
            type = "专题";
        }
        return type;
    }

    /**
     * 底部bottomView
     */
    public static void initBottomLayout(ImgTextLayout itl_comment, ImgTextLayout itl_zan, ImgTextLayout itl_share,
                                        ImgTextLayout itl_collection, RoundTextView rtv_more,
                                        NewsDetailBean data, boolean isPhoto) {
        // With no data the bottom views keep their current state.
        if (data == null) {
            return;
        }

        //初始化收藏按钮
        setBottomCollectionText(itl_collection, data.followed);
        //设置点赞数量和按钮状态
        setZanNum(itl_zan, data.liked, data.like_count);
        //是否显示评论
        Utils.setVisibilityIfChanged(itl_comment, data.comment_level != 0 ? View.VISIBLE : View.GONE);
        // The more button follows the same comment_level rule as the comment button, so
        // comment_level 0 hides both.
        Utils.setVisibilityIfChanged(rtv_more, data.comment_level != 0 ? View.VISIBLE : View.GONE);
        //是否显示点赞
        Utils.setVisibilityIfChanged(itl_zan, !data.like_enabled ? View.GONE : View.VISIBLE);

        //评论数量
        setCommentNum(itl_comment, data, isPhoto);
        //分享数量
        if (itl_share != null) {
            // setShareNum checks for null itself; this guard also skips reading share_count.
            setShareNum(itl_share, data);
        }

        ClickTracker.setComment_short_word(rtv_more);
    }


    /**
     * 评论界面跳转:点击评论或更多时进评论界面，否则弹出回复框，STRING_KEY代表文章名称
     */
    public static void jump(String videoRelId, Object object, NewsDetailBean data, int id, int requestCode) {
        // Without article data there is nothing to send, so no page or dialog opens.
        if (data == null) {
            return;
        }
        // The same bundle serves both targets: it carries the article id, title, comment count,
        // platform ids, channel and url to the comment activity or to the reply dialog.
        Bundle bundle = new Bundle();
        bundle.putString("id", data.id);
        bundle.putString("STRING_KEY", data.doc_title);
        bundle.putLong("INT_KEY", data.comment_count);
        bundle.putString("mlf_id",data.mlf_id);
        bundle.putString("channel_id",data.channel_id);
        bundle.putString("channel_name",data.channel_name);
        bundle.putString("url",data.url);

        // Only the comment button and the more button open the full comment list; any other id
        // opens the reply dialog.
        boolean isClickWord = (id == R.id.itl_comment || id == R.id.rtv_more);
        // video_rel_id is added only when given, so plain articles carry no such key.
        if (!TextUtils.isEmpty(videoRelId)) {
            bundle.putString("video_rel_id", videoRelId);
        }
        // An object that is neither a Fragment nor an Activity is ignored, and nothing opens.
        if (object instanceof Fragment) {
            Fragment fragment = (Fragment) object;
            if (isClickWord) {
                JumpUtils.activityJump(fragment, R.string.NewsDetailCommentActivity, bundle);
            } else {
                showNewsReplyNewsDetailDialog(fragment, bundle, requestCode, false);
            }

        } else if (object instanceof Activity) {
            Activity activity = (Activity) object;
            if (isClickWord) {
                JumpUtils.activityJump(activity, R.string.NewsDetailCommentActivity, bundle);
            } else {
                showNewsReplyNewsDetailDialog(activity, bundle, requestCode, false);
            }

        }
    }

    /**
     * Builds the bundle for replying to one comment: parent_id is the comment being answered and
     * id holds videoId. isNeedId true makes the dialog a NewsReplyCommentDialog.
     */
    public static void jumpComment(IBaseView baseView,NewsCommentBean bean,String videoId,int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("userName", bean.nick_name);
        bundle.putString("parent_id", bean.id);
        bundle.putString("id", videoId);
        showNewsReplyNewsDetailDialog(baseView, bundle, requestCode, true);
    }


    /**
     * Returns true exactly when like is true.
     */
    private static boolean hasLike(IBaseView baseView, boolean like) {
        if (like) {
            return true;
        }
        return false;
    }

    //收藏或者取消收藏
    public static void newsCollection(IBaseView baseView, String newsId, boolean isCollection) {
        // The request carries the opposite of isCollection, so passing the current state true asks
        // for removal and false asks for adding. The task runs under tag 2.
        NewsDetailZanOrCollectionRequest myRequest = new NewsDetailZanOrCollectionRequest(newsId, !isCollection);
        CreateTaskFactory.createTask(baseView, NewsApplication.getApi().collectNewsDetail(myRequest), 2);
    }

    //点赞
    public static void newsZan(NewsDetailBean bean, IBaseView baseView, String newsId, boolean like) {
        // The toast and the like request (tag 4) happen on every call; only the analytics below
        // depend on the like argument.
        ToastUtils.showToast(baseView.getMyContext(), "点赞成功");
        // The request always carries true, whatever like is.
        NewsDetailZanOrCollectionRequest myRequest = new NewsDetailZanOrCollectionRequest(newsId, true);
        CreateTaskFactory.createTask(baseView, NewsApplication.getApi().likeNewsDetail(myRequest), 4);
        // When like is already true, the praise event and the news_like event are both skipped.
        if (hasLike(baseView, like)) {
            return;
        }
        if (bean != null){
            onSHWAnalyticsEvent(bean,2,null);
            SWUtil.send(SWUtil.createEvent("news_like")
                    .addParam("news_id",bean.id)
            );
        }
    }

    /**
     * 打点统计
     * @param eventType 0进入 1离开 2点赞 3评论 4转发
     */
    public static void onSHWAnalyticsEvent(NewsDetailBean data,int eventType,String content){
        // Returns with nothing sent when data is null.
        if (data == null)return;
        XSBCoreApplication application = XSBCoreApplication.getInstance();
        String shwanalyticsAppKey = application.getResources().getString(R.string.SHWANALYTICS_APPKEY_organization);
        // An empty app-key resource turns this tracking off completely.
        if (TextUtils.isEmpty(shwanalyticsAppKey))return;

        // userId stays null when no account is signed in, and the event is still sent.
        String userId = null;
        if (application.getAccount() != null){
            userId = ((Account) application.getAccount()).id;
        }
        // Event type 0 sends comeIn, 1 leave, 2 praise, 3 comment and 4 forward. Only type 3
        // passes content, and any other eventType sends nothing.
        switch (eventType){
            case 0:
                SWUtil.sendShwEvent("comeIn",userId,SWUtil.getDeviceId(application),data.mlf_id,shwanalyticsAppKey,null,null,null,null,null,data.url);
                break;
            case 1:
                SWUtil.sendShwEvent("leave",userId,SWUtil.getDeviceId(application),data.mlf_id,shwanalyticsAppKey,null,null,null,null,null,data.url);
                break;
            case 2:
                SWUtil.sendShwEvent("praise",userId,SWUtil.getDeviceId(application),data.mlf_id,shwanalyticsAppKey,null,null,null,null,null,data.url);
                break;
            case 3:
                SWUtil.sendShwEvent("comment",userId,SWUtil.getDeviceId(application),data.mlf_id,shwanalyticsAppKey,null,content,null,null,null,data.url);
                break;
            case 4:
                SWUtil.sendShwEvent("forward",userId,SWUtil.getDeviceId(application),data.mlf_id,shwanalyticsAppKey,null,null,null,null,null,data.url);
                break;
            default:
                break;
        }
    }

    public static void setCommentNum(ImgTextLayout itl_comment, NewsDetailBean data, boolean isPhoto) {
        if (itl_comment == null) return;
        // Photo pages show the server's preformatted comment_count_general, while other pages
        // format comment_count with Utils.formatCount. In both cases a count of 0 or less shows
        // the placeholder text instead.
        if (isPhoto) {
            itl_comment.setText(data.comment_count <= 0 ? itl_comment.getContext().getString(R.string.news_detail_bottom_commentText) : data.comment_count_general);
        } else {
            long comment_count = data.comment_count;
            itl_comment.setText(comment_count <= 0 ? itl_comment.getContext().getString(R.string.news_detail_bottom_commentText) : Utils.formatCount(comment_count, true));
        }
    }

    /**
     * Puts the article id in an OK result, then finishes the activity 2000 ms later from the
     * Timer's own thread.
     */
    public static Timer setResult(Activity activity, String id) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        activity.setResult(Activity.RESULT_OK, intent);
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                activity.finish();
            }
        }, 2000);
        // Cancelling this Timer before the delay ends keeps the activity open.
        return timer;
    }

    //设置分享数量
    public static void setShareNum(ImgTextLayout itl_share, NewsDetailBean data) {
        // Uses the count-based overload with the bean's share_count.
        setShareNum(itl_share, data.share_count);
    }

    public static void setBottomCollectionText(ImgTextLayout itl_collection, boolean followed) {
        if (itl_collection == null) return;
        // The label and the chosen state are set together, so the icon and the text always agree
        // with followed.
        if (followed) {
            itl_collection.setText(itl_collection.getContext().getString(R.string.news_detail_bottom_collection_true));
        } else {
            itl_collection.setText(itl_collection.getContext().getString(R.string.news_detail_bottom_collection));
        }
        itl_collection.setChoose(followed);
    }

    //设置点赞数量和按钮状态
    public static void setZanNum(ImgTextLayout itl_zan, boolean liked, long likeCount) {
        // A null view is skipped, because the bar may not contain a like button.
        if (itl_zan == null) return;
        itl_zan.setChoose(liked);
        // A count of 0 or less shows the default like label; for example, 0 shows the label and 12
        // shows the formatted number.
        itl_zan.setText(likeCount <= 0 ? itl_zan.getContext().getString(R.string.itl_bottom_zan_text)
                        : Utils.formatCount(likeCount, true));
    }


    //弹出回复框
    public static void showNewsReplyNewsDetailDialog(Object object, Bundle bundle, int requestCode, boolean isNeedId) {
        // A Fragment gives its host activity. A detached fragment gives null, and then no dialog
        // is shown.
        Activity activity = null;
        if (object instanceof Fragment) {
            Fragment fragment = (Fragment) object;
            activity = fragment.getActivity();
        } else if (object instanceof Activity) {
            activity = (Activity) object;
        }
        if (activity == null) return;
        NewsReplyNewsDetailDialog dialog;
        // NewsReplyCommentDialog is used when the reply targets a given comment (isNeedId);
        // otherwise the plain article reply dialog is used.
        if (isNeedId) {//需要预设评论对象
            dialog = new NewsReplyCommentDialog(activity);
        } else {//不需要预设评论对象
            dialog = new NewsReplyNewsDetailDialog(activity);
        }

        // The bundle reaches the dialog as extras of the request intent; a null bundle gives an
        // empty intent.
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        dialog.setRequestIntent(intent);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dialog instanceof NewsReplyNewsDetailDialog) {
                    // A requestCode of -1 means the caller wants no callback when the dialog
                    // closes.
                    if (requestCode != -1) {
                        NewsReplyNewsDetailDialog replyNewsDetailDialog = (NewsReplyNewsDetailDialog) dialog;
                        // The dialog's result code and intent are passed on as if an activity had
                        // returned. A Fragment gets onActivityResult and a BaseActivity gets
                        // onActivityResultBase; any other Activity gets no callback.
                        if (object instanceof Fragment) {
                            ((Fragment) object).onActivityResult(requestCode, replyNewsDetailDialog.getResultCode(), replyNewsDetailDialog.getResultIntent());
                        } else if (object instanceof BaseActivity) {
                            ((BaseActivity) object).onActivityResultBase(requestCode, replyNewsDetailDialog.getResultCode(), replyNewsDetailDialog.getResultIntent());
                        }
                    }

                }
            }
        });
        dialog.show();
    }

    /**
     * 切换title样式
     */
    public void changeTitle(boolean isPhoto, boolean isCollection) {
        // Only NewsDetailActivity has this title view, so other views are left alone.
        if (v instanceof NewsDetailActivity) {
            NewsDetailActivity baseActivity = (NewsDetailActivity) v;
            // 返回键
            baseActivity.titleView.getImb_left_one().setImageResource(isPhoto ? R.mipmap.app_navigation_icon_back_dark_transparent : R.mipmap.app_navigation_icon_back_dark);
            // 分享
            baseActivity.titleView.setRightTextDrawableLeft(R.drawable.app_navigation_icon_share);
            baseActivity.titleView.getTv_right_two().setTextColor(isPhoto ? baseActivity.getResources().getColor(R.color.color_text_color_important): baseActivity.getResources().getColor(R.color.color_text_color_important));
            // 收藏
            baseActivity.titleView.setRightOneImge(isCollection ? isPhoto ? R.drawable.newsdetailspage_navigation_collection_red_selected : R.drawable.newsdetailspage_navigation_collection_red_selected : isPhoto ? R.drawable.newsdetailspage_navigation_collection_dark_default : R.drawable.newsdetailspage_navigation_collection_dark_default);

            // The photo layout uses the topic-style title background, and other pages use the
            // standard one.
            baseActivity.titleView.setBackgroundResource(isPhoto ? R.drawable.news_topic_init_title_bg : R.drawable.xsb_view_title_view_bg);
        }
    }

    public void initNewsTopicHeader(NewsDetailResponse response, XRecyclerView xRecyclerView, ViewPagerTabLayout vpt_group) {
        if (xRecyclerView == null){
            return;
        }
        // When v is not the topic activity this stays null, and the group adapter and tab listener
        // are then not attached.
        NewsDetailTopicActivity newsDetailTopicActivity = null;
        if (v instanceof NewsDetailTopicActivity) {
            newsDetailTopicActivity = (NewsDetailTopicActivity) v;
        }
        Context context = xRecyclerView.getContext();
        // Utils.sizeOf gives the number of subject groups, and that count decides whether the
        // group selector is shown.
        int groupSize = Utils.sizeOf(response.article.subject_groups);
        View headerview = LayoutInflater.from(context).inflate(R.layout.news_header_newsdetail_topic, xRecyclerView, false);
        RoundTextView tv_title = headerview.findViewById(R.id.rtv_topic_title);
        RoundTextView tv_summary = headerview.findViewById(R.id.rtv_topic_summary);
        tv_title.setText(response.article.doc_title);
        tv_summary.setText(response.article.summary);
        Utils.setVisibilityIfChanged(tv_summary, TextUtils.isEmpty(response.article.summary) ? View.GONE : View.VISIBLE);
        XRecyclerView xRecyclerViewGroup = headerview.findViewById(R.id.vpt_group);
        // The group selector appears only when there are more than one group; zero or one group
        // hides both the chip list and the tab layout.
        if (groupSize > 1) {
            Utils.setVisibilityIfChanged(xRecyclerViewGroup, View.VISIBLE);
            xRecyclerViewGroup.setFlashEnable(false).setLoadMoreEnable(false);
            if (newsDetailTopicActivity != null) {
                xRecyclerViewGroup.setAdapter(newsDetailTopicActivity.getGroupAdapter(response));
            }
            xRecyclerViewGroup.addItemDecoration(new SpaceItemDecoration((int) context.getResources().getDimension(R.dimen.news_topic_group_space)));
            xRecyclerViewGroup.setLayoutManager(new FlowLayoutManager());

            // Each tab shows the group_name of the group at its position, and the count is read
            // again from subject_groups.
            vpt_group.setTabAdapter(new ViewPagerTabLayout.TabAdapter() {
                @Override
                public View createTabView(ViewGroup parent, int position) {
                    TextView item_tv = (TextView) LayoutInflater.from(context).inflate(R.layout.news_news_topic_group_layout,
                            parent, false);
                    item_tv.setText(response.article.subject_groups.get(position).group_name);
                    return item_tv;
                }

                @Override
                public int getCount() {
                    return Utils.sizeOf(response.article.subject_groups);
                }
            });

            vpt_group.setOnTabChangeListener(newsDetailTopicActivity != null ? newsDetailTopicActivity.getTabChangeListener(response) :  null);
            // Called after the adapter and the listener are set, so the tab layout starts at
            // position 0.
            vpt_group.onPagerChange(0);
        } else {
            Utils.setVisibilityIfChanged(xRecyclerViewGroup, View.GONE);
            Utils.setVisibilityIfChanged(vpt_group, View.GONE);
        }

        // Only the first existing header is removed, and then the header list is cleared. A repeat
        // call therefore replaces the header instead of adding a second one.
        if (!Utils.isCollectionEmpty(xRecyclerView.getheaderViews())){
            xRecyclerView.removeView(xRecyclerView.getheaderViews().get(0));
            xRecyclerView.getheaderViews().clear();
        }
        xRecyclerView.addHeaderView(headerview);
    }
    /**
     * 获取新闻详情数据
     *
     * @param baseView
     */
    public void getNewsDetail(IBaseView baseView, GetNewsDetailRequest getNewsDetailRequest, boolean isRefresh) {
        // The loading dialog appears only on a refresh, and the fetch runs under tag 1.
        if (isRefresh) {
            baseView.showProgressDialog("正在加载");
        }
        CreateTaskFactory.createTask(baseView, NewsApplication.getApi().fetchNewsDetail(getNewsDetailRequest), 1);
    }


    /**
     * 获取评论列表数据
     */
    public void getCommentList(GetNewsCommentRequest getNewsCommentRequest, int commentsOrder, int requestCode) {
        //commentsOrder为1时（社区视频）取视频评论，否则取新闻评论；最热/最新由 sort_type 决定
        getHttpData(commentsOrder == 1 ? NewsApplication.getApi().fetchVideoCommentList(getNewsCommentRequest)
                : NewsApplication.getApi().fetchNewsCommentList(getNewsCommentRequest), requestCode);
    }

    public void getNewsTopicListGroup(NewsDetailTopicListRequest getNewsDetailRequest) {
        // The topic group list is requested under tag 3.
        getHttpData(NewsApplication.getApi().fetchTopicGroupList(getNewsDetailRequest), 3);
    }


    /**
     * 滚动监听
     */
    public RecyclerView.OnScrollListener getScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (v instanceof NewsDetailActivity) {
                    // The flag is set on the first drag and is never cleared here, so all later
                    // downward scrolling counts.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        hasTouchNewState = true;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward movement after a drag adds to scrollHeight; for example, dy 30
                // followed by dy -10 adds 30 in total, so the sum never shrinks.
                if (v instanceof NewsDetailActivity && hasTouchNewState) {
                    if (dy > 0) {
                        ((NewsDetailActivity) v).scrollHeight += dy;
                    }
                }
            }
        };
    }

    /**
     * 从启动Intent中取参数并做URL解码
     */
    public String getUrlParamsString(String key) {
        // A view that is not an Activity has no launch intent, so the result is null.
        if (v instanceof Activity) {
            String value = JumpUtils.getString(key, ((Activity) v).getIntent());
            if (!TextUtils.isEmpty(value)) {
                try {
                    // Decodes as UTF-8, so "a%20b" becomes "a b". If decoding fails, the raw value
                    // is returned unchanged.
                    value = URLDecoder.decode(value, "utf-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            return value;
        }
        return null;
    }

    public void setTimeAnReadCount(TextView tv_read, TextView tvSource, TextView tvAuthor, NewsDetailBean data) {
        if (data != null) {
            String sourceTemp = data.source;
            String authorTemp = data.author;
            // Source and author are joined by a space: "X" and "Y" give "X Y", a source alone
            // gives "X " with a trailing space, and neither gives an empty string, which hides the
            // view.
            String source = !TextUtils.isEmpty(sourceTemp) ? sourceTemp + " " : "";
            source += !TextUtils.isEmpty(authorTemp) ? authorTemp : "";
            if (TextUtils.isEmpty(source) || tvSource == null) {
                Utils.setVisibilityIfChanged(tvSource, View.GONE);
            } else {
                Utils.setVisibilityIfChanged(tvSource, View.VISIBLE).setText(source);
            }
        } else {
            Utils.setVisibilityIfChanged(tvSource, View.GONE);
        }
        //展示时间和阅读数量
        if (data != null && tv_read != null) {
                    Utils.setVisibilityIfChanged(tv_read, View.VISIBLE);
                    // The read count is appended only when the server sent one and the page is not
                    // the photo activity. Otherwise only the time is shown, using a different
                    // formatter.
                    if (!TextUtils.isEmpty(data.read_count_general)&&!(v instanceof NewsDetailPhotoActivity)){
                        tv_read.setText(String.format("%s  %s%s",NewsCommonUtils.displayTimeByMS_YMDHHMM(data.published_at),data.read_count_general,"阅读"));
                    } else {
                        tv_read.setText(NewsCommonUtils.displayTimeByMS(data.published_at));
                    }
        } else {
            Utils.setVisibilityIfChanged(tv_read, View.GONE);
        }
    }

    /**
     * @return 返回html文本阅读百分比
     */

    public static String readPercent(IBaseWebView webView, int scrollHeight, boolean hasFooter) {
        // A missing or destroyed web view counts as fully read.
        if (webView == null || webView.isDestroy()) return "1.00";
        //滚动距离与总高做比较
        float contentHeight = webView.getContentHeight();//内容高度
        // contentY is the on-screen height of the web view, taken from its bounds.
        float contentY = webView.getBottom() - webView.getTop();//控件内容展示区域高度
        String percent = "0.00";
        // A ratio is worked out when the page has a footer and its content at least fills the
        // view, or when the view's bottom reaches the line set by the screen height minus 70dp
        // minus the bottom bar height. Otherwise the whole page already fits above the bar.
        if ((hasFooter && (contentHeight >= contentY)) || webView.getBottom() >= DensityUtil.getScreenHeight(XSBCoreApplication.getInstance()) - DensityUtil.dip2px(XSBCoreApplication.getInstance(), 70f) - XSBCoreApplication.getInstance().getResources().getDimension(R.dimen.news_news_detail_bottom_height)) {
            // 获取真实的内容高度
            contentHeight = Math.max(contentHeight, contentY);
            // A content height of zero leaves the result at "0.00".
            if (contentHeight > 0) {
                if (scrollHeight >= contentHeight) {//已经滑到最底部或者超出（某些webview可以再往下回弹性滑动）
                    percent = "1.00";
                } else {
                    // The ratio is not rounded: scrollHeight 600 over contentHeight 2400 gives
                    // "0.25", but 800 over 2400 gives "0.33333334".
                    percent = String.valueOf(scrollHeight * 1f / contentHeight);
                }
            }
        } else {
            //webView底部在底部栏上方，内容已全部展示，阅读百分比是1.00
            percent = "1.00";
        }
        return percent;
    }


    public void onEvent(String eventName, String objectId, String selfObjectId, String eventName_last, NewsDetailBean data, String shareType, String shareClass, String operationType, String supportType, String clickTabName) {
        // Delegates with isC01 true, so the short form always tags the event as object type C01.
        onEvent(eventName, objectId, selfObjectId, eventName_last, data, shareType, shareClass, operationType, supportType, clickTabName, true);
    }

    public void onEvent(String eventName, String objectId, String selfObjectId, String eventName_last, NewsDetailBean data,
                        String shareType, String shareClass, String operationType, String supportType, String clickTabName, boolean isC01) {
        if (data == null) return;
        // The first four arguments are passed by position to getSWBuilder as builderKey,
        // builderValue, objectId and selfObjectId.
        SWBuilder builder = getSWBuilder(eventName, objectId, selfObjectId, eventName_last, data);
        // Each optional field is added only when it is non-empty, so blank values leave no key in
        // the record.
        if (!TextUtils.isEmpty(shareType)) {
            builder.put("shareType", shareType);
        }
        if (!TextUtils.isEmpty(shareClass)) {
            builder.put("shareClass", shareClass);
        }
        if (!TextUtils.isEmpty(clickTabName)) {
            builder.put("clickTabName", clickTabName);
        }
        if (!TextUtils.isEmpty(operationType)){
            builder.put("operationType", operationType);
        }
        if (!TextUtils.isEmpty(supportType)){
            builder.put("supportType", supportType);
        }
        // se_objectType is added as an extra only when isC01 is true.
        if (isC01)
            builder.putExtra(null, "se_objectType", "C01");
        Utils.sendStatistics(builder);
    }

    public SWBuilder getSWBuilder(String builderKey, String builderValue, String objectId, String selfObjectId, NewsDetailBean data) {
        // For pageType 1 the channel id and name are put with null keys; any other pageType uses
        // selfChannelID and channelName.
        SWBuilder builder = Utils.createSWBuilder(builderKey, builderValue, objectId, selfObjectId);
        if (data != null) {
            builder.put("newsID", data.mlf_id)
                    .put("selfNewsID", data.id)
                    .put("newsTitle", data.doc_title)
                    .put(data.pageType==1?null:"selfChannelID", data.channel_id)
                    .put(data.pageType!=1?"channelName":null, data.channel_name);
            // se_ilurl is added only for articles that have a url.
            if (!TextUtils.isEmpty(data.url)){
                builder.put("se_ilurl",data.url);
            }
        }
        return builder;
    }

    //设置分享数量
    public static void setShareNum(ImgTextLayout itl_share, long count) {
        if (itl_share == null) return;
        // A count of 0 or less shows the default share label instead of a number.
        itl_share.setText(count <= 0 ? itl_share.getContext().getString(R.string.itl_bottom_share_text) : Utils.formatCount(count, true));
    }


    public NewsJavaScriptObjectInterface initWebView(IBaseWebView mContent_webView, String fContent, List<String> imgList, List<String> oldImgList) {
        // Each call builds a new BaseWebPresenter on the same view and returns the JavaScript
        // bridge it sets up for the HTML content.
        return new BaseWebPresenter(v).initHtmlWebView(mContent_webView, fContent, imgList, oldImgList);

    }

    /**
     * 设置内容的图片 高度
     */
    public void setExtraImgHeight(ImageView img) {
        // The width limit is the screen width minus the padding on both sides, and the height
        // limit is three times that width; for example, a 1080 px screen with 30 px padding gives
        // 1020 by 3060.
        int maxWidth = DensityUtil.getScreenWidth(img.getContext()) - img.getContext().getResources().getDimensionPixelSize(R.dimen.news_detail_response_padding) * 2;
        img.setMaxWidth(maxWidth);
        img.setMaxHeight(maxWidth * 3);
    }

    /**
     *  评论点赞打点统计
     * @param type
     * @param newsBean
     * @param operationType 操作事件名
     */
    public void onCommentZanEvent(Context context,NewsDetailBean newsBean,String type, String operationType) {
        // Without the article bean no comment-like event is built.
        if (newsBean==null)return;

        Analytics.AnalyticsBuilder analyticsBuilder = Analytics.createBuilder(context, "A0021", type, false)
                .setEventName(operationType)
                .setObjectId(newsBean.mlf_id)
                .setSelfObjectId(newsBean.id)
                .setClassId(newsBean.channel_id)
                .setClassShortName(newsBean.channel_name);
        // list_title is used only when doc_title is null; an empty doc_title is still sent as it
        // is.
        String object_title = newsBean.doc_title != null ? newsBean.doc_title : newsBean.list_title;
        analyticsBuilder.setObjectShortName(object_title)
                .setLinkUrl(newsBean.url)
                //评论点赞类型都为C01
                .setObjectType("C01")
                .build().send();

    }

}
