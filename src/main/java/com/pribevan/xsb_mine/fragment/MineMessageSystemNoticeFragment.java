/*
 * Shows the system notice list with the same load, refresh, load-more and error flow as the
 * replies list, using request code 2 for retries and the push_time of the last notice as the
 * paging cursor. Tapping a notice opens its redirect link. A long press goes through
 * MessageLongClickListener, which records the pressed row in mMessageData and mMessagePosition;
 * the delete callbacks bound to netRequestCode 3 then remove that row or show the error text.
 */
package com.pribevan.xsb_mine.fragment;

import android.view.View;

import butterknife.BindView;

import com.pribevan.listener.OnItemClickListener;
import com.pribevan.mvp.BaseFragment;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.R2;
import com.pribevan.xsb_mine.adapter.MessageNoticeAdapter;
import com.pribevan.xsb_mine.bean.Message;
import com.pribevan.xsb_mine.bean.MessageWrapper;
import com.pribevan.xsb_mine.presenter.MineMessagePresenter;
import com.pribevan.xsb_mine.response.MessageResponse;
import com.pribevan.xsb_mine.utils.MineViewUtils;

import java.util.List;

public class MineMessageSystemNoticeFragment extends BaseFragment<MineMessagePresenter>{

    @BindView(R2.id.lv_loading)
    LoadingView lv_loading;

    @BindView(R2.id.rv_data)
    XRecyclerView rv_data;

    MessageNoticeAdapter mMessageAdapter;
    LoadType mLoadType;

    /**
     * Set by MessageLongClickListener on each long press and read by
     * OperateActionListener.copyContent and deleteMessageSuccess.
     */
    MessageWrapper mMessageData;
    int mMessagePosition;

    private void getListSuccess(int requestCode,List list){
        // Empty page only when nothing is shown yet and the new page is null or empty; an empty
        // load-more with rows present finishes normally.
        if (mMessageAdapter.getItemCount() == 0 && (list == null || list.size() == 0)) {
            MineViewUtils.showLoadingError(lv_loading,0, R.mipmap.defaultpage_news, "暂无"+ getString(R.string.xsb_mine_message_notice), null, null);
        } else {

            rv_data.notifyComplete(mLoadType, list, MineViewUtils.isLargeCollection(list));
            lv_loading.stopLoading();
        }
    }

    @Override
    public void afterSingleLogin() {

        // The adapter exists only after initView, so no request is made before the view is built.
        if(mMessageAdapter != null) {
            loadData(2, LoadType.LOAD, null);
        }
    }

    /**
     * The list callbacks are bound to netRequestCode 1 and the delete callbacks to 3, so each
     * result reaches its own handler.
     */
    @MvpNetResult(isSuccess = false,netRequestCode = 1)
    public void getMessageListFailed(String error, int errorCode){
        getListFailed(2,error,errorCode);
    }

    protected void getListFailed(final int requestCode,String error, int errorCode){
        rv_data.stopFlashOrLoad(mLoadType);
        MineViewUtils.showLoadingError(lv_loading,errorCode, R.mipmap.defaultpage_news, error, null, new LoadingView.ReloadListener() {
            @Override
            public boolean reLoad(View v) {
                // Retry reloads from the first page with the full-screen spinner, whatever kind of
                // request failed.
                loadData(requestCode,LoadType.LOAD,null);
                return true;
            }
        });
    }

    @MvpNetResult(netRequestCode = 1)
    public void getMessageListSuccess(MessageResponse messageResponse){
        getListSuccess(2,messageResponse.notice_list);
    }

    @Override
    public void initView(View view, final MineMessagePresenter messagePresenter) {

        // The long-click listener gets this fragment and the presenter so the menu chain can write
        // the selection back here and call deleteMessage.
        rv_data.setAdapter(mMessageAdapter = new MessageNoticeAdapter(R.layout.xsb_mine_adapter_notice_item, new MessageLongClickListener(MineMessageSystemNoticeFragment.this,messagePresenter)));
        mMessageAdapter.setOnItemClickListener(new OnItemClickListener<MessageWrapper>() {
            @Override
            public void onItemClick(View v, MessageWrapper data, int position) {
                // Rows with no notice dto are ignored; otherwise the app jumps to the notice's
                // redirect_links.
                if(null != data && null != data.account_notice_dto){
                    JumpUtils.activityJump(getActivity(), data.account_notice_dto.redirect_links);
                }
            }
        });

        /*
         * view监听事件
         */
        rv_data.setXRecyclerViewListener(new XRecyclerView.XRecyclerViewListener() {
            @Override
            public void onFlash() {
                loadData(2,LoadType.FLASH, null);
            }

            @Override
            public void loadMore() {
                int mCount = mMessageAdapter.getItemCount();
                if(mCount > 0){
                    // The cursor for the next page is the push_time of the last notice; with no
                    // rows nothing is requested.
                    Message message = mMessageAdapter.getData().get(mCount - 1).account_notice_dto;
                    loadData(2,LoadType.MORE, message.push_time);
                }
            }
        });

        loadData(2,LoadType.LOAD, null);
    }


    /**
     * 加载数据
     * @param type 加载类型
     */
    private void loadData(int requestCode, LoadType type, Long id) {
        String loadingText = getString(R.string.xsb_mine_loading);

        // Recorded before the request so the result callback finishes the matching indicator.
        mLoadType = type;
        if (type == LoadType.LOAD) {
            // Only a full LOAD shows the overlay spinner.
            lv_loading.startLoading(loadingText);
        }

        presenter.getMessageList(id);
    }

    @MvpNetResult(isSuccess = false,netRequestCode = 3)
    public void deleteMessageFailed(String message, int requestCode){
        // On failure the text is only shown as a toast and the row stays in the list.
        ToastUtils.show(getContext(),message);
    }

    /**
     * 长按删除的结果返回
     */
    @MvpNetResult(netRequestCode = 3)
    public void deleteMessageSuccess(BaseResponse o){
        // Removes whichever row mMessageData and mMessagePosition hold when the answer arrives,
        // which is the last long-pressed one.
        mMessageAdapter.removeItem(mMessageData,mMessagePosition);
    }
}
