/*
 * Shows a paged list of replies to a forum post and a button that starts writing a reply. initView
 * wires the list's pull-to-refresh and load-more to initRequestData, which asks for 10 replies
 * using the last shown reply's id as the cursor and hands the result to ReplyDataCallback. The
 * post id comes from the arguments set by setForumId, or otherwise from the activity intent. The
 * reply button needs a login; when the login screen comes back OK with request code 12, the click
 * is run again.
 */
package com.tormenix.xsb_richEditText.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.AreFragmentForumVideoCommentBinding
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.dialog.CommentWindowDialog
import com.tormenix.xsb_richEditText.models.ForumDetailData
import com.tormenix.xsb_richEditText.models.PostListQuoteVO
import com.tormenix.xsb_richEditText.utils.RequestUtil
import com.tormenix.xsb_richEditText.widget.ForumCommentAdapter
import com.pribevan.mvp.BaseVBFragment
import com.pribevan.mvp.utils.ClickTracker
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.view.xrecyclerview.LoadType
import com.pribevan.view.xrecyclerview.XRecyclerView
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.factory.CreateTaskFactory

class ForumVideoCommentFragment: BaseVBFragment<AreFragmentForumVideoCommentBinding>(), View.OnClickListener {
    var postId: String? = null
    val intentId: String? by lazy { JumpUtils.getString("id", activity?.intent) }
    var currentPage = 1
    var commentCount: Int? = 0
    var commentDialogBean: CommentWindowDialog? = null

    companion object {
        val flashEnableKey = "flashEnable"
        val ForumDetailDataKey = "ForumDetailData"
        fun getInstance(flashEnable: Boolean): ForumVideoCommentFragment {
            val fragment = ForumVideoCommentFragment()
            val bundle = Bundle()
            bundle.putBoolean(flashEnableKey, flashEnable)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Bundle.getBoolean returns false for a missing key, so this is true only when the fragment
     * has no arguments at all.
     */
    val flashEnable: Boolean by lazy {
        arguments?.getBoolean(ForumVideoZanFragment.flashEnableKey) ?: true
    }
    private val forumData: ForumDetailData? by lazy {
        arguments?.getSerializable(ForumDetailDataKey) as? ForumDetailData
    }

    /**
     * An id stored through setForumId wins over the "id" extra of the hosting activity's intent.
     */
    private val forumId: String? get() = arguments?.getString("id") ?: intentId

    /**
     * For MORE the cursor is the id of the last reply already shown. LOAD and FLASH send an empty
     * cursor, so the list starts again from the first page.
     */
    private fun getReplyDataLastId(loadType: LoadType): String {
        return if (loadType == LoadType.MORE) {
            mAdapter.data.last()?.id ?: ""
        } else ""
    }

    private val mAdapter: ForumCommentAdapter by lazy{
        ForumCommentAdapter(false).apply {
            // After a reply is deleted, the parent's title counts are refreshed.
            delCallBackLambda = { _, _ ->
                setCommentTitleCount()
            }
        }
    }


    /**
     * Does nothing unless this fragment is hosted by a ForumVideoDetailFragment.
     */
    private fun setCommentTitleCount() {
        val parent = parentFragment
        if (parent is ForumVideoDetailFragment) {
            parent.getZanAndCommentCountTitle()
        }
    }

    /**
     * 请求接口数据
     * @param loadType 加载类型
     */
    fun initRequestData(loadType: LoadType) {
        // The full loading view is shown only on the first load of an empty list, so a
        // pull-to-refresh does not cover replies already on screen.
        if (loadType == LoadType.LOAD && (mAdapter.data?.size ?: 0) == 0) {
            mViewBinding.loadView.startLoading()
        }
        if (loadType == LoadType.LOAD || loadType == LoadType.FLASH) { //下拉和进入时受的页码是1
            currentPage = 1
        } else {
            currentPage++
        }
        val cancelCallback = ReplyDataCallback(loadType, this)
        CreateTaskFactory.createTask(
            cancelCallback,
            NetApiInstance.netApi.getReplyListByCursor(getReplyDataLastId(loadType), 10, forumId),
            0
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 12 matches the one passed to checkLoginAndToLogin in onClick. The login
        // state is checked again before the click is replayed.
        if (resultCode == Activity.RESULT_OK && requestCode == 12) {
            if (XSBCoreApplication.getInstance().isLogin) {
                onClick(mViewBinding.tvComment)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvComment -> {
                // When this returns true, a login is needed, so the click stops here and resumes
                // through onActivityResult.
                if (RequestUtil.checkLoginAndToLogin(this, 12)) return
                lateinit var vo: PostListQuoteVO
                // The assignment inside run yields Unit, which is never null, so the fallback runs
                // only when forumData is null. It then quotes only postId, which is a separate
                // field from forumId.
                forumData?.run {
                    vo = PostListQuoteVO(channelArticleUrl, id, linkPic, linkUrl, postType ?: 0, title)
                } ?: kotlin.run {
                    vo = PostListQuoteVO(postId, null, null, null, 0, null)
                }
                activity?.let {
                    ForumCommentAdapter.doReply(vo, "", "", "", it)
                }
            }
        }
    }

    /**
     * The id is written into the existing bundle if there is one, so a flashEnable value set by
     * getInstance is kept.
     */
    fun setForumId(forumId: String?) {
        if (arguments == null) {
            arguments = Bundle()
        }
        arguments?.putString("id", forumId)
    }

    override fun initView(mViewBinding: AreFragmentForumVideoCommentBinding) {
        ClickTracker.setComment_long_word(mViewBinding.tvComment)
        mViewBinding.tvComment.setOnClickListener(this)
        mViewBinding.rvList.run {
            setFlashEnable(flashEnable) //是否允许下拉刷新
            setIsHuiTan(flashEnable)
            layoutManager = LinearLayoutManager(this@ForumVideoCommentFragment.context)
            adapter = mAdapter
            setXRecyclerViewListener(object : XRecyclerView.XRecyclerViewListener {
                override fun loadMore() {
                    initRequestData(LoadType.MORE)
                }

                override fun onFlash() {
                    initRequestData(LoadType.FLASH)
                }
            })
        }
        initRequestData(LoadType.LOAD)
        // The retry action on the loading view repeats the first load.
        mViewBinding.loadView.setListener {
            initRequestData(LoadType.LOAD)
            false
        }
    }

}
