/*
 * Shows the user's own comments as a paged list on top of MineListFragment, which supplies
 * mAdapter, mItemPosition, loadData, getListSuccess, getListFailed and the delete result handling.
 * This class provides the adapter with its click handling, the empty-page icon and texts, the
 * request for one page by sort number, and statistics events for refresh and load-more. A long
 * press on a comment records its position and asks the presenter to delete it; the delete
 * callbacks bound to netRequestCode 2 hand off to deleteItemSuccess or deleteItemFailed. List
 * results go through getListSuccess with a has-more flag from hasMore.
 */
package com.pribevan.xsb_mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.adapter.MineCommentAdapter;
import com.pribevan.xsb_mine.bean.MineCommentBean;
import com.pribevan.xsb_mine.presenter.MineCommentPresenter;
import com.pribevan.xsb_mine.response.MineCommentResponse;
import com.pribevan.xsb_mine.utils.MineViewUtils;
import com.pribevan.xsb_mine.utils.StatisticsUtils2;
import com.pribevan.xsb_mine.utils.ViewUtils;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsCommentHeaderViewHolder;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;

import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * 描述：个人中心—我的评论
 * </p>
 */
public class MineNewsCommentFragment<P> extends MineListFragment<MineCommentPresenter> {
    /**
     * Row whose view was last clicked, read from the view tag; the like branch changes it in
     * place.
     */
    MineCommentBean mCommentBean;

    @Override
    public void afterSingleLogin() {

        // mAdapter is only set once getAdapter has run, so a login change before that starts no
        // request.
        if(mAdapter != null) {
            loadData(LoadType.LOAD, null);
        }
    }

    public void delete(int position, boolean own, final String id, int evaluation) {
        // The position is stored before the request is sent, so it is in place whenever
        // deleteSuccess or deleteFailed runs; a second delete before the first answer replaces it.
        mItemPosition=position;
        presenter.delete(getActivity(),own, id, evaluation);
    }

    /**
     * Bound to netRequestCode 2, the delete request, while the list callbacks below carry no code.
     */
    @MvpNetResult(isSuccess = false,netRequestCode = 2)
    public void deleteFailed(String message, int requestCode){
        deleteItemFailed(message);
    }

