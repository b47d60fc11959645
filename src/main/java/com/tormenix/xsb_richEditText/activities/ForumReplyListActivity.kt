/*
 * Shows one forum reply at the top and a paged list of its replies below. The reply comes from a
 * serialized ReplyData extra; its id falls back to the replyId extra. initView fills the header
 * from the extra and then requests page 1. ReplyListCallBack refreshes the header, the count and
 * the list from each response. Pages of 20 are fetched by currentPage, which loadMore raises and
 * onFlash resets to 1. Login results come back through onActivityResult, which resumes an
 * interrupted reply or forwards the result to both adapters.
 */
package com.tormenix.xsb_richEditText.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.ActivityReplyListBinding
import com.tormenix.xsb_richEditTex.databinding.ActivityReplyListHeaderBinding
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.base.BaseUIActivity
import com.tormenix.xsb_richEditText.models.ReplyData
import com.tormenix.xsb_richEditText.utils.RequestUtil.Companion.checkLoginAndToLogin
import com.tormenix.xsb_richEditText.widget.ForumCommentAdapter
import com.pribevan.mvp.utils.ClickTracker
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.view.xrecyclerview.LoadType
import com.pribevan.view.xrecyclerview.XRecyclerView
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.factory.CreateTaskFactory

class ForumReplyListActivity : BaseUIActivity<ActivityReplyListBinding>() {

    /**
     * Inflated against rvList without attaching, because initHeader adds it through addHeaderView;
     * internal so ReplyListCallBack can reach viewLine.
     */
    internal val headerBinding by lazy {
        ActivityReplyListHeaderBinding.inflate(layoutInflater, mBinding.rvList, false)
    }

    /**
     * Public so ReplyListCallBack can step it back after a failed load-more.
     */
    var currentPage: Int = 1
    private var commentCount: Int = 0
    private val replyData by lazy {
        intent?.extras?.getSerializable(INTENT_REPLY_DATA)?.run { this as? ReplyData }
    }
    /**
     * Prefers the id inside the ReplyData extra and only reads the replyId string when that extra
     * is absent.
     */
    private val id by lazy { replyData?.id ?: JumpUtils.getString(INTENT_REPLY_DATA_ID, intent) }

    private val headerRecyclerViewAdapter by lazy {
        ForumCommentAdapter(false).setIsListForComment(true)
    }

    @SuppressLint("SetTextI18n")
    internal fun initHeader(headerData: ReplyData?) {
        if (headerData != null) {
            mBinding.tvReply.text = "回复 ${headerData.simpleUser?.nickname ?: ""}"
            headerRecyclerViewAdapter.setData(arrayListOf(headerData))
        } else {
            ClickTracker.setComment_long_word(mBinding.tvReply)
        }
        mBinding.rvList.removeAllHeaderView()
        mBinding.rvList.addHeaderView(headerBinding.root)
    }

    /**
     * Assigned in initView; onActivityResult checks isInitialized before forwarding to it.
     */
    lateinit var mAdapter: ForumCommentAdapter

    private fun requestReplyList(loadType: LoadType) {
        CreateTaskFactory.createTask(ReplyListCallBack(loadType,this@ForumReplyListActivity),
            NetApiInstance.netApi.getCommentList(currentPage, 20, id), 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with RESULT_OK returned while logged in are handled; all others are
        // dropped.
        if (XSBCoreApplication.getInstance().isLogin && resultCode == Activity.RESULT_OK) {
            // This is the code tvReply uses when it sends the user to log in, so on return the
            // header item's comment icon is clicked to resume the reply.
            if (requestCode == ForumCommentAdapter.on_forum_replyList_to_login) {
                // 手动模拟回复操作
                headerBinding.rlvHeaderComment.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<ImageView>(
                    R.id.iv_forum_comment
                )?.performClick()

            } else {
                // Any other request code goes to the header adapter and, once it exists, the list
                // adapter.
                headerRecyclerViewAdapter.onActivityForResult(requestCode, resultCode, data)
                if (this::mAdapter.isInitialized) mAdapter.onActivityForResult(
                    requestCode,
                    resultCode,
                    data
                )
            }
        }
    }

    override fun initObserve() {
    }

    override fun initRequestData() {

    }

    /**
     * A null total becomes 0, and negatives are clamped. For example, deleting with a count of 0
     * gives -1, which is shown as "回复·0".
     */
    fun setCommentCount(total: Int?) {
        commentCount = total ?: 0
        if (commentCount < 0) {
            commentCount = 0
        }
        headerBinding.tvComment.text = "回复·${commentCount}"
    }

    /**
     * 页面初始化
     */
    override fun ActivityReplyListBinding.initView() {
        getRightIcon()?.visibility = View.GONE

        // The header list never scrolls on its own, so it moves with the outer list.
        headerBinding.rlvHeaderComment.layoutManager = object : LinearLayoutManager(this@ForumReplyListActivity) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        headerBinding.rlvHeaderComment.adapter = headerRecyclerViewAdapter

        initHeader(replyData)

        mAdapter = ForumCommentAdapter(true).apply {
            // Each deletion in the list lowers the count by one and rewrites the label.
            delCallBackLambda = { _, _ ->
                // 删除评论
                commentCount--
                setCommentCount(commentCount)
            }
        }
        rvList.adapter = mAdapter
        rvList.setXRecyclerViewListener(object : XRecyclerView.XRecyclerViewListener {
            override fun loadMore() {
                // The page number is raised before the request; the callback rolls it back if the
                // request fails.
                currentPage++
                requestReplyList(LoadType.MORE)
            }

            override fun onFlash() {
                currentPage = 1
                requestReplyList(LoadType.FLASH)
            }

        })

        tvReply.setOnClickListener {
            // When checkLoginAndToLogin returns true the click ends here, and the reply resumes in
            // onActivityResult after login.
            if (checkLoginAndToLogin(ForumCommentAdapter.on_forum_replyList_to_login)) return@setOnClickListener
            // 手动模拟回复操作
            headerBinding.rlvHeaderComment.findViewHolderForAdapterPosition(0)?.itemView?.performClick()
        }
        // The divider starts hidden without a ReplyData extra; ReplyListCallBack shows it after
        // any successful response.
        headerBinding.viewLine.visibility = if (replyData != null) View.VISIBLE else View.GONE

        // 请求评论列表
        requestReplyList(LoadType.LOAD)
    }

    companion object {
        const val INTENT_REPLY_DATA = "intent_reply_data"
        const val INTENT_REPLY_DATA_ID = "replyId"
    }
}
