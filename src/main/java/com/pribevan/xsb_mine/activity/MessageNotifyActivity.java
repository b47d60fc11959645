/*
 * Lists the user's notices in pages. The first load and a refresh fetch from the top, and
 * load-more asks for the items after the last row shown, keyed on that row's created_at. Every
 * list request uses code 1. The single loadType field, set by load, tells the result handlers
 * whether an empty page means the empty state and how the list should take the page. Tapping a
 * notice marks it read in memory and opens the detail screen with its id and channel.
 */
package com.pribevan.xsb_mine.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pribevan.mvp.BaseVBActivity;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.adapter.MessageNotifyAdapter;
import com.pribevan.xsb_mine.api.MineApi;
import com.pribevan.xsb_mine.binding.MessageNotifyBinding;
import com.pribevan.xsb_mine.request.MessageNotifyListRequest;
import com.pribevan.xsb_mine.response.MineMessageNotifyResponse;
import com.pribevan.xsb_mine.utils.MineViewUtils;

import java.util.List;

/**
 * 通知 (the mine tab's 通知 entry): the notices, newest first, unread ones marked; a tap opens one.
 */
public class MessageNotifyActivity extends BaseVBActivity<MessageNotifyBinding> {
    /**
     * MessageNotifyDetailActivity reads both keys back from the intent extras.
     */
    static final String NOTIFY_ID_KEY = "notify_id";
    static final String CHANNEL_ID_KEY = "channel_id";
    private final MineApi api = CreateTaskFactory.createService(MineApi.class);
    private MessageNotifyAdapter adapter;
    private LoadType loadType;

    @Override
    public void initView(MessageNotifyBinding binding) {
        if (titleView != null) titleView.setTitle(getString(R.string.xsb_mine_message_notice));
        adapter = new MessageNotifyAdapter();
        adapter.setOnItemClickListener((v, data, position) -> {
            MineMessageNotifyResponse.Notify item = (MineMessageNotifyResponse.Notify) data;
            // The row is marked read in memory and redrawn before leaving, so it already shows as
            // read on return without a reload.
            item.read = true;
            adapter.notifyDataSetChanged();
            Bundle bundle = new Bundle();
            bundle.putString(NOTIFY_ID_KEY, item.id);
            bundle.putString(CHANNEL_ID_KEY, item.channel_id);
            JumpUtils.activityJump(this, R.string.mine_notify_detail_path, bundle);
        });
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
        // The first page loads here, behind the full-screen loading view; later pages come from
        // the list's refresh and load-more callbacks.
        load(LoadType.LOAD);
    }

    private void load(LoadType type) {
        loadType = type;
        List<MineMessageNotifyResponse.Notify> data = adapter.getData();
        // This is the cursor for the next page. On MORE it is the created_at of the last row, e.g.
        // rows at 300, 200 and 100 send 100. Any other type, or an empty list, sends null to start
        // from the top.
        Long start = type == LoadType.MORE && data != null && !data.isEmpty() ? data.get(data.size() - 1).created_at : null;
        if (type == LoadType.LOAD) mViewBinding.lvLoading.startLoading(getString(R.string.xsb_mine_loading));
        presenter.getHttpData(api.getMessageNotifyList(new MessageNotifyListRequest(start)), 1);
    }

    @MvpNetResult(netRequestCode = 1)
    public void onGetList(MineMessageNotifyResponse response) {
        // An empty page means "no notices" only on a first load or a refresh; an empty MORE page
        // goes on to notifyComplete like any other page.
        if (loadType != LoadType.MORE && (response.list == null || response.list.isEmpty())) {
            mViewBinding.xrvContent.stopFlashOrLoad(loadType);
            MineViewUtils.showLoadingError(mViewBinding.lvLoading, 0, R.mipmap.defaultpage_news, "暂无" + getString(R.string.xsb_mine_message_notice), null, null);
            return;
        }
        mViewBinding.lvLoading.stopLoading();
        // notifyComplete gets the load type, the page and MineViewUtils.isLargeCollection of that
        // page.
        mViewBinding.xrvContent.notifyComplete(loadType, response.list, MineViewUtils.isLargeCollection(response.list));
    }

    @MvpNetResult(netRequestCode = 1, isSuccess = false)
    public void onGetListFail(String msg, int code) {
        mViewBinding.xrvContent.stopFlashOrLoad(loadType);
        // The retry always starts again with a first load behind the loading view, whatever type
        // failed.
        MineViewUtils.showLoadingError(mViewBinding.lvLoading, code, R.mipmap.defaultpage_news, msg, null, v -> {
            load(LoadType.LOAD);
            return true;
        });
    }
}