    @MvpNetResult(netRequestCode = 2)
    public void deleteSuccess(BaseResponse o){
        deleteItemSuccess(getString(R.string.xsb_mine_comment_delete_success));
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {

        // The adapter is both returned and kept in mAdapter, which the click handlers and
        // afterSingleLogin use; false is passed where the replies screen passes true.
        return mAdapter = new MineCommentAdapter(false).setOnSaySomethingClickListener(new NewsCommentHeaderViewHolder.OnSaySomethingClickListener() {
            @Override
            public void onLongClick(View v, NewsCommentBean bean, int mItemPosition) {

                LogUtils.log("---------onLongClick-------->");
                // Every long press goes straight to delete with evaluation 0; the bean's own flag
                // and id are forwarded as they are.
                delete(mItemPosition,bean.own,bean.id,0);
            }

            @Override
            public void onClick(View v) {
                // A view without the R.id.xsb_view_tag_item tag gives null and the tap is ignored.
                mCommentBean = (MineCommentBean) v.getTag(R.id.xsb_view_tag_item);
                if(mCommentBean != null) {

                    if(v.getId() == R.id.itl_zan){
                        if(mCommentBean.liked){
                            ToastUtils.show(getContext(),getString(R.string.xsb_mine_comment_already_zan));
                        }else{
                            // Optimistic update: the flag and count change locally and the list
                            // redraws before the zan request, so 7 likes show as 8 at once.
                            mCommentBean.liked = true;
                            mCommentBean.like_count += 1;
                            mAdapter.notifyDataSetChanged();

                            presenter.zan(mCommentBean.id);
                        }
                        // ID统计
                        StatisticsUtils2.onEvent(new HashMap<String, String>() {
                            {
                                // This event is sent on every like tap, liked or not;
                                // String.valueOf turns any null field into the text "null".
                                put("se_name", "我的评论→点击“点赞”");
                                put("ce_name", "Support");
                                put("event_code", "A0021");
                                put("page_type", "我的评论页");
                                put("newsID", String.valueOf(mCommentBean.mlf_id));
                                put("selfNewsID", String.valueOf(mCommentBean.channel_article_id));
                                put("newsTitle", String.valueOf(mCommentBean.title));
                                put("supportType", "评论");
                                put("selfChannelID", String.valueOf(mCommentBean.channel_id));
                                put("channelName", String.valueOf(mCommentBean.channel_name));
                            }
                        });
                    } else if(v.getId() == R.id.rtv_content){

                        /**
                         * 进入回复页
                         */
                        Bundle params = new Bundle();
                        params.putString("userName",mCommentBean.nick_name);//评论人昵称
                        params.putString("id",mCommentBean.channel_article_id);//所评论的文章ID
                        params.putString("parent_id",mCommentBean.id);//所评论的评论ID
                        JumpUtils.activityJump(MineNewsCommentFragment.this,getString(R.string.NewsReplyCommentActivity),params);

                    } else if(v.getId() == R.id.ll_article){

                        // ID统计
                        StatisticsUtils2.onEvent(new HashMap<String, String>() {
                            {
                                put("se_name", "我的评论→点击评论中的新闻链接");
                                put("ce_name", "AppContentClick");
                                put("event_code", "800015");
                                put("page_type", "我的评论页");
                                put("newsID", String.valueOf(mCommentBean.mlf_id));
                                put("selfNewsID", String.valueOf(mCommentBean.channel_article_id));
                                put("newsTitle", String.valueOf(mCommentBean.title));
                                put("selfChannelID", String.valueOf(mCommentBean.channel_id));
                                put("channelName", String.valueOf(mCommentBean.channel_name));
                                put("objectType", "评论新闻链接");
                                // The url is put as is, without String.valueOf, so a null url
                                // stays null in the map.
                                put("se_ilurl", mCommentBean.url);
                                put("se_objectType", "C01");
                            }
                        });

                        /**
                         * 跳转到文章详情页
                         */
                        if(!TextUtils.isEmpty(mCommentBean.channel_article_id)) {
                            // Only rows with an article id open the article, and the NewsBean
                            // carries just that id and the url.
                            final NewsBean newsBean = new NewsBean();
                            newsBean.id = mCommentBean.channel_article_id;
                            newsBean.url = mCommentBean.url;
                            ViewUtils.jumpToNewsDetail(newsBean, getMyContext());
                        }
                    }
                }
            }
        });
    }

    @MvpNetResult(isSuccess = false)
    public void getCommentListFail(String error, int errorCode){
        // The list failure callback has no netRequestCode, unlike the delete callbacks.
        getListFailed(error,errorCode);
    }

    /**
     * 获取我的评论列表，根据id往后加载
     */
    @MvpNetResult
    public void getCommentListSuccess(MineCommentResponse response){
        // hasMore reads the same getComment_list result, so the list and the flag describe the
        // same page.
        getListSuccess(getResponseList(response),hasMore(response));
    }

    @Override
    protected int getEmptyIcon(){
        return R.mipmap.defaultpage_comment;
    }

    @Override
    protected int getEmptyTitleRes() {
        return R.string.xsb_mine_comment_empty;
    }

    @Override
    protected int getEmptyActionRes() {
        return R.string.xsb_mine_comment_go;
    }

    @Override
    protected void loadData(Long sortNumber) {
        // The sort-number cursor is passed on to the presenter unchanged.
        presenter.getMyCommentList(sortNumber);
    }

    public List getResponseList(MineCommentResponse response){
        return response.getComment_list();
    }

    public boolean hasMore(MineCommentResponse response){
        // The has-more flag is whatever MineViewUtils.isLargeCollection says about this page, the
        // same value the replies and notice lists pass to notifyComplete.
        return MineViewUtils.isLargeCollection(getResponseList(response));
    }

    @Override
    protected void onRefreshEvent() {
        // ID统计
        StatisticsUtils2.onEvent(new HashMap<String, String>() {
            {
                // Only a statistics event is sent here; no data is loaded in this hook.
                put("se_name", "我的评论→下拉刷新");
                put("ce_name", "Refresh");
                put("event_code", "A0011");
                put("page_type", "我的评论页");
            }
        });
    }

    @Override
    protected void onLoadMoreEvent() {
        // ID统计
        StatisticsUtils2.onEvent(new HashMap<String, String>() {
            {
                // Only a statistics event is sent here; no data is loaded in this hook.
                put("se_name", "我的评论→上拉加载");
                put("ce_name", "Load");
                put("event_code", "A0012");
                put("page_type", "我的评论页");
            }
        });
    }
}
