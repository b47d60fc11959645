/*
 * Shows one of two paged article lists in an XRecyclerView and can empty it. initView reads the
 * opening route once to set the favourites flag. That flag then picks the title, the request in
 * load, the confirm text, the clear call and the empty message. load records the LoadType before
 * each request, and the result and failure handlers read it back to tell the list which kind of
 * load finished. A successful clear resets it to LOAD and reuses the empty state.
 */
package com.pribevan.xsb_mine.activity;

import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pribevan.listener.OnItemClickListener;
import com.pribevan.mvp.BaseVBActivity;
import com.pribevan.utils.NewsJumpUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.dialog.XSBDialog;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.api.MineApi;
import com.pribevan.xsb_mine.binding.MineBrowseHistoryBinding;
import com.pribevan.xsb_mine.request.MineBrokeNewsRequest;
import com.pribevan.xsb_mine.request.MinePageRequest;
import com.pribevan.xsb_mine.response.MineFavouriteResponse;
import com.pribevan.xsb_mine.response.MineReadHistoryListResponse;
import com.pribevan.xsb_mine.utils.MineViewUtils;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanListAdapter;
import com.pribevan.xsb_news_common.bean.NewsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读历史: the articles the user read, the latest first (article/history, request code 1; a tap
 * opens one); 清空 empties it after asking (article/history/clear, request code 2). Opened by
 * mine_favourite_path it is 我的收藏 instead: the articles the user collected
 * (favorite/collect_list, request code 3; favorite/collect/clear).
 */
public class MineBrowseHistoryActivity extends BaseVBActivity<MineBrowseHistoryBinding> {
    /**
     * Built once with the activity; every list and clear request in this class is made from it and
     * sent through the presenter.
     */
    private final MineApi api = CreateTaskFactory.createService(MineApi.class);
    private NewsBeanListAdapter adapter;
    /**
     * Set by load and onCleared, then passed to notifyComplete and stopFlashOrLoad when an answer
     * comes, so the list knows whether a first load, a refresh or a load-more finished.
     */
    private LoadType loadType;
    private boolean favourites;

    @Override
    public void initView(MineBrowseHistoryBinding binding) {
        Uri route = getIntent().getData();
        // Favourites mode holds only when the intent carries a URI whose path equals
        // mine_favourite_path; no data, or any other path, gives the read history.
        favourites = route != null && getString(R.string.mine_favourite_path).equals(route.getPath());
        if (titleView != null) {
            titleView.setTitle(getString(favourites ? R.string.mine_favourite : R.string.mine_read_history));
            titleView.setRightOneText(getString(R.string.mine_read_history_clear));
        }
        adapter = new NewsBeanListAdapter(this, new ArrayList<>());
        // The cast gives the lambda its target type; the tapped article, this activity and the row
        // view are handed to NewsJumpUtils.
        adapter.setOnItemClickListener((OnItemClickListener<NewsBean>) (view, item, position) -> NewsJumpUtils.jumpToNews(item, this, view));
        binding.xrvContent.setLayoutManager(new LinearLayoutManager(this));
        binding.xrvContent.setAdapter(adapter);
        binding.xrvContent.setXRecyclerViewListener(new XRecyclerView.XRecyclerViewListener() {
            @Override
            public void onFlash() {
                load(LoadType.FLASH);
            }

            @Override
            public void loadMore() {
                load(LoadType.MORE);
            }
        });
        load(LoadType.LOAD);
    }

    private void load(LoadType type) {
        loadType = type;
        List<NewsBean> data = adapter.getData();
        // Paging is by cursor. A MORE request starts from the sort_number of the last article
        // shown: with sort numbers 90, 80, 70 on screen it sends 70. A first load, a refresh, or
        // an empty list sends null.
        Long start = type == LoadType.MORE && data != null && !data.isEmpty() ? Long.valueOf(data.get(data.size() - 1).sort_number) : null;
        // Only the first load covers the page with the loading view; refresh and load-more use the
        // list's own indicators.
        if (type == LoadType.LOAD) mViewBinding.loadingView.startLoading(getString(R.string.xsb_mine_loading));
        // Each list has its own request code, so its answer reaches onGetFavourites or
        // onGetHistory; both failures end in onGetListFail.
        if (favourites) presenter.getHttpData(api.getFavouriteList(new MinePageRequest(start)), 3);
        else presenter.getHttpData(api.getReadHistory(new MineBrokeNewsRequest(start, null)), 1);
    }

