/*
 * Shows the accounts that follow one local account, loaded page by page into a pull-to-refresh
 * list. initView reads the account from the intent, builds the request and starts the first load.
 * loadData sets the request's start field for the load type and hands the API call to
 * CreateTaskFactory, whose results come back to the methods annotated with MvpNetResult. Successes
 * feed the list through notifyComplete; failures show either an error page or a toast, depending
 * on whether rows are already shown. The one request object is reused across loads, so its start
 * value carries over from one page to the next.
 */
package com.pribevan.xsb_news.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.R2;
import com.pribevan.xsb_news.bean.NumberDetailAttentionBean;
import com.pribevan.xsb_news.request.NewsLocalNumberAttentionListRequest;
import com.pribevan.xsb_news.response.NumberDetailAttentionBeanResponse;
import com.pribevan.xsb_news_common.bean.NewsLocalNumberBean;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;

/**
 * 关注地方号列表
 */
public class NewsLocalNumberDetailAttentionListActivity extends BaseActivity<IBasePresenter> {
    @BindView(R2.id.xlv_content)
    XRecyclerView xlv_content;
    @BindView(R2.id.loadingView)
    LoadingView loadingView;
    NewsLocalNumberAttentionListRequest request;
    NewsLocalNumberBean localNumberBean;
    AttentionListAdapter adapter;

    /**
     * Called on a failed fetch. With no rows yet, the whole loading view shows an error for the
     * code; otherwise only a toast appears, so the rows already loaded stay visible.
     */
    @MvpNetResult(isSuccess = false)
    public void getFail(String msg, int code, LoadType loadType) {
        loadingView.stopLoading();
        if (Utils.isCollectionEmpty(adapter.getData()))
            Utils.showLoadingError(loadingView, code);
        else ToastUtils.showToast(this, msg);
    }

    @MvpNetResult
    public void getSuccess(NumberDetailAttentionBeanResponse detailAttentionBeanResponse, LoadType loadType) {
        loadingView.stopLoading();
        // notifyComplete gets the load type so it can replace or append rows, and its third
        // argument is the result of Utils.hasTwentyOrMore on the returned list.
        xlv_content.notifyComplete(loadType, detailAttentionBeanResponse.attention_account_list, Utils.hasTwentyOrMore(detailAttentionBeanResponse.attention_account_list));
    }

    @Override
    public void initView(IBasePresenter presenter) {
        localNumberBean = getIntent().getParcelableExtra("NewsLocalNumberDetailActivityKey");
        // Without the account there is no id for the request, so the screen closes, and the return
        // keeps the request and adapter from being built.
        if (localNumberBean == null) {
            finish();
            return;
        }
        request = new NewsLocalNumberAttentionListRequest();
        request.place_number_id = localNumberBean.id;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        xlv_content.setLayoutManager(linearLayoutManager);
        adapter = new AttentionListAdapter(R.layout.news_item_local_number_detail_attention);
        xlv_content.setAdapter(adapter);

        loadData(LoadType.LOAD);

        loadingView.setListener(new LoadingView.ReloadListener() {
            @Override
            public boolean reLoad(View v) {
                loadData(LoadType.LOAD);
                return false;
            }
        });

        xlv_content.setXRecyclerViewListener(new XRecyclerView.XRecyclerViewListener() {
            @Override
            public void loadMore() {
                loadData(LoadType.MORE);
            }

            @Override
            public void onFlash() {
                loadData(LoadType.FLASH);
            }
        });
    }

    public void loadData(LoadType loadType) {
        if (loadType == LoadType.LOAD) loadingView.startLoading();
        // start counts pages, not rows: a first load or a refresh resets it to 0 and each
        // load-more adds one, so LOAD followed by two MORE calls requests start 2.
        if (loadType == LoadType.LOAD || loadType == LoadType.FLASH) request.start = 0;
        else if (loadType == LoadType.MORE) request.start++;
        CreateTaskFactory.createTask(this, loadType, NewsApplication.getApi().fetchAttentionList(request), 0);
    }

    /**
     * Binds each follower's nickname and circular avatar, passing a colour resource to
     * GlideAppUtils along with the image.
     */
    public static class AttentionListAdapter extends BaseRecyclerAdapter<NumberDetailAttentionBean, BaseRecycleViewHolder> {

        public AttentionListAdapter(int item_layoutId) {
            super(item_layoutId);
        }

        @Override
        protected void setViewData(BaseRecycleViewHolder viewHolder, NumberDetailAttentionBean NumberDetailAttentionBean, int position) {
            viewHolder.setText(R.id.rtv_name, NumberDetailAttentionBean.nick_name);
            ImageView iv = ((ImageView) viewHolder.getView(R.id.img_header));
            GlideAppUtils.disCirclePlay(NumberDetailAttentionBean.icon_url, iv, R.color.color_img_bg_line);
        }
    }
}
