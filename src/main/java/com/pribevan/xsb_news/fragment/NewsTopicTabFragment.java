/*
 * Shows the article list of one group inside a topic screen. initView reads the group from the
 * fragment arguments, builds the adapter and a request keyed by the group id, then starts the
 * first load. getData sets the request's start cursor by load type and fires the call. The two
 * MvpNetResult methods take the outcome, carrying the same LoadType back. onDestroyView cancels
 * the latest pending call, and a tap on an article opens it.
 */
package com.pribevan.xsb_news.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.core.network.api.ApiCall;
import com.pribevan.application.NewsApplication;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.mvp.BaseFragment;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.utils.NewsJumpUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.R2;
import com.pribevan.xsb_news.activity.NewsDetailTopic_NewMoreActivity;
import com.pribevan.xsb_news.bean.NewsTopicGroup;
import com.pribevan.xsb_news.request.NewsDetailTopicListRequest;
import com.pribevan.xsb_news.response.NewsListResponse;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanListAdapter;
import com.pribevan.xsb_news_common.bean.NewsBean;

/**
 * description ：专题细分类的fragment
 */
public class NewsTopicTabFragment extends BaseFragment implements OnItemClickListener<Object> {
    NewsDetailTopic_NewMoreActivity activity;
    NewsBeanListAdapter adapter;
    /**
     * Holds only the call from the latest getData, since each call replaces it; onDestroyView
     * cancels this one.
     */
    ApiCall apiCall;
    NewsTopicGroup group;
    /**
     * Created once in initView and reused; getData rewrites its start field before every call.
     */
    NewsDetailTopicListRequest request;
    @BindView(R2.id.rcv_newsList)
    XRecyclerView rcv_newsList;
    @BindView(R2.id.lv_loading)
    LoadingView lv_loading;

    /**
     * Shows the loading view only for LOAD. LOAD and FLASH clear the cursor so the first page is
     * fetched; any other type continues after the last loaded item.
     */
    public  void getData(LoadType loadType){
        if (loadType == LoadType.LOAD){
            lv_loading.startLoading("正在加载");
        }
        if (loadType == LoadType.LOAD || loadType == LoadType.FLASH){
            request.start = null;
        }else {
            // Expects at least one item in the adapter. With 20 items loaded, the sort_number of
            // item 19 becomes the start of the next page.
            request.start=adapter.getNewsBean(adapter.getData().size() - 1).sort_number;
        }
        // Request code 0 is passed with the load type, and the annotated methods below receive
        // that load type back.
        apiCall = CreateTaskFactory.createTask(this,loadType, NewsApplication.getApi().fetchTopicGroupList(request),0);
    }

    @Override
    public void initView(View contentView, IBasePresenter iBasePresenter) {
        activity = (NewsDetailTopic_NewMoreActivity) getActivity();
        rcv_newsList.setFlashEnable(false);//不需要下拉刷新
        rcv_newsList.setIsHuiTan(false);
        adapter = new NewsBeanListAdapter(getActivity()).setLastBackgroundEnabled(getResources().getBoolean(R.bool.news_bg_news_list_last));
        group = getNewsGroup();
        rcv_newsList.setAdapter(adapter);
        // With no group argument, the request uses group id 0.
        request = new NewsDetailTopicListRequest(group == null ? 0 : group.group_id);
        rcv_newsList.setXRecyclerViewListener(new XRecyclerView.XRecyclerViewListener() {
            @Override
            public void loadMore() {
                getData(LoadType.MORE);
            }

            @Override
            public void onFlash() {
                getData(LoadType.FLASH);
            }
        });
        // Runs after the adapter and scroll listener are set, so the first result has a list to
        // fill.
        getData(LoadType.LOAD);
        adapter.setOnItemClickListener(this);

        lv_loading.setListener(new LoadingView.ReloadListener() {
            @Override
            public boolean reLoad(View view) {
                getData(LoadType.LOAD);
                return false;
            }
        });

    }
    /**
     * 加载失败回调：列表为空时显示错误页，否则提示错误信息
     * @param msg 错误信息
     * @param errorCode 错误码
     */
    @MvpNetResult(isSuccess = false)
    public void getGroupNewsListFail(String msg, int errorCode, LoadType loadType){
        lv_loading.stopLoading();
        // Ends the list's pending refresh or load-more state for this load type and passes the
        // load-more error text.
        rcv_newsList.stopFlashOrLoad(loadType,getString(R.string.news_load_more_error));
        if (Utils.isCollectionEmpty(adapter.getData())) {
            Utils.showLoadingError(lv_loading, errorCode);
        }else {
            ToastUtils.showToast(getContext(),msg);
        }
    }
    @MvpNetResult
    public void getGroupNewsListSuccess(NewsListResponse newsListResponse, LoadType loadType){
        lv_loading.stopLoading();
        // The third argument is true only when the returned page holds twenty or more articles.
        rcv_newsList.notifyComplete(loadType, newsListResponse.article_list, Utils.hasTwentyOrMore(newsListResponse.article_list));
    }
    /**
     * Returns 0 when the fragment has no arguments or no "positionKey" entry.
     */
    public int getPosition(){
        Bundle bundle = getArguments();
        if (bundle != null){
            return bundle.getInt("positionKey");
        }
        return 0;
    }
    /**
     * Returns null without arguments; initView then maps that to group id 0.
     */
    public NewsTopicGroup getNewsGroup(){
        Bundle bundle = getArguments();
        if (bundle != null){
            return bundle.getParcelable("group");
        }
        return null;
    }
    @Override
    public void onDestroyView() {
        // Cancelled before super.onDestroyView(), so a late response does not reach views that are
        // being torn down.
        if (apiCall != null){
            apiCall.cancel();
        }
        super.onDestroyView();

    }


    @Override
    public void onItemClick(View view, Object newsBeanO, int position) {
        // A second tap that ClickTracker counts as a double click is dropped.
        if (ClickTracker.isDoubleClick()) {
            return;
        }
        // The adapter delivers items as Object; only NewsBean items open an article.
        if (newsBeanO instanceof NewsBean) {
            NewsJumpUtils.jumpToNews((NewsBean) newsBeanO,this,view);
        }
    }
}
