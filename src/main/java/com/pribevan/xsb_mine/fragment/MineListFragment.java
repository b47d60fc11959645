/*
 * Shared base for the user's paged lists. initView takes the subclass's adapter, routes NewsBean
 * taps to onNewsClicked and starts the first load. Refresh and load more go through
 * loadData(LoadType, Long), which records the load type before calling the subclass's
 * loadData(Long). Subclasses hand each answer to getListSuccess or getListFailed, which use that
 * recorded type to choose between an empty page, a retry page, a toast or showing the page. For
 * deletes, a subclass sets mItemPosition and then calls deleteItemSuccess when the delete
 * succeeds.
 */
package com.pribevan.xsb_mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.mvp.BaseFragment;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.bean.AssociateBean;
import com.pribevan.xsb_mine.binding.LayoutRecyclerViewBinding;
import com.pribevan.xsb_mine.utils.MineViewUtils;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list of the user's (comments, activities, interactions): first load, pull to refresh
 * and load more from the last item's sort_number (an interaction's time), an empty page, and removing the item at mItemPosition once
 * its delete succeeded.
 */
public abstract class MineListFragment<P extends IBasePresenter> extends BaseFragment<P> {
    /**
     * Set in initView from getAdapter; null before then.
     */
    protected BaseRecyclerAdapter mAdapter;
    /**
     * Position that deleteItemSuccess removes; subclasses set it before a delete.
     */
    protected int mItemPosition;
    protected LayoutRecyclerViewBinding binding;
    /**
     * Only the latest load's type is kept, and every result is handled under it.
     */
    private LoadType loadType = LoadType.LOAD;

    protected abstract BaseRecyclerAdapter getAdapter();

    protected abstract int getEmptyIcon();

    protected abstract int getEmptyTitleRes();

    /**
     * The empty page's button text, 0 for none.
     */
    protected abstract int getEmptyActionRes();

    /**
     * Asks for the page after sortNumber (null: the first page).
     */
    protected abstract void loadData(Long sortNumber);

    /**
     * Hook run before a refresh request; does nothing by default.
     */
    protected void onRefreshEvent() {
    }

    /**
     * Hook run before a load-more request; does nothing by default.
     */
    protected void onLoadMoreEvent() {
    }

    /**
     * Hook for taps on NewsBean items; taps on other item types call nothing.
     */
    protected void onNewsClicked(View itemView, NewsBean news) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = LayoutRecyclerViewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initView(View view, P presenter) {
        mAdapter = getAdapter();
        binding.rvData.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((v, item, position) -> {
            if (item instanceof NewsBean) onNewsClicked(v, (NewsBean) item);
        });
        binding.rvData.setXRecyclerViewListener(new XRecyclerView.XRecyclerViewListener() {
            @Override
            public void onFlash() {
                onRefreshEvent();
                // A refresh asks for the first page again, with a null sort number.
                loadData(LoadType.FLASH, null);
            }

            @Override
            public void loadMore() {
                onLoadMoreEvent();
                // Load more asks for the page after the last item shown.
                loadData(LoadType.MORE, lastSortNumber());
            }
        });
        loadData(LoadType.LOAD, null);
    }

    private Long lastSortNumber() {
        List data = mAdapter.getData();
        // Null or empty data gives null, which means the first page.
        Object last = data == null || data.isEmpty() ? null : data.get(data.size() - 1);
        // NewsCommentBean is tested before NewsBean; an AssociateBean uses created_at as text, and
        // any other item gives null.
        String sort = last instanceof NewsCommentBean ? ((NewsCommentBean) last).sort_number
                : last instanceof NewsBean ? ((NewsBean) last).sort_number
                : last instanceof AssociateBean ? String.valueOf(((AssociateBean) last).created_at) : null;
        // An empty key gives null; e.g. sort_number "1700" gives 1700L, and text that is not a
        // number makes Long.parseLong throw NumberFormatException.
        return TextUtils.isEmpty(sort) ? null : Long.parseLong(sort);
    }

    public void loadData(LoadType type, Long sortNumber) {
        loadType = type;
        // Only the first load shows the full-page spinner; refresh and load more use the list's
        // own indicators.
        if (type == LoadType.LOAD) binding.lvLoading.startLoading(getString(R.string.xsb_mine_loading));
        loadData(sortNumber);
    }

    protected void getListSuccess(List list, boolean hasMore) {
        // An empty answer to a first load or refresh clears the list and shows the empty page; an
        // empty load-more answer goes to notifyComplete like any other.
        if (loadType != LoadType.MORE && (list == null || list.isEmpty())) {
            mAdapter.setData(new ArrayList());
            binding.rvData.stopFlashOrLoad(loadType);
            MineViewUtils.showLoadingError(binding.lvLoading, 0, getEmptyIcon(), getString(getEmptyTitleRes()),
                    getEmptyActionRes() == 0 ? null : getString(getEmptyActionRes()), v -> {
                        requireActivity().finish();
                        return true;
                    });
            return;
        }
        // Hands the page to the list along with the load type and hasMore.
        binding.rvData.notifyComplete(loadType, list, hasMore);
        binding.lvLoading.stopLoading();
    }

    protected void getListFailed(String error, int errorCode) {
        binding.rvData.stopFlashOrLoad(loadType);
        if (loadType == LoadType.LOAD) {
            // A failed first load shows a retry page whose button starts the first load again;
            // refresh and load-more failures only show a toast.
            MineViewUtils.showLoadingError(binding.lvLoading, errorCode, getEmptyIcon(), error, null, v -> {
                loadData(LoadType.LOAD, null);
                return true;
            });
        } else {
            ToastUtils.show(getContext(), error);
        }
    }

    protected void deleteItemSuccess(String message) {
        List data = mAdapter.getData();
        // A position out of range removes nothing, e.g. 3 when only 3 items remain; the toast
        // still shows.
        if (data != null && mItemPosition >= 0 && mItemPosition < data.size()) {
            data.remove(mItemPosition);
            mAdapter.notifyItemRemoved(mItemPosition);
            // Rows after the removed one are rebound, since their positions moved down by one.
            mAdapter.notifyItemRangeChanged(mItemPosition, data.size() - mItemPosition);
            // Removing the last item goes through the empty-answer path. That shows the empty page
            // unless the latest load was a load more, which instead goes to notifyComplete with
            // null.
            if (data.isEmpty()) getListSuccess(null, false);
        }
        ToastUtils.show(getContext(), message);
    }

    protected void deleteItemFailed(String message) {
        ToastUtils.show(getContext(), message);
    }
}
