/*
 * Handles the reply-list responses for ForumReplyListActivity, using the LoadType fixed when the
 * callback was built. For the first load or a refresh, a failure only shows a toast, while a
 * success rebuilds the header. For a load-more, a failure undoes the page increment and ends the
 * loading state with an error string. Every success updates the count, shows the divider and
 * passes the records to the list.
 */
package com.tormenix.xsb_richEditText.activities

import android.annotation.SuppressLint
import android.view.View
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditText.models.ReplyData
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.utils.ToastUtils
import com.pribevan.view.xrecyclerview.LoadType
import com.pribevan.xsb_core_net.annotation.MvpNetResult

class ReplyListCallBack(
    private val loadType: LoadType,
    private val activity: ForumReplyListActivity
) : NetCallBack() {

    @MvpNetResult(isSuccess = false, netRequestCode = 0)
    fun fail(errorMsg: String, errorCode: Int) {
        if (loadType == LoadType.LOAD || loadType == LoadType.FLASH) {
            ToastUtils.show(activity, errorMsg)
        } else {
            activity.currentPage--
            activity.mBinding.rvList.stopFlashOrLoad(
                loadType, activity.getString(R.string.news_load_more_error)
            )
        }
    }

    @MvpNetResult(isSuccess = true, netRequestCode = 0)
    @SuppressLint("SetTextI18n")
    fun success(successData: ReplyData?) {
        // 设置页面数据
        if (loadType == LoadType.LOAD || loadType == LoadType.FLASH) {
            activity.initHeader(successData)
        }
        activity.setCommentCount(successData?.replyPage?.total)
        activity.headerBinding.viewLine.visibility = View.VISIBLE
        activity.mBinding.rvList.notifyComplete(
            loadType,
            successData?.replyPage?.records,
            successData?.replyPage?.hasMore() ?: false
        )
    }
}
