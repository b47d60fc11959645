/*
 * Lists the comments of one article, whose id comes from the "id" argument, inside the voice album
 * screen. initView adds a header that shows the comment count, wires the adapter and list
 * listener, and starts the first load. loadMore and onFlash set the request's start cursor before
 * loadData, and the annotated result methods update the loading view, the count and the list. A
 * long press opens a delete, reply or copy dialog, and taps reply to a comment. Reply and like
 * need a login: the target comment is kept in commentItem or beanForLike, and onActivityResult
 * resumes the action for request codes 4001 and 10090.
 */
package com.pribevan.xsb_news.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.pribevan.application.NewsApplication;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.mvp.BaseFragment;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.CommonExtKt;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.activity.NewsVoiceAlbumActivity;
import com.pribevan.xsb_news.presenter.NewsCommentPresenter;
import com.pribevan.xsb_news.presenter.NewsDetailPresenter;
import com.pribevan.xsb_news.request.GetNewsCommentRequest;
import com.pribevan.xsb_news.request.GetNewsCommentZanRequest;
import com.pribevan.xsb_news.response.NewsCommentResponse;
import com.pribevan.xsb_news_common.adapter.NewsCommentAdapter;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsCommentHeaderViewHolder;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;

/**
 * description ：新闻评论列表界面
 */
public class NewsVoiceAlbumCommentFragment extends BaseFragment implements XRecyclerView.XRecyclerViewListener, OnItemClickListener<NewsCommentBean>, NewsCommentHeaderViewHolder.OnSaySomethingClickListener {
    /**
     * Request code used when opening the reply screen from a tap or from the dialog's reply
     * action.
     */
    public final static int TO_REPLY_COMMENT_CODE = 20212;
    @BindView(5770)
    XRecyclerView xrc_content;
    /**
     * 评论数量文本
     */
    TextView rtv_commentCount;
    @BindView(4949)
    LoadingView loadingView;
    GetNewsCommentRequest commentRequest;
    View headerView;
    /**
     * Last count from the server, lowered by one for each confirmed delete. setCommentCount stores
     * it before clamping, so this field can fall below zero while the text shows 0.
     */
    long comment_count;
    NewsCommentAdapter adapter;
    String articleId;
    /**
     * The comment whose like was requested, kept so that doLike can run again after the login
     * screen returns.
     */
    NewsCommentBean beanForLike;
    /*待回复的评论*/
    NewsCommentBean commentItem;

    /**
     * Casts the host, so these call sites need the fragment to live in NewsVoiceAlbumActivity.
     */
    NewsVoiceAlbumActivity getNewsVoiceAlbumActivity() {
        return (NewsVoiceAlbumActivity) getActivity();
    }

