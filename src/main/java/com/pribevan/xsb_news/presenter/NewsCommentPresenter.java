/*
 * Serves the comment screen: static helpers read the article from the launching intent, fill the
 * list header and confirm a delete, while the instance methods like a comment and load pages.
 * Every call is sent through CreateTaskFactory or getHttpData with a request code, so the view
 * gets each answer by that code.
 */
package com.pribevan.xsb_news.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.core.network.BaseTask;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.utils.Utils;
import com.pribevan.view.dialog.XSBDialog;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.bean.NewsDetailBean;
import com.pribevan.xsb_news.request.DelNewsCommentRequest;
import com.pribevan.xsb_news.request.GetNewsCommentRequest;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;

/**
 * 评论: the comment list (the view's request code 1 methods), liking a comment (code 10) and
 * deleting one (code 6, the comment passed after the answer); the article the comments belong to
 * travels in the intent's extras (id, STRING_KEY title, INT_KEY comment count, ...).
 */
public class NewsCommentPresenter extends IBasePresenter<IBaseView> {

    /**
     * The article named by the intent's extras (as NewsDetailPresenter.jump puts them).
     */
    public static NewsDetailBean getNewsDetailBean(Intent intent) {
        NewsDetailBean bean = new NewsDetailBean();
        bean.id = JumpUtils.getString("id", intent);
        bean.doc_title = JumpUtils.getString("STRING_KEY", intent);
        String count = JumpUtils.getString("INT_KEY", intent);
        // The count travels as a string under INT_KEY: "25" gives 25, null gives 0, and text that
        // is not a number makes parseLong throw.
        bean.comment_count = count == null ? 0 : Long.parseLong(count);
        bean.mlf_id = JumpUtils.getString("mlf_id", intent);
        bean.channel_id = JumpUtils.getString("channel_id", intent);
        bean.channel_name = JumpUtils.getString("channel_name", intent);
        bean.url = JumpUtils.getString("url", intent);
        return bean;
    }

    /**
     * Shows the article's channel, title and comment count in the list header; returns the
     * intent's extras (null when it has none) for the reply box.
     */
    public static Bundle initNewsTitleAndCommentNun(Intent intent, TextView tv_tag, TextView rtv_title, TextView rtv_commentCount) {
        NewsDetailBean bean = getNewsDetailBean(intent);
        tv_tag.setText(bean.channel_name);
        rtv_title.setText(bean.doc_title);
        // With 1234 comments the header uses the formatted string with Utils.formatLongNum(1234);
        // a count of 0, or a negative one, uses the zero header instead.
        rtv_commentCount.setText(bean.comment_count > 0
                ? String.format(rtv_commentCount.getContext().getString(R.string.news_news_detail_comment_header), Utils.formatLongNum(bean.comment_count))
                : rtv_commentCount.getContext().getString(R.string.news_news_detail_comment_header_0));
        return intent.getExtras();
    }

    /**
     * 删除评论 after the user confirms; the answer goes to the view's code 6 methods with the comment.
     */
    public static void onLongClick(Activity activity, IBaseView view, NewsCommentBean item) {
        XSBDialog.create(activity, null, activity.getString(R.string.news_comment_delete_confirm),
                activity.getString(R.string.news_comment_delete_cancel), activity.getString(R.string.news_comment_delete_ok))
                .setOnDialogClickListener((dialog, isPositive) -> {
                    // Either button closes the dialog; only confirm sends the delete, and item
                    // rides with the task so the code 6 answer gets the comment it concerns.
                    dialog.dismiss();
                    if (isPositive) {
                        CreateTaskFactory.createTask(view, item, NewsApplication.getApi().deleteNewsComment(new DelNewsCommentRequest(item.id)), 6);
                    }
                })
                .showDialog(true);
    }

    /**
     * 评论点赞: a comment is liked once; the list shows it at once and the server is told.
     */
    public void commentZan(IBaseView view, NewsCommentBean bean, BaseRecyclerAdapter adapter, BaseTask<RT<BaseResponse>> task) {
        // A null bean or one already liked returns at once, so repeated taps send no second
        // request.
        if (bean == null || bean.liked) return;
        bean.liked = true;
        // Math.max lifts a negative count first: -1 becomes 1, 5 becomes 6.
        bean.like_count = Math.max(bean.like_count, 0) + 1;
        // The list is redrawn before the task is sent, so the like shows without waiting for the
        // server.
        adapter.notifyDataSetChanged();
        // The task comes ready from the caller; only the code 10 is added here.
        CreateTaskFactory.createTask(view, task, 10);
    }

    /**
     * One page of comments: a community video's when type is 1, else an article's.
     */
    public void getCommentList(GetNewsCommentRequest request, LoadType loadType, int type) {
        // Any type but 1, 0 included, loads article comments; the loadType rides with the code 1
        // answer.
        getHttpData(type == 1 ? NewsApplication.getApi().fetchVideoCommentList(request)
                : NewsApplication.getApi().fetchNewsCommentList(request), loadType, 1);
    }
}
