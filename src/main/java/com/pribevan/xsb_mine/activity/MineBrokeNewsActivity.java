/*
 * Shows the user's news tips in pages and lets the user open one or delete it. Loading runs from
 * onResume, so the list is fetched afresh on first show and on every return, for example from the
 * submit screen. Paging keys on the last row's sort_number, and the loadType field, set by load,
 * tells the list handler whether an empty page means the empty state. A confirmed delete keeps its
 * row in the deleting field between the request and its answer, then removes it locally.
 */
package com.pribevan.xsb_mine.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.pribevan.mvp.BaseVBActivity;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.dialog.XSBDialog;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.adapter.MineBrokeNewsAdapter;
import com.pribevan.xsb_mine.api.MineApi;
import com.pribevan.xsb_mine.binding.MineBrokeNewsBinding;
import com.pribevan.xsb_mine.request.MineBrokeNewsRequest;
import com.pribevan.xsb_mine.response.MineBrokeNewsListResponse;
import com.pribevan.xsb_mine.utils.MineViewUtils;

import java.util.List;

/**
 * 我的爆料: the user's news tips (a tap shows one, the bin deletes it after asking) and the way
 * to send a new one. Request codes: 1 list, 2 delete.
 */
public class MineBrokeNewsActivity extends BaseVBActivity<MineBrokeNewsBinding> {
    /**
     * The whole tip travels under this key as JSON, and MineBrokeNewsDetailActivity parses it back
     * instead of fetching it.
     */
    static final String BROKE_NEWS_KEY = "broke_news";
    private final MineApi api = CreateTaskFactory.createService(MineApi.class);
    private MineBrokeNewsAdapter adapter;
    private LoadType loadType;
    /**
     * Only the last confirmed deletion is held here; onDeleted uses it to find the row to remove.
     */
    private MineBrokeNewsListResponse.BrokeNews deleting;

    @Override
    public void initView(MineBrokeNewsBinding binding) {
        if (titleView != null) titleView.setTitle(getString(R.string.mine_broke_news));
        // The delete asks first. The dialog closes on either button, and only confirm stores the
        // row and sends request 2.
        adapter = new MineBrokeNewsAdapter((news, position) -> XSBDialog.create(this, getString(R.string.mine_broke_news_delete), null,
                getString(R.string.xsb_mine_cancel), getString(R.string.xsb_mine_delete))
                .setOnDialogClickListener((dialog, confirm) -> {
                    dialog.dismiss();
                    if (!confirm) return;
                    deleting = news;
                    presenter.getHttpData(api.deleteBrokeNews(new MineBrokeNewsRequest(null, news.id)), 2);
                }).show());
        adapter.setOnItemClickListener((v, item, position) -> {
            Bundle bundle = new Bundle();
            // The tapped row is passed whole as JSON, so the detail screen shows exactly what the
            // list held.
            bundle.putString(BROKE_NEWS_KEY, JSON.toJSONString(item));
            JumpUtils.activityJump(this, R.string.mine_broke_news_detail_path, bundle);
        });
        binding.content.setLayoutManager(new LinearLayoutManager(this));
        binding.content.setAdapter(adapter);
        binding.content.setXRecyclerViewListener(new XRecyclerView.XRecyclerViewListener() {
            @Override
            public void onFlash() {
                load(LoadType.FLASH);
            }

            @Override
            public void loadMore() {
                load(LoadType.MORE);
            }
        });
        binding.wantBrokeNewsButton.setOnClickListener(v -> JumpUtils.activityJump(this, R.string.mine_broke_news_submit_path));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initView loads nothing, so this call gives the first page and reloads from the top on
        // every return.
        load(LoadType.LOAD);
    }

    private void load(LoadType type) {
        loadType = type;
        List<MineBrokeNewsListResponse.BrokeNews> data = adapter.getData();
        // On MORE the cursor is the last row's sort_number passed through Long.valueOf; otherwise
        // null asks for the first page.
        Long start = type == LoadType.MORE && data != null && !data.isEmpty() ? Long.valueOf(data.get(data.size() - 1).sort_number) : null;
        if (type == LoadType.LOAD) mViewBinding.loading.startLoading(getString(R.string.xsb_mine_loading));
        presenter.getHttpData(api.getBrokeNewsList(new MineBrokeNewsRequest(start, null)), 1);
    }

    @MvpNetResult(netRequestCode = 1)
    public void onGetList(MineBrokeNewsListResponse response) {
        if (loadType != LoadType.MORE && (response.list == null || response.list.isEmpty())) {
            // Rows from before the refresh are cleared so they do not stay under the empty view.
            adapter.setData(null);
            mViewBinding.content.stopFlashOrLoad(loadType);
            MineViewUtils.showLoadingError(mViewBinding.loading, 0, R.mipmap.defaultpage_broke_news, getString(R.string.mine_broke_news_empty), null, null);
            return;
        }
        mViewBinding.loading.stopLoading();
        mViewBinding.content.notifyComplete(loadType, response.list, MineViewUtils.isLargeCollection(response.list));
    }

    @MvpNetResult(netRequestCode = 1, isSuccess = false)
    public void onGetListFail(String msg, int code) {
        mViewBinding.content.stopFlashOrLoad(loadType);
        MineViewUtils.showLoadingError(mViewBinding.loading, code, R.mipmap.defaultpage_broke_news, msg, null, v -> {
            load(LoadType.LOAD);
            return true;
        });
    }

    @MvpNetResult(netRequestCode = 2)
    public void onDeleted(BaseResponse response) {
        // The stored object is removed from the adapter's list, so the row disappears without a
        // reload.
        adapter.getData().remove(deleting);
        adapter.notifyDataSetChanged();
        // When the last row goes, a fresh LOAD lets the server's answer decide whether the empty
        // state shows.
        if (adapter.getData().isEmpty()) load(LoadType.LOAD);
    }

    @MvpNetResult(netRequestCode = 2, isSuccess = false)
    public void onDeleteFail(String msg, int code) {
        // A failed delete keeps the row and only shows the message as a toast.
        ToastUtils.show(this, msg);
    }
}
