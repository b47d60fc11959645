/*
 * Receives the type string of the audit button that was tapped.
 */
package com.tormenix.xsb_richEditText.widget

/**
 * 审核栏按钮点击：type 为 forum_audit_type_pass / fail / recommend / delete / edit / recover
 */
interface ForumAuditCallback {
    fun onClicked(type: String)
}
