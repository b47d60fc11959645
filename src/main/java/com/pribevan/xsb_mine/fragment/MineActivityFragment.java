/*
 * Fills the inherited MineListFragment with the user's activity list. It supplies the empty-state
 * icon and title, fetches pages through the presenter's getMyActivityList, and builds a news-list
 * adapter with a delete action. The presenter's results come back through the annotated methods,
 * which pass them to the inherited helpers getListSuccess, getListFailed, deleteItemSuccess and
 * deleteItemFailed. The list handlers use the default request code and the delete handlers use
 * request code 1. When a news item is clicked, it opens the item from its view and records an
 * analytics event with the item's ids, title, channel and URL.
 */
package com.pribevan.xsb_mine.fragment;

import android.view.View;

import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.NewsJumpUtils;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.adapter.MineNewsListAdapter;
import com.pribevan.xsb_mine.presenter.MineActivityPresenter;
import com.pribevan.xsb_mine.response.MineActivityResponse;
import com.pribevan.xsb_mine.utils.StatisticsUtils2;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanListAdapter;
import com.pribevan.xsb_news_common.bean.NewsBean;

import java.util.HashMap;

/**
 * 我的-活动
 */
public class MineActivityFragment extends MineListFragment<MineActivityPresenter> {
    @Override
    protected int getEmptyIcon() {
        return R.mipmap.defaultpage_activity;
    }

    @Override
    protected int getEmptyTitleRes() {
        return R.string.xsb_mine_activity_empty;
    }

    @Override
    protected int getEmptyActionRes() {
        // Returns 0 where the other two empty-state methods return resource ids.
        return 0;
    }

    @Override
    protected void loadData(Long lastPageId) {
        // Passes the paging id from the base class through to the presenter unchanged.
        presenter.getMyActivityList(lastPageId);
    }

    @Override
    protected void onNewsClicked(View itemView, NewsBean news) {
        // The jump needs a view. Without one, navigation is skipped, but the analytics event below
        // is still recorded.
        if (itemView != null) {
            NewsJumpUtils.jumpFromView(itemView, news);
        }
        LogUtils.d("MineActivity","onNewsClicked");
        // The double-brace initializer fills an anonymous HashMap subclass. String.valueOf turns
        // null fields into the text "null", while se_ilurl is put as-is and may be null.
        StatisticsUtils2.onEvent(new HashMap<String, String>() {
            {
                put("se_name", "“我的活动”→活动列表点击");
                put("ce_name", "AppContentClick");
                put("event_code", "800025");
                put("page_type", "我的活动页");
                put("newsID", String.valueOf(news.mlf_id));
                put("selfNewsID", String.valueOf(news.id));
                put("newsTitle", String.valueOf(news.doc_title));
                put("selfChannelID", String.valueOf(news.channel_id));
                put("channelName", String.valueOf(news.channel_name));
                put("se_ilurl", news.url);
                put("se_objectType", "C31");
            }
        });
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        NewsBeanListAdapter adapter = new MineNewsListAdapter(getActivity(), new MineNewsListAdapter.ItemActionListener() {
            @Override
            public void onDeleteClick(NewsBean item, int position) {
                // The tapped position is saved in the inherited mItemPosition before the delete
                // request is sent with the item's id.
                mItemPosition = position;
                presenter.deleteMyActivity(getActivity(), item.id);
            }

            @Override
            public void onItemClick(NewsBean item, int position) {

            }
        });
        // Whether items get left and right margins is read from a boolean resource, so it can
        // differ by resource configuration.
        adapter.setItemMarginEnabled(XSBCoreApplication.getInstance().getResources().getBoolean(R.bool.news_list_marginLeftRight));
        return adapter;
    }

    @MvpNetResult
    public void getActivityListSuccess(MineActivityResponse responseModel) {
        // A null response becomes a null list with no further pages. Otherwise collection_list and
        // has_more are passed through.
        getListSuccess(responseModel == null ? null : responseModel.collection_list,
                responseModel != null && responseModel.has_more);
    }

    /**
     * Result of request code 1, the delete call. Only the message is passed on, and errcode is not
     * used.
     */
    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    public void deleteMyFavouriteFailed(String errmsg, int errcode) {
        deleteItemFailed(errmsg);
    }

    @MvpNetResult(netRequestCode = 1)
    public void deleteMyFavouriteSuccess(BaseResponse response) {
        // The success message comes from a string resource. The response body is not read.
        deleteItemSuccess(getString(R.string.xsb_mine_activity_delete_success));
    }

    /**
     * Failure counterpart of getActivityListSuccess, with the annotation's default request code.
     * Both the message and the code are passed to the base class.
     */
    @MvpNetResult(isSuccess = false)
    public void getActivityListFail(String errmsg, int errcode) {
        getListFailed(errmsg, errcode);
    }
}