    @Override
    protected void onRightOneClick(View v) {
        // The confirm text depends on the mode, but the buttons are shared, and the confirm button
        // reuses the clear label.
        XSBDialog.create(this, getString(favourites ? R.string.mine_favourite_clear_confirm : R.string.mine_read_history_clear_confirm), null,
                getString(R.string.xsb_mine_cancel), getString(R.string.mine_read_history_clear))
                .setOnDialogClickListener((dialog, confirm) -> {
                    // The dialog closes on either button; only confirm sends a clear, under
                    // request code 2 in both modes, so onCleared and onClearFail serve both.
                    dialog.dismiss();
                    if (confirm) presenter.getHttpData(favourites ? api.clearFavourites() : api.clearReadHistory(), 2);
                }).show();
    }

    @MvpNetResult(netRequestCode = 1)
    public void onGetHistory(MineReadHistoryListResponse response) {
        // The history answer has no has_more flag, so whether more pages exist is taken from
        // MineViewUtils.isLargeCollection on the returned list.
        showList(response.list, MineViewUtils.isLargeCollection(response.list));
    }

    @MvpNetResult(netRequestCode = 3)
    public void onGetFavourites(MineFavouriteResponse response) {
        showList(response.collection_list, response.has_more);
    }

    private void showList(List<NewsBean> list, boolean hasMore) {
        // An empty answer to a first load or a refresh shows the empty page. An empty MORE answer
        // falls through to notifyComplete, so the rows already shown are kept.
        if (loadType != LoadType.MORE && (list == null || list.isEmpty())) {
            showEmpty();
            return;
        }
        mViewBinding.loadingView.stopLoading();
        mViewBinding.xrvContent.notifyComplete(loadType, list, hasMore);
    }

    @MvpNetResult(netRequestCode = 1, isSuccess = false)
    public void onGetHistoryFail(String msg, int code) {
        // History failures share the favourites handler, so both modes show the same error page
        // and retry.
        onGetListFail(msg, code);
    }

    @MvpNetResult(netRequestCode = 3, isSuccess = false)
    public void onGetListFail(String msg, int code) {
        // Stops the refresh or load-more indicator before the error page is shown; the retry
        // restarts with a first LOAD whatever kind of load failed.
        mViewBinding.xrvContent.stopFlashOrLoad(loadType);
        MineViewUtils.showLoadingError(mViewBinding.loadingView, code, R.mipmap.defaultpage_news, msg, null, v -> {
            load(LoadType.LOAD);
            return true;
        });
    }

    @MvpNetResult(netRequestCode = 2)
    public void onCleared(BaseResponse response) {
        // Resetting to LOAD makes showEmpty stop the indicator of a first load, since the clear
        // was not a list load.
        loadType = LoadType.LOAD;
        showEmpty();
    }

    @MvpNetResult(netRequestCode = 2, isSuccess = false)
    public void onClearFail(String msg, int code) {
        // A failed clear leaves the list untouched and only shows the server's message.
        ToastUtils.show(this, msg);
    }

    private void showEmpty() {
        // Emptying the adapter also means a later MORE finds no last item and sends a null start.
        adapter.setData(null);
        mViewBinding.xrvContent.stopFlashOrLoad(loadType);
        // Code 0 and no retry listener give a plain empty page carrying the mode's own message.
        MineViewUtils.showLoadingError(mViewBinding.loadingView, 0, R.mipmap.defaultpage_news, getString(favourites ? R.string.mine_favourite_empty : R.string.mine_read_history_empty), null, null);
    }
}
