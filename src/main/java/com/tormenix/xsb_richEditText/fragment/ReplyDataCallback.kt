/*
 * Finishes one reply-list request for ForumVideoCommentFragment by updating its loading view and
 * its list. The loadType given at construction decides which list action is ended.
 */
package com.tormenix.xsb_richEditText.fragment

import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.view.xrecyclerview.LoadType
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditText.models.ReplyListData

/**
 * 视频帖评论列表一页的结果：首次加载失败时显示错误页，加载更多失败时列表底部显示重试
 */
class ReplyDataCallback(private val loadType: LoadType, private val fragment: ForumVideoCommentFragment) : NetCallBack() {

    @MvpNetResult(isSuccess = true, netRequestCode = 0)
    fun success(data: ReplyListData?) {
        fragment.mViewBinding.loadView.stopLoading()
        // More pages are offered only when ReplyListData.hasMore finds records and current below
        // pages; a null body counts as having none.
        fragment.mViewBinding.rvList.notifyComplete(loadType, data?.records, data?.hasMore() == true)
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 0)
    fun fail(errorMsg: String?, errorCode: Int) {
        if (loadType == LoadType.MORE) {
            fragment.mViewBinding.rvList.stopFlashOrLoad(loadType, fragment.getString(R.string.news_load_more_error))
        } else {
            // A first load or a refresh stops the list's spinner and also shows the full error
            // page with a retry.
            fragment.mViewBinding.rvList.stopFlashOrLoad(loadType)
            fragment.mViewBinding.loadView.stopLoadingError(R.mipmap.defaultpage_404, errorMsg, true)
        }
    }
}