    @Override
    public void initView(View contentView, IBasePresenter iBasePresenter) {
        // Inflated against the list for layout params but not attached; addHeaderView attaches it.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.news_header_news_comment, xrc_content, false);
        CardView cv_card = headerView.findViewById(R.id.cv_card);
        // Hides the header's card, leaving the count text visible.
        Utils.setVisibilityIfChanged(cv_card, View.GONE);
        rtv_commentCount = headerView.findViewById(R.id.rtv_commentCount);
        rtv_commentCount.setTextSize(12);
        rtv_commentCount.setTextColor(getResources().getColor(R.color.c_636363));
        xrc_content.addHeaderView(headerView);

        adapter = new NewsCommentAdapter(R.layout.news_item_news_comment);
        adapter.setSaySomethingClickListener(this);
        adapter.setOnItemClickListener(this);
        xrc_content.setTag(this);
        xrc_content.setAdapter(adapter);
        xrc_content.setXRecyclerViewListener(this);
        loadingView.setListener(new LoadingView.ReloadListener() {
            @Override
            public boolean reLoad(View v) {
                loadData(LoadType.LOAD);
                return false;
            }
        });
        // Also stores the id in articleId for the reply screens; it is null when there are no
        // arguments.
        commentRequest = new GetNewsCommentRequest(articleId = getId(getArguments()));
        loadData(LoadType.LOAD);
        adjustLoadingMargin();
    }
    private void adjustLoadingMargin() {
        rtv_commentCount.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Places the loading view 25dp below the count text. For example, with the text
                // bottom at 120px and density 3, the top margin is 120 + 75 = 195px.
                int bottom = rtv_commentCount.getBottom();
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) loadingView.getLayoutParams();
                layoutParams.topMargin = bottom + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());
                loadingView.setLayoutParams(layoutParams);
                // Removed after the first layout pass, so the margin is set once.
                rtv_commentCount.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * 设置评论数
     *
     * @param commentCount 评论数量
     */
    public void setCommentCount(long commentCount) {
        comment_count = commentCount;
        // Clamping changes only the shown number; comment_count keeps the raw value.
        if (commentCount < 0) {
            commentCount = 0;
        }
        CharSequence textNum = "共 " + Utils.formatLongNum(commentCount) + " 条";
        SpannableString spannableString = new SpannableString(textNum);
        // Bolds only the number between the two-character prefix and suffix. For "共 12 条" (length
        // 6), the span covers indexes 2 to 4, which is "12".
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),2,spannableString.length() - 2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rtv_commentCount.setText(spannableString);
    }


    /**
     * 加载数据
     *
     * @param loadType 请求类型
     */
    public void loadData(LoadType loadType) {
        if (loadType == LoadType.LOAD) {
            loadingView.startLoading();
        }
        // Does not touch commentRequest.start; onFlash and loadMore set it before calling here,
        // and LOAD uses whatever value the request already holds.
        CreateTaskFactory.createTask(this, loadType, NewsApplication.getApi().fetchNewsCommentList(commentRequest), 0);
    }

    public void jumpToComment(NewsCommentBean bean, int requestCode) {
        NewsDetailPresenter.jumpComment(this, bean, articleId, requestCode);
    }

    @MvpNetResult
    public void getDataSuccess(NewsCommentResponse newsCommentResponse, LoadType loadType) {
        loadingView.stopLoading();
        // An empty first page or refresh puts the empty-comment message in the loading view; the
        // list is still notified below.
        if ((loadType == LoadType.LOAD || loadType == LoadType.FLASH) && Utils.isCollectionEmpty(newsCommentResponse.comment_list)){
            Utils.setupLoadingView(loadingView,getResources().getString(R.string.xsb_mine_comment_empty),-2,true);
        }
        // Runs for every page, including load-more, so the header follows the server's latest
        // count.
        setCommentCount(newsCommentResponse.comment_count);
        xrc_content.notifyComplete(loadType,newsCommentResponse.comment_list, Utils.hasTwentyOrMore(newsCommentResponse.comment_list));
    }

    public String getId(Bundle data){
        return data != null ? data.getString("id"):null;
    }
    @MvpNetResult(isSuccess = false)
    public void getDataFail(String msg, int errorCode, LoadType loadType) {
        // For non-LOAD types the list's refresh or load-more state is ended first; the loading
        // view is set up with the message and code for every type.
        if (loadType != LoadType.LOAD) {
            xrc_content.stopFlashOrLoad(loadType, getString(R.string.news_load_more_error));
        }
        Utils.setupLoadingView(loadingView, msg, errorCode, false);
    }
    /**
     * 评论删除接口成功回调
     *
     * @param baseResponse 基类响应
     * @param commentBean  被删除的评论bean
     */
    @MvpNetResult(netRequestCode = 6)
    public void commentDelSuccess(BaseResponse baseResponse, NewsCommentBean commentBean) {
        //删除评论
        setCommentCount(--comment_count);
        // At this point the count has already dropped by one. indexOf uses NewsCommentBean's
        // equals, and a bean that is not found leaves the list unchanged.
        int index = adapter.getData().indexOf(commentBean);
        if (index != -1) {
            adapter.getData().remove(index);
            adapter.notifyDataSetChanged();
        }
        // Deleting the last remaining comment shows the same empty message as an empty first page.
        if (Utils.isCollectionEmpty(adapter.getData())) {
            Utils.setupLoadingView(loadingView, getResources().getString(R.string.xsb_mine_comment_empty), -2, true);
        }
        ToastUtils.showSuccessToast(getNewsVoiceAlbumActivity(),"删除成功");
    }
    /**
     * 评论删除接口失败回调
     * 展示错误信息
     *
     * @param errMsg      错误信息
     * @param errorCode   错误码
     * @param commentBean 被操作的评论bean
     */
    @MvpNetResult(isSuccess = false, netRequestCode = 6)
    public void commentDelFail(String errMsg, int errorCode, NewsCommentBean commentBean) {
        ToastUtils.showToast(getNewsVoiceAlbumActivity(), errMsg);
    }
    @Override
    public void loadMore() {
        /*上拉下一页开始位置获取*/
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            // Uses the last comment's sort_number as the next start; with an empty list the
            // previous start value stays in place.
            NewsCommentBean lastItem = adapter.getData().get(Utils.sizeOf(adapter.getData()) - 1); //取到当前列表的最后一条数据
            commentRequest.start = lastItem.sort_number;
        }
        loadData(LoadType.MORE);
    }

    @Override
    public void onFlash() {
        // A null start asks for the first page again.
        commentRequest.start = null;
        loadData(LoadType.FLASH);
    }


    @Override
    public void onLongClick(View itemView, NewsCommentBean item, int position) {

        // Delete is offered according to item.own, and the second flag is true when item.type is
        // 1.
        NewsCommentOperateDialog.showDialog(getChildFragmentManager(),
                item.own,//可删除自己的评论
                item.type == 1 ,
                new NewsCommentOperateDialog.OperateListener() {
                    @Override
                    public void clickDelete() {
                        //点击删除直接删除该条评论
                        NewsCommentPresenter.onLongClick(getActivity(), NewsVoiceAlbumCommentFragment.this, item);
                    }

                    @Override
                    public void clickReply() {
                        //回复要求登录
                        commentItem = item;
                        // When not logged in, Utils.ensureLoggedIn is given code 4001, and the
                        // reply screen opens later from onActivityResult.
                        if (!Utils.ensureLoggedIn(NewsVoiceAlbumCommentFragment.this, 4001)) {
                            return;
                        }
                        NewsDetailPresenter.jumpComment(NewsVoiceAlbumCommentFragment.this, item, articleId, TO_REPLY_COMMENT_CODE);
                    }

                    @Override
                    public void clickCopy() {
                        //复制文本
                        CommonExtKt.copyToClipBoard(getActivity(), item.content);
                        ToastUtils.showToast(getActivity(),getResources().getString(R.string.news_comment_copy_success));
                    }
                });
    }

    @Override
    public void onItemClick(View v, NewsCommentBean commentItem, int position) {
        if (ClickTracker.isDoubleClick()) {
            return;
        }
        // Taps are ignored while the host's ll_content is intercepting touch events.
        if (getNewsVoiceAlbumActivity().ll_content.isInterceptTouchEvent) {
            return;
        }
        // Stored before the login check so that the 4001 result can still open the reply for this
        // comment.
        this.commentItem = commentItem;
        if (!XSBCoreApplication.getInstance().isLogin()) {
            JumpUtils.activityJump(this, R.string.loginregister_login_path, 4001);
            return;
        }
        NewsDetailPresenter.jumpComment(this, this.commentItem, articleId, TO_REPLY_COMMENT_CODE);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing resumes unless the user is logged in on return. 4001 reopens the reply for
        // commentItem and 10090 repeats the like for beanForLike; other codes, including
        // TO_REPLY_COMMENT_CODE, do nothing here.
        if (XSBCoreApplication.getInstance().isLogin()) {
            if (requestCode == 4001) {//接收登录请求
                //登录之后，进入评论界面
                jumpToComment(commentItem, TO_REPLY_COMMENT_CODE);
            } else if (requestCode == 10090) {//接收点赞请求
                doLike();
            }
        }
    }


    private void doLike() {
        // Guards against a like result arriving when no comment was tapped.
        if (beanForLike != null) {
            NewsDetailPresenter.commentZan(
                    this,//点赞请求的作用域
                    beanForLike,//被点赞的bean
                    adapter,//回调数据更新的adapter
                    NewsApplication.getApi().likeNewsComment(new GetNewsCommentZanRequest(beanForLike.id)));
        }
    }

    @Override
    public void onClick(View v) {
        // The tapped view carries its comment under the xsb_view_tag_item tag; the cast expects a
        // NewsCommentBean there.
        beanForLike = (NewsCommentBean) v.getTag(R.id.xsb_view_tag_item);//获取被点赞的bean
        if (!XSBCoreApplication.getInstance().isLogin()) {
            // Code 10090 ties the login result back to doLike in onActivityResult.
            JumpUtils.activityJump(this, R.string.loginregister_login_path, 10090);
            return;
        }
        doLike();//启动点赞
    }

}
