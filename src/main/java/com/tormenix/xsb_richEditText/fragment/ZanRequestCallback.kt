/*
 * Finishes one liker-list request for ForumVideoZanFragment, updating its loading view and its
 * list according to the loadType it was built with.
 */
package com.tormenix.xsb_richEditText.fragment

import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.view.xrecyclerview.LoadType
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditText.models.ForumLikeListData

/**
 * 点赞用户列表一页的结果：首次加载失败时显示错误页，加载更多失败时列表底部显示重试
 */
class ZanRequestCallback(private val loadType: LoadType, private val fragment: ForumVideoZanFragment) : NetCallBack() {

    @MvpNetResult(isSuccess = true, netRequestCode = 0)
    fun success(data: ForumLikeListData?) {
        fragment.mViewBinding.loadView.stopLoading()
        // For example, current 2 of pages 3 with records gives true, and current 3 of pages 3
        // gives false; null counters count as 0.
        val hasMore = !data?.records.isNullOrEmpty() && (data?.current ?: 0) < (data?.pages ?: 0)
        fragment.mViewBinding.rvList.notifyComplete(loadType, data?.records, hasMore)
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 0)
    fun fail(errorMsg: String?, errorCode: Int) {
        if (loadType == LoadType.MORE) {
            // Only a failed load-more lowers the fragment's currentPage by one; a failed first
            // load or refresh leaves it unchanged.
            fragment.currentPage--
            fragment.mViewBinding.rvList.stopFlashOrLoad(loadType, fragment.getString(R.string.news_load_more_error))
        } else {
            fragment.mViewBinding.rvList.stopFlashOrLoad(loadType)
            fragment.mViewBinding.loadView.stopLoadingError(R.mipmap.defaultpage_404, errorMsg, true)
        }
    }
}
