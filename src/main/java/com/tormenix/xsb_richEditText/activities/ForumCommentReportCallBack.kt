/*
 * Receives the result of the report request sent by ForumCommentReportActivity. On failure it
 * shows the error text and leaves the screen open. On success it shows the server message and then
 * finishes the activity.
 */
package com.tormenix.xsb_richEditText.activities

import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.utils.ToastUtils
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.basebean.BaseResponse

class ForumCommentReportCallBack(
    private val activity: ForumCommentReportActivity
) : NetCallBack() {

    @MvpNetResult(isSuccess = false)
    fun fail(error: String?, code: Int?) {
        ToastUtils.show(activity, error)
    }

    @MvpNetResult(isSuccess = true)
    fun success(successData: BaseResponse?) {
        ToastUtils.show(activity, successData?.message)
        activity.finish()
    }
}
