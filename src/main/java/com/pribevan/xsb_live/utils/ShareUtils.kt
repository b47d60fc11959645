/*
 * Shows the share dialog for a share bean, reports share events to caller lambdas, and maps
 * platforms to display names. The main show wraps the caller's start and result lambdas in a share
 * listener that also shows toasts. When an id is given, a task request with member type 3 for that
 * id is submitted as a share starts. The copy-link grid item is reported through onShareResult
 * with a null platform and submits the same task. The overload without an id passes null, which
 * skips task submission.
 */
package com.pribevan.xsb_live.utils

import android.app.Activity
import android.view.View

import com.pribevan.mvp.BaseTaskRequest
import com.pribevan.mvp.dialog.ShareDialog
import com.pribevan.mvp.dialog.ShareUtil
import com.pribevan.mvp.utils.UMengToolsInit
import com.pribevan.umeng_tools.common.PlatformType
import com.pribevan.umeng_tools.share.listener.UMengShareSimpleListener
import com.pribevan.utils.LogUtils
import com.pribevan.utils.ToastUtils
import com.pribevan.view.dialog.XSBBottomDialog
import com.pribevan.view.dialog.XSBBottomGridDialog

class ShareUtils {
    companion object {
        /**
         * A null platform means copy link, matching the null that the grid click handler passes.
         * Platforms not listed map to an empty string. For example, WEIXIN_CIRCLE gives "朋友圈".
         */
        fun getShareName(platformType: PlatformType?): String {
            return when (platformType) {
                null -> {
                    "复制链接"
                }
                PlatformType.WEIXIN -> {
                    "微信"
                }
                PlatformType.WEIXIN_CIRCLE -> {
                    "朋友圈"
                }
                PlatformType.QQ -> {
                    "QQ"
                }
                PlatformType.QZONE -> {
                    "QQ空间"
                }
                PlatformType.SINA -> {
                    "微博"
                }
                PlatformType.DINGDING -> {
                    "钉钉"
                }
                else -> {
                    ""
                }
            }
        }

        fun show(id: String?, context: Activity, shareBean: UMengToolsInit.ShareBean
                 , onShareStart: (PlatformType?) -> Unit = {}
                 , onShareResult: (PlatformType?) -> Unit = {}): ShareDialog {

            return ShareUtil.showShareDialog(context, shareBean, object : UMengShareSimpleListener() {
                override fun onResult(platformType: PlatformType?) {
                    LogUtils.log("---------onResult----showShareDialog------->")
                    // The success toast is shown before the caller's result lambda runs.
                    ToastUtils.show(context, "分享成功")
                    onShareResult(platformType)

                }

                override fun onError(platformType: PlatformType?, errorMsg: String?) {
                    // On failure only a toast is shown, and neither caller lambda is called.
                    ToastUtils.show(context, "分享失败")
                }

                override fun onStart(platformType: PlatformType?) {
                    // A null platform is skipped, so onShareStart never receives null here even
                    // though its parameter is nullable.
                    platformType?.let { onShareStart(it) }
                    LogUtils.log("---------onStart----showShareDialog------->")
                    // The task is submitted when sharing starts, not when it succeeds. It is
                    // skipped when the id is null or empty.
                    if (!id.isNullOrEmpty()) {
                        UMengToolsInit.doTask(
                            context,
                            BaseTaskRequest().apply {
                                member_type = 3
                                memberType = 3
                                target_id = id
                            }
                        )
                    }
                }
            }, { view: View?, gridItem: XSBBottomGridDialog.GridItem, position: Int, xsbBottomDialog: XSBBottomDialog<*>? ->
                if (gridItem.title == "复制链接") {
                    // The copy-link item is recognised by its title text, which is the same string
                    // getShareName returns for null. Changing either string alone stops this
                    // branch from matching.
                    onShareResult(null)
                    if (!id.isNullOrEmpty()) {
                        UMengToolsInit.doTask(
                            context, BaseTaskRequest().apply {
                                member_type = 3
                                memberType = 3
                                target_id = id
                            }
                        )
                    }
                }
            }, true
            )
        }

        fun show(context: Activity, shareBean: UMengToolsInit.ShareBean
                 , onShareStart: (PlatformType?) -> Unit = {}
                 , onShareResult: (PlatformType?) -> Unit = {}): ShareDialog {
            // The id is null, so neither share path submits a task.
            return show(null, context, shareBean, onShareStart, onShareResult)
        }
    }
}
