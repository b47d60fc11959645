/*
 * Shows the user's replies in a pull-to-refresh list with a loading, empty and error overlay.
 * initView builds the adapter, wires the like, reply and article clicks, and starts the first
 * load. loadData records the request type in mLoadType and asks the presenter for a page; the
 * annotated success and failure callbacks feed the result back through getListSuccess or
 * getListFailed, which read mLoadType to finish the matching load, refresh or load-more. The first
 * load and refresh pass a null cursor, and load-more passes the sort_number of the last row.
 */
package com.pribevan.xsb_mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.pribevan.mvp.BaseFragment;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.R2;
import com.pribevan.xsb_mine.adapter.MineCommentAdapter;
import com.pribevan.xsb_mine.bean.MineCommentBean;
import com.pribevan.xsb_mine.presenter.MineMessagePresenter;
import com.pribevan.xsb_mine.response.MineCommentResponse;
import com.pribevan.xsb_mine.utils.MineViewUtils;
import com.pribevan.xsb_mine.utils.ViewUtils;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsCommentHeaderViewHolder;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;

import java.util.List;

public class MineMessageNewsFragment extends BaseFragment<MineMessagePresenter>{

    @BindView(R2.id.lv_loading)
    LoadingView lv_loading;

    @BindView(R2.id.rv_data)
    XRecyclerView rv_data;

    MineCommentAdapter mCommentAdapter;
    /**
     * Type of the most recent request: set by loadData before the call and read by the result
     * callbacks, so only one pending type is kept.
     */
    LoadType mLoadType;

    /**
     * Row whose view was last clicked, taken from the view tag; the like branch changes this
     * object in place.
     */
    MineCommentBean mCommentBean;


    private void getListSuccess(int requestCode,List list){
        // The empty page shows only when the adapter has no rows and the new page is null or
        // empty; a load-more that returns 0 items while 10 rows are shown goes to notifyComplete
        // instead.
        if (mCommentAdapter.getItemCount() == 0 && (list == null || list.size() == 0)) {
            // Error code 0 and a null reload listener, so the empty page offers no retry.
            MineViewUtils.showLoadingError(lv_loading,0, R.mipmap.defaultpage_news, "暂无"+ getString(R.string.xsb_mine_message_reply), null, null);
        } else {
            // The last argument is the same isLargeCollection flag that MineNewsCommentFragment
            // returns from hasMore.
            rv_data.notifyComplete(mLoadType, list, MineViewUtils.isLargeCollection(list));
            lv_loading.stopLoading();
        }
    }

    @Override
    public void afterSingleLogin() {

        // mCommentAdapter is only set in initView, so a login change before the view is built
        // starts no request.
        if(mCommentAdapter != null) {
            loadData(1, LoadType.LOAD, null);
        }
    }

    @MvpNetResult(isSuccess = false)
    public void getReplyListFailed(String error, int errorCode){
        // Request code 1 is handed on so the retry button reloads this same list.
        getListFailed(1,error,errorCode);
    }

    protected void getListFailed(final int requestCode,String error, int errorCode){
        // Ends the refresh or load-more indicator that matches the failed request before the error
        // overlay appears.
        rv_data.stopFlashOrLoad(mLoadType);
        MineViewUtils.showLoadingError(lv_loading,errorCode, R.mipmap.defaultpage_news, error, null, new LoadingView.ReloadListener() {
            @Override
            public boolean reLoad(View v) {
                // Retry always restarts from the first page with the full-screen loading view,
                // whatever kind of request failed.
                loadData(requestCode,LoadType.LOAD,null);
                return true;
            }
        });
    }

    @MvpNetResult
    public void getReplyListSuccess(MineCommentResponse commentResponse){
        getListSuccess(1,commentResponse.getComment_list());
    }

    @Override
    public void initView(View view, final MineMessagePresenter messagePresenter) {

        rv_data.setAdapter(mCommentAdapter = new MineCommentAdapter(true));

        /**
         * 点赞、内容点击监听事件
         */
        mCommentAdapter.setOnSaySomethingClickListener(new NewsCommentHeaderViewHolder.OnSaySomethingClickListener() {
            @Override
            public void onLongClick(View v, NewsCommentBean bean, int mItemPosition) {

            }

            @Override
            public void onClick(View v) {
                // The bean comes from the view tag R.id.xsb_view_tag_item; a view without that tag
                // gives null and the tap is ignored.
                mCommentBean = (MineCommentBean) v.getTag(R.id.xsb_view_tag_item);
                if(mCommentBean != null) {
                    if(v.getId() == R.id.itl_zan){
                        // Logged on every like tap, including taps on an already liked comment.
                        messagePresenter.swMaiMaZanEvent(mCommentBean);
                        if(mCommentBean.liked){
                            ToastUtils.show(getContext(),getString(R.string.xsb_mine_comment_already_zan));
                        }else{
                            // Optimistic update: the flag and count change locally and the list
                            // redraws before the zan request is sent, so 4 likes show as 5 at
                            // once; a second tap then only shows the already-liked toast.
                            mCommentBean.liked = true;
                            mCommentBean.like_count += 1;
                            mCommentAdapter.notifyDataSetChanged();
                            // 点赞
                            messagePresenter.zan(mCommentBean.id);
                        }

                    } else if(v.getId() == R.id.rtv_content){

                        /*
                         * 进入回复页
                         */
                        Bundle params = new Bundle();
                        params.putString("userName",mCommentBean.nick_name);//评论人昵称
                        params.putString("id",mCommentBean.channel_article_id);//所评论的文章ID
                        params.putString("parent_id",mCommentBean.id);//所评论的评论ID
                        JumpUtils.activityJump(MineMessageNewsFragment.this,getString(R.string.NewsReplyCommentActivity),params);

                    } else if(v.getId() == R.id.ll_article){

                        // 跳转到文章详情页
                        if(!TextUtils.isEmpty(mCommentBean.channel_article_id)) {
                            final NewsBean newsBean = new NewsBean();
                            newsBean.id = mCommentBean.channel_article_id;
                            newsBean.url = mCommentBean.url;
                            ViewUtils.jumpToNewsDetail(newsBean, getMyContext());
                        }
                    }
                }
            }
        });

        /*
         * view监听事件
         */
        rv_data.setXRecyclerViewListener(new XRecyclerView.XRecyclerViewListener() {
            @Override
            public void onFlash() {
                loadData(1,LoadType.FLASH, null);
            }

            @Override
            public void loadMore() {
                // With no rows nothing is requested; otherwise sort_number of the last row must be
                // a decimal long, since Long.parseLong parses it into the cursor.
                int mCount = mCommentAdapter.getItemCount();
                if(mCount > 0){
                    NewsCommentBean bean = mCommentAdapter.getData().get(mCount - 1);
                    loadData(1,LoadType.MORE, Long.parseLong(bean.sort_number));
                }
            }
        });

        // First load, run once the adapter and listeners are in place.
        loadData(1,LoadType.LOAD, null);
    }

    /**
     * 加载数据
     * @param type 加载类型
     */
    private void loadData(int requestCode,LoadType type, Long sort) {
        String loadingText = getString(R.string.xsb_mine_loading);

        // Set before the request so the callback knows which indicator to finish.
        mLoadType = type;
        if (type == LoadType.LOAD) {
            // Only a full LOAD shows the overlay spinner; FLASH and MORE rely on the list's own
            // indicators.
            lv_loading.startLoading(loadingText);
        }

        // The requestCode argument is not sent on; only the sort cursor is.
        presenter.getMyReplyList(sort);
    }
}
