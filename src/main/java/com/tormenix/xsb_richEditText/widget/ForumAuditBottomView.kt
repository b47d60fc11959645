/*
 * Inflates a bar of six audit buttons, keeps a view for each, and shows or hides them from the
 * post's audit state and three permission flags. Each setter of the state or of a flag ends in
 * refresh, so they can be set in any order and any number of times. A tap only hands the button's
 * type string to forumAuditCallback.
 */
package com.tormenix.xsb_richEditText.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.tormenix.xsb_richEditTex.R

/**
 * 审核详情底栏：通过、拒绝、推荐、编辑、删除；已删除的帖子（forumAuditType 4）只有撤销删除。按钮随管理员权限显示。
 */
class ForumAuditBottomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val pass: View
    private val fail: View
    private val recommend: View
    private val edit: View
    private val delete: View
    private val recover: View
    private var recommendPermission = false
    private var editPermission = false
    private var operatePermission = false

    var forumAuditCallback: ForumAuditCallback? = null

    /**
     * 视频帖的审核栏用深色底
     */
    var isForumAuditBg = false
        set(value) {
            field = value
            // The initial false is stored without running this setter, so the background stays as
            // the layout leaves it until the first assignment.
            setBackgroundColor(ResourcesCompat.getColor(resources, if (value) R.color.black else R.color.white, null))
        }

    /**
     * 审核状态 auditStatus（0 审核中，1 通过，2 待审核，5 未通过），4 为已删除
     */
    var forumAuditType = 0
        set(value) {
            field = value
            refresh()
        }

    /**
     * This runs after the property initializers above, so every flag is already false; the closing
     * refresh, with type 0 and no permission, hides every button.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.forum_audit_bottom_view, this, true)
        pass = bind(R.id.tv_audit_pass, "forum_audit_type_pass")
        fail = bind(R.id.tv_audit_fail, "forum_audit_type_fail")
        recommend = bind(R.id.tv_audit_recommend, "forum_audit_type_recommend")
        edit = bind(R.id.tv_audit_edit, "forum_audit_type_edit")
        delete = bind(R.id.tv_audit_delete, "forum_audit_type_delete")
        recover = bind(R.id.tv_audit_recover, "forum_audit_type_recover")
        refresh()
    }

    private fun bind(id: Int, type: String): View {
        val view = findViewById<View>(id)
        // forumAuditCallback is read at tap time, so a callback assigned after construction still
        // gets taps; with none set, the tap is ignored.
        view.setOnClickListener { forumAuditCallback?.onClicked(type) }
        return view
    }

    fun hasForumRecommendPermissions(has: Boolean) {
        recommendPermission = has
        refresh()
    }

    fun hasForumEditPermissions(has: Boolean) {
        editPermission = has
        refresh()
    }

    fun hasForumOperatePermissions(has: Boolean) {
        operatePermission = has
        refresh()
    }

    private fun refresh() {
        val deleted = forumAuditType == 4
        // Worked case with operate permission: type 1 shows fail and delete but not pass, type 5
        // shows pass and delete but not fail, and type 4 hides all but recover.
        pass.visibility = if (!deleted && operatePermission && forumAuditType != 1) View.VISIBLE else View.GONE
        fail.visibility = if (!deleted && operatePermission && forumAuditType != 5) View.VISIBLE else View.GONE
        recommend.visibility = if (!deleted && recommendPermission) View.VISIBLE else View.GONE
        edit.visibility = if (!deleted && editPermission) View.VISIBLE else View.GONE
        delete.visibility = if (!deleted && operatePermission) View.VISIBLE else View.GONE
        recover.visibility = if (deleted) View.VISIBLE else View.GONE
    }
}
