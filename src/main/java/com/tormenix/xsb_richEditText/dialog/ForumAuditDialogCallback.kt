/*
 * Called when the audit dialog is confirmed; it also receives the dialog so the handler can close
 * it when done.
 */
package com.tormenix.xsb_richEditText.dialog

import com.tormenix.xsb_richEditText.request.ForumAuditRequest

/**
 * 审核弹窗确定：resultData 为填好的审核请求（不含帖子id），currentType 为审核类型
 */
interface ForumAuditDialogCallback {
    fun onConfirm(resultData: ForumAuditRequest, currentType: String, dialog: ForumAuditDialog)
}
