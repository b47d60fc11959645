/*
 * Lets a signed-in user report a forum item. initView first calls checkLoginAndToLogin with
 * request code 134, and onActivityResult closes the screen if the user is still not logged in on
 * return. Checking a radio button stores a reason number from 1 to 5 in type and enables the
 * submit view. Tapping it builds a ForumWhistleRequest from the id extra, that number and the
 * typed text, and hands it to CreateTaskFactory with a ForumCommentReportCallBack. A ReportType
 * extra of "1" sends reportReply; any other value, or none, sends reportPost.
 */
package com.tormenix.xsb_richEditText.activities

import android.content.Intent
import android.text.TextUtils
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.AreActivityReportBinding
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.base.BaseUIActivity
import com.tormenix.xsb_richEditText.request.ForumWhistleRequest
import com.tormenix.xsb_richEditText.utils.RequestUtil.Companion.checkLoginAndToLogin
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.utils.LogUtils
import com.pribevan.utils.ToastUtils
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.factory.CreateTaskFactory

class ForumCommentReportActivity: BaseUIActivity<AreActivityReportBinding>() {

    /**
     * Read from the "id" extra on first use and passed unchanged into the request; it is null when
     * the activity has no intent.
     */
    val id by lazy { if (intent == null) null else JumpUtils.getString("id", intent) }

    /**
     * 当前举报类型
     */
    var type: Int? = null

    private val reportType by lazy { if (intent == null) null else JumpUtils.getString("ReportType", intent) }

    /**
     * Runs for any request code, so returning from any screen while logged out closes the report
     * page.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.log("-------onActivityResult------->" + XSBCoreApplication.getInstance().isLogin)
        if (!XSBCoreApplication.getInstance().isLogin) {
            finish()
        }
    }

    override fun showRightMoreIcon(): Boolean {
        return false
    }

    override fun initObserve() {
    }

    override fun initRequestData() {
    }

    override fun AreActivityReportBinding.initView() {
        checkLoginAndToLogin(134)

        rgRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb1 -> type = 1
                R.id.rb2 -> type = 2
                R.id.rb3 -> type = 3
                R.id.rb4 -> type = 4
                R.id.rb5 -> type = 5
            }
            rtvReport.isEnabled = true
        }
        rtvReport.setOnClickListener {
            // A null type fails this range check, so submitting before any reason is checked shows
            // the toast below.
            if (type in 1..5) {
                val content = edtContent.text.toString()
                // Only reason 5 needs text: type 5 with an empty box shows the prompt, while types
                // 1 to 4 are sent even with empty content.
                if (type != 5 || !TextUtils.isEmpty(content)) {
                    val request = ForumWhistleRequest(id, type.toString(), content)
                    CreateTaskFactory.createTask(ForumCommentReportCallBack(this@ForumCommentReportActivity),
                            if (TextUtils.equals(reportType, "1")) NetApiInstance.netApi.reportReply(request) else NetApiInstance.netApi.reportPost(request), 0)
                } else {
                    ToastUtils.show(this@ForumCommentReportActivity, "请填写其他补充说明")
                }
            } else {
                ToastUtils.show(this@ForumCommentReportActivity, "请选择一个举报理由")
            }
        }
    }
}
