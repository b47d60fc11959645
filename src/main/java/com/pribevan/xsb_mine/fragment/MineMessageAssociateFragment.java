/*
 * Fills the shared paged list with interaction messages. Paging calls
 * MineMessagePresenter.getAssociateList, and answers arrive under request code 5 as either success
 * or failure. hasMore is judged by MineViewUtils.isLargeCollection on the page just returned.
 */
package com.pribevan.xsb_mine.fragment;

import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.adapter.MineAssociateAdapter;
import com.pribevan.xsb_mine.presenter.MineMessagePresenter;
import com.pribevan.xsb_mine.response.AssociateResponse;
import com.pribevan.xsb_mine.utils.MineViewUtils;

/**
 * 消息中心—互动: replies, likes, collects, follows and points about the user, newest first.
 */
public class MineMessageAssociateFragment extends MineListFragment<MineMessagePresenter> {

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new MineAssociateAdapter();
    }

    @Override
    protected int getEmptyIcon() {
        return R.mipmap.defaultpage_news;
    }

    @Override
    protected int getEmptyTitleRes() {
        return R.string.mine_message_associate_empty;
    }

    @Override
    protected int getEmptyActionRes() {
        // 0 means the empty page has no button.
        return 0;
    }

    @Override
    protected void loadData(Long sortNumber) {
        // sortNumber is the last item's created_at, as MineListFragment derives it for
        // AssociateBean.
        presenter.getAssociateList(sortNumber);
    }

    @MvpNetResult(netRequestCode = 5)
    public void getAssociateListSuccess(AssociateResponse response) {
        // Whether more pages exist is judged from this page alone.
        getListSuccess(response.list, MineViewUtils.isLargeCollection(response.list));
    }

    @MvpNetResult(netRequestCode = 5, isSuccess = false)
    public void getAssociateListFailed(String error, int errorCode) {
        // Failures follow the shared rules: retry page on the first load, toast otherwise.
        getListFailed(error, errorCode);
    }
}
