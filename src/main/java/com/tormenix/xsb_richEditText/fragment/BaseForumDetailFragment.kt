/*
 * Base class for forum post detail screens: builds the right subclass for a post type, and on view
 * creation loads the post, its likes and its replies through network tasks. The post comes in as a
 * serialized ForumDetailData argument. Every request result is stored in the shared
 * forumDetailData, forumLikeListData or forumReplyListData fields and then passed to an open hook
 * that subclasses override to render. The toolbar menu offers share, edit, delete, report and
 * dislike. Actions that need login store a request code and are resumed in onActivityResult. The
 * web-view interface methods are stubs. The page-duration analytics event is sent only if
 * onPageStart ran before onPageEnd.
 */
package com.tormenix.xsb_richEditText.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding

import cn.torvavel.news.analytics.Analytics

import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.IncludeForumLikesBinding
import com.tormenix.xsb_richEditText.activities.ForumDetailActivity
import com.tormenix.xsb_richEditText.activities.ForumVideoTabActivity
import com.tormenix.xsb_richEditText.adapters.viewholder.ForumDetailLikeHolder
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.base.BaseUIFragment
import com.tormenix.xsb_richEditText.base.multitype.MultiTypeAdapter
import com.tormenix.xsb_richEditText.models.ForumDetailData
import com.tormenix.xsb_richEditText.models.ForumLikeListData
import com.tormenix.xsb_richEditText.models.ReplyListData
import com.tormenix.xsb_richEditText.models.SimpleUserData
import com.tormenix.xsb_richEditText.request.ForumIdRequest
import com.tormenix.xsb_richEditText.utils.RequestUtil
import com.tormenix.xsb_richEditText.utils.Util
import com.tormenix.xsb_richEditText.widget.ForumDetailContentView
import com.pribevan.mvp.dialog.ShareDialog
import com.pribevan.mvp.dialog.ShareUtil
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.mvp.utils.UMengToolsInit
import com.pribevan.umeng_tools.common.PlatformType
import com.pribevan.umeng_tools.share.listener.UMengShareSimpleListener
import com.pribevan.utils.ToastUtils
import com.pribevan.view.dialog.XSBBottomGridDialog
import com.pribevan.view.webview.IBaseWebView
import com.pribevan.view.xrecyclerview.LoadType
import com.pribevan.web.IWebView
import com.pribevan.web.bean.Zjrb_Save_cp_subscribe_event
import com.pribevan.web.weblistener.NewsJavaScriptObjectInterface
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.basebean.BaseResponse
import com.pribevan.xsb_core_net.factory.CreateTaskFactory

abstract class BaseForumDetailFragment<VB : ViewBinding> : BaseUIFragment<VB>(), IWebView {

    /**
     * Request codes count up from LIKE_REQUEST_CODE: 133 like, 134 collection, 135 report, 136
     * dislike, plus 13 for attention. Only the report and dislike codes are handled in
     * onActivityResult here.
     */
    companion object {
        const val PAGE_SIZE = 10
        const val ARG_DATA = "arg_data"

        const val LIKE_REQUEST_CODE = 133
        const val COLLECTION_REQUEST_CODE = LIKE_REQUEST_CODE + 1   //收藏
        const val REPORT_REQUEST_CODE = LIKE_REQUEST_CODE + 2       //举报
        const val DisLike_REQUEST_CODE = LIKE_REQUEST_CODE + 3       //不喜欢
        const val ATTENTION_REQUEST_CODE = 13 //是否关注的requestCode

        /**
         * Picks the subclass from postType: 1, 2 and 3 each map to their own fragment and get the
         * bundle. A null data or any other type gives ForumEmptyDetailFragment with no arguments
         * set, so onViewCreated there finds no ARG_DATA and loads nothing.
         */
        fun getInstance(data: ForumDetailData?): BaseForumDetailFragment<*> {
            val bundle = Bundle()
            bundle.putSerializable(ARG_DATA, data)
            return when (data?.postType) {
                1 -> ForumImageTextDetailFragment().apply {
                    arguments = bundle
                }
                2 -> ForumLinkFragment().apply {
                    arguments = bundle
                }
                3 -> ForumVideoDetailFragment().apply {
                    arguments = bundle
                }
                else -> ForumEmptyDetailFragment()
            }
        }
    }

    /**
     * Lazy, so the host activity is checked only once, on first access. If that happens while the
     * fragment is detached, activity is null and false is cached for the fragment's lifetime.
     */
    private val forumVerify by lazy {
        (activity as? ForumDetailActivity)?.isForumVerify == true
    }

    /**
     * Page index sent with the like-list request; nothing in this class advances it.
     */
    var currentPage = 1

    var analytics: Analytics? = null
    var analyticsBuilder: Analytics.AnalyticsBuilder? = null

    open var forumDetailData: ForumDetailData? = null  //帖子详情
    open var forumLikeListData: ForumLikeListData? = null  //点赞列表
    open var forumReplyListData: ReplyListData? = null  //回复列表

    var shareDialog: ShareDialog? = null


    /**
     * Cursor-paged reply request keyed by the post id; does nothing until forumDetailData is set.
     * The loadType is carried through to the success and failure hooks so subclasses can tell a
     * refresh from a load-more.
     */
    open fun getReplyData(loadType: LoadType) {
        val data = forumDetailData ?: return
        CreateTaskFactory.createTask(
                object : NetCallBack() {
                    @MvpNetResult(isSuccess = true, netRequestCode = 0)
                    @Suppress("UNUSED_PARAMETER")
                    fun success(data: ReplyListData?) {
                        // Replaces the stored list with only the latest page, which is what
                        // getReplyDataLastId needs: its last record becomes the cursor for the
                        // next MORE request.
                        forumReplyListData = data
                        var count = 0
                        data?.records?.apply { count = this.size }
                        // hasMore needs both a full page and the server flag. For example, 10
                        // records with hasMore() true gives true, while 7 records gives false
                        // whatever the flag says. Null records count as 0, which gives false.
                        onGetForumReply(data, loadType, count >= PAGE_SIZE && data?.hasMore() == true)
                    }

                    @MvpNetResult(isSuccess = false, netRequestCode = 0)
                    @Suppress("UNUSED_PARAMETER")
                    fun fail(errorMsg: String, errorCode: Int) {
                        onGetForumReplyFail(loadType)
                    }
                },
                NetApiInstance.netApi.getReplyListByCursor(
                        getReplyDataLastId(loadType),
                        PAGE_SIZE,
                        data.id
                ),
                0
        )
    }

    /**
     * For LoadType.MORE the cursor is the id of the last stored reply, or empty if there is none.
     * Every other load type sends an empty cursor, which requests from the start.
     */
    private fun getReplyDataLastId(loadType: LoadType): String {
        var lastId = ""
        when (loadType) {
            LoadType.MORE -> {
                val records = forumReplyListData?.records
                val last = records?.last()
                lastId = last?.id ?: ""
            }
            else -> {}
        }
        return lastId
    }

    open fun onGetForumReply(replyListData: ReplyListData?, loadType: LoadType, hasMore: Boolean) {}

    open fun onGetForumReplyFail(loadType: LoadType) {}

    open fun onGetForumDetail(forumDetailData: ForumDetailData?) {}

    open fun onGetForumLikes(forumLikeListData: ForumLikeListData) {}

    /**
     * When zanClick is true, no request is made and the local list is adjusted through the
     * two-argument clickAddForumLikes, which is empty here and left to subclasses. Otherwise it
     * fetches page currentPage. A null result is ignored and failures are silent.
     */
    @Suppress("UNUSED_PARAMETER")
    open fun getLikeList(zanClick: Boolean, isLike: Boolean) {
        val data = forumDetailData ?: return
        if (zanClick) {
            clickAddForumLikes(true, isLike)
        } else {
            CreateTaskFactory.createTask(
                    object : NetCallBack() {
                        @MvpNetResult(isSuccess = true, netRequestCode = 0)
                        fun success(forumLikeListData: ForumLikeListData?) {
                            forumLikeListData?.apply {
                                this@BaseForumDetailFragment.forumLikeListData = this
                                onGetForumLikes(this)
                            }
                        }

                        @MvpNetResult(isSuccess = false, netRequestCode = 0)
                        fun fail(errorMsg: String, errorCode: Int) {

                        }
                    },
                    NetApiInstance.netApi.getLikeList(currentPage, PAGE_SIZE, data.id),
                    0
            )
        }

    }

    /**
     * 点赞或取消点赞后，在本地点赞列表中加入或移除当前用户
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun clickAddForumLikes(zanClick: Boolean, isLike: Boolean, includeForum: IncludeForumLikesBinding?) {
        // The horizontal layout manager and the adapter are created only on the first call,
        // detected by the missing layout manager. Later calls reuse the adapter. With a null
        // binding these calls are no-ops and the next line returns.
        if (includeForum?.rvLikes?.layoutManager == null) {
            val manager = LinearLayoutManager(context)
            manager.orientation = LinearLayoutManager.HORIZONTAL
            includeForum?.rvLikes?.layoutManager = manager
            val likeAdapter = MultiTypeAdapter()
            likeAdapter.register(SimpleUserData::class.java, ForumDetailLikeHolder())
            includeForum?.rvLikes?.adapter = likeAdapter
        }
        val adapter = includeForum?.rvLikes?.adapter as? MultiTypeAdapter ?: return
        // Without a logged-in account nothing changes. The user entry is built from the account so
        // it matches what ForumDetailLikeHolder shows for other likers.
        val account = XSBCoreApplication.getInstance().account ?: return
        val userData = SimpleUserData(
                account.image_url,
                account.nick_name,
                XSBCoreApplication.getInstance().getTENANT_ID(),
                account.id,
                null,
                null
        )
        // Works on a copy of the adapter items. Unliking removes the first SimpleUserData whose
        // userId equals the account id. Liking appends the current user at the end.
        val list = adapter.items.toMutableList()
        if (!isLike) {
            val self = list.firstOrNull { it is SimpleUserData && TextUtils.equals(account.id, it.userId) }
            if (self != null) {
                list.remove(self)
            }
        } else {
            list.add(userData)
        }
        // Nothing is published until a like list has been fetched at least once. The adapter
        // itself is not touched here; onGetForumLikes is expected to render the new records.
        val likeListData = forumLikeListData ?: return
        try {
            // The cast is unchecked: generics are erased, so at runtime it only checks that the
            // object is a MutableList.
            likeListData.records = list as MutableList<SimpleUserData>
        } catch (e: Exception) {
        }
        onGetForumLikes(likeListData)
    }

    /**
     * Sets isZan locally before the request, and the empty callback ignores the result. The same
     * likePost call is sent for like and for unlike.
     */
    fun zanClickNet(isLike: Boolean) {
        val data = forumDetailData ?: return
        data.isZan = if (isLike) 1 else 0
        CreateTaskFactory.createTask(
                object : NetCallBack() {},
                NetApiInstance.netApi.likePost(ForumIdRequest(data.id)),
                0
        )
    }

    /**
     * On success it first sends collection analytics with the current detail, then onClickCollect
     * updates isCollect. On failure it shows the server message and leaves the flag unchanged.
     */
    fun collectionCLickNet(collectionOpr: Boolean) {
        val forumDetailData = forumDetailData ?: return
        CreateTaskFactory.createTask(
                object : NetCallBack() {
                    @MvpNetResult(isSuccess = true, netRequestCode = 0)
                    fun success(baseResponse: BaseResponse?) {
                        ForumDetailActivity.onCollectionAnalytics(
                                context,
                                collectionOpr,
                                this@BaseForumDetailFragment.forumDetailData
                        )
                        onClickCollect(collectionOpr)
                    }

                    @MvpNetResult(isSuccess = false, netRequestCode = 0)
                    fun fail(errorMsg: String?, errorCode: Int) {
                        ToastUtils.showError(context, errorMsg)
                    }
                },
                NetApiInstance.netApi.collectPost(ForumIdRequest(forumDetailData.id)),
                0
        )
    }


    /**
     * Re-fetches the post by id, for example when the page becomes visible again. position is not
     * used. A successful response, even a null one, overwrites forumDetailData before
     * onGetForumDetailAgain runs.
     */
    open fun initWhenShowGetData(forumId: String?, position: Int) {
        val data = forumId ?: return
        CreateTaskFactory.createTask(
                object : NetCallBack() {
                    @MvpNetResult(isSuccess = true, netRequestCode = 0)
                    fun success(forumDetailData: ForumDetailData?) {
                        this@BaseForumDetailFragment.forumDetailData = forumDetailData
                        onGetForumDetailAgain(forumDetailData)
                    }

                    @MvpNetResult(isSuccess = false, netRequestCode = 0)
                    @Suppress("UNUSED_PARAMETER")
                    fun fail(errorMsg: String, errorCode: Int) {
                    }
                },
                NetApiInstance.netApi.getPostDetail(ForumIdRequest(data)),
                0
        )
    }


    open fun onGetForumDetailAgain(forumDetailData: ForumDetailData?) {}

    open fun initWhenShow() {}

    open fun forumVerifyAndGoneSomeView() {}

    /**
     * The scroll target lives on the host activity. Hosts other than the two known activities read
     * as 0, and setScrollToTarget silently does nothing for them.
     */
    fun getScrollToTarget(): Int{
        return when(activity){
            is ForumDetailActivity -> {
                (activity as ForumDetailActivity).scrollToTarget
            }

            is ForumVideoTabActivity -> {
                (activity as ForumVideoTabActivity).scrollToTarget
            }
            else -> 0
        }
    }

    fun setScrollToTarget(scrollToTarget: Int){
        (activity as? ForumDetailActivity)?.scrollToTarget = scrollToTarget
        (activity as? ForumVideoTabActivity)?.scrollToTarget = scrollToTarget
    }

    @Suppress("UNUSED_PARAMETER")
    open fun delSuccess(forumDetailData: ForumDetailData, type: Int) {}


    @Suppress("UNUSED_PARAMETER")
    open fun clickAddForumLikes(zanClick: Boolean, isLike: Boolean) {

    }

    /**
     * 设置审核状态文案
     */
    open fun initAuditStatus(forumDetailData: ForumDetailData?, rtvAuditStatus: TextView) {
        // A label is shown only for the user's own post or in verify mode. Deleted is checked
        // first, so a deleted post shows that label whatever its audit status. For example, an own
        // post with auditStatus 1 outside verify mode gives null and the view is hidden; status 5
        // shows the remark. When there is text, only the text is set and visibility is left as it
        // was.
        forumDetailData ?: return
        var auditStatusText: CharSequence? = null
        if (ForumDetailActivity.isSelfForum(forumDetailData) || forumVerify) {
            //审核状态
            auditStatusText = when {
                forumDetailData.deleted == 1 -> {
                    //已删除
                    resources.getString(R.string.forum_audit_del)
                }
                forumDetailData.auditStatus == 2 -> {
                    //待审核
                    resources.getString(R.string.forum_audit_wait)
                }
                forumDetailData.auditStatus == 1 -> {
                    //审核通过，仅审核模式下显示
                    if (forumVerify) {
                        resources.getString(R.string.forum_audit_pass)
                    } else null
                }
                forumDetailData.auditStatus == 0 -> {
                    //审核中
                    resources.getString(R.string.forum_auditing)
                }
                forumDetailData.auditStatus == 5 -> {
                    //审核未通过
                    String.format("审核未通过：%s", forumDetailData.auditRemark)
                }
                else -> null
            }
        }
        if (auditStatusText.isNullOrEmpty()) {
            rtvAuditStatus.visibility = View.GONE
        } else {
            rtvAuditStatus.text = auditStatusText
        }
    }

    /**
     * The IWebView methods in this class are no-ops or return null, so this fragment exposes no
     * web view, subscription or JavaScript interface.
     */
    override fun saveSubscribeEvent(events: Zjrb_Save_cp_subscribe_event?) {
    }

    override fun registerNetReceiver() = Unit

    open fun releaseResource() {
    }

    override fun getWebViewParentView(): View? {
        return null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each block resumes an action that was interrupted to log in. It runs only for an OK
        // result with the matching request code, and only if the user is now logged in.
        if (Activity.RESULT_OK == resultCode && ForumDetailContentView.rewardAuthorToLogin == requestCode) {
            if (XSBCoreApplication.getInstance().isLogin) {
                onRewardAuthorClick()
            }
        }
        if (Activity.RESULT_OK == resultCode && REPORT_REQUEST_CODE == requestCode) {
            if (XSBCoreApplication.getInstance().isLogin) {
                jumpForumReport(forumDetailData?.id)
            }
        }
        if (Activity.RESULT_OK == resultCode && DisLike_REQUEST_CODE == requestCode) {
            if (XSBCoreApplication.getInstance().isLogin) {
                disLike(forumDetailData)
            }
        }
    }

    /**
     * 管理员赏评
     */
    open fun onRewardAuthorClick() {
    }

    protected val isForumVerify: Boolean
        get() = forumVerify

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //设置数据
        val dataStr =arguments?.getSerializable(ARG_DATA)
        if(dataStr!=null) {
            val data = dataStr as ForumDetailData
            this.forumDetailData = data
            onGetForumDetail(this.forumDetailData)
            if (!isForumVerify) {
                if(forumDetailData?.isReporter != 1) {
                    //点赞数据
                    getLikeList(false, false)
                }
                //评论数据
                getReplyData(LoadType.LOAD)
            }else{
                forumVerifyAndGoneSomeView()
            }
        }
    }


    /**
     * Does nothing until the detail is loaded. The share row (showFix) is hidden only for the
     * user's own post that is not approved (auditStatus other than 1). For example, an own post
     * with status 0 gets only the delete button and no share row. Other people's posts always get
     * report and dislike with the share row.
     */
    fun onToolbarRightClick() {
        val forumDetailData = forumDetailData ?: return
        val shareBean = UMengToolsInit.ShareBean(
                forumDetailData.title,
                forumDetailData.shareLinkUrl,
                forumDetailData.getPic(),
                XSBCoreApplication.getInstance().resources.getString(R.string.forum_detail_share_content)
        )

        val isSelfForum = ForumDetailActivity.isSelfForum(forumDetailData)
        val showFix = when {
            isSelfForum -> {
                forumDetailData.auditStatus == 1
            }
            else -> {
                true
            }
        }

        val shareButtons: Array<XSBBottomGridDialog.GridItem>
        //仅自己的才可编辑、删除，审核状态为0时，仅可删除
        shareButtons = if (isSelfForum) {
            if (forumDetailData.auditStatus == 0) {
                arrayOf(
                        XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_del_dialog, "删除")
                )
            } else {
                arrayOf(
                        XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_edit_dialog, "编辑"),
                        XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_del_dialog, "删除")
                )
            }
        } else {
            arrayOf(
                    XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_report_dialog, "举报"),
                    XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_dislike_dialog, "不感兴趣"),
            )
        }

        shareDialog = ShareUtil.showShareDialog(
                activity,
                shareBean,
                object : UMengShareSimpleListener() {
                    // A completed share is reported with the platform type, and the share task is
                    // recorded already when sharing starts.
                    override fun onResult(platformType: PlatformType?) {
                        ForumDetailActivity.shareSuccess(
                                forumDetailData.id,
                                platformType,
                                this@BaseForumDetailFragment.forumDetailData,
                                XSBCoreApplication.getInstance())
                    }

                    override fun onError(platformType: PlatformType?, errorMsg: String?) {
                        ToastUtils.showToast(activity, "分享失败")
                    }

                    override fun onStart(platformType: PlatformType?) {
                        ForumDetailActivity.doShareTask(forumDetailData.id, XSBCoreApplication.getInstance())
                    }
                },
                { view, item, position, dialog ->
                    when (item.title) {
                        "删除" -> {
                            // Delete runs only when the confirm dialog's OK button (rt_ok) is
                            // clicked.
                            Util.showConfirmDialog(activity, {
                                if (it?.id == R.id.rt_ok) {
                                    //用户删除帖子
                                    CreateTaskFactory.createTask(
                                            object : NetCallBack() {
                                                @MvpNetResult(isSuccess = true)
                                                fun success(baseResponse: String?) {
                                                    ToastUtils.showToast(activity, baseResponse)
                                                    //删除成功，直接finish所在的页面，通知列表刷新
                                                    if (activity is ForumDetailActivity) {
                                                        activity?.apply {
                                                            val intent = Intent()
                                                            intent.putExtra("id", forumDetailData.id)
                                                            setResult(Activity.RESULT_OK, intent)

                                                        }
                                                        activity?.finish()
                                                    } else {
                                                        delSuccess(forumDetailData, 0)
                                                    }
                                                }

                                                @MvpNetResult(isSuccess = false)
                                                @Suppress("UNUSED_PARAMETER")
                                                fun fail(error: String?, code: Int) {
                                                    ToastUtils.showError(activity, error)
                                                }
                                            },
                                            NetApiInstance.netApi.deletePost(ForumIdRequest(forumDetailData.id)),
                                            0
                                    )
                                }
                            }, "确定删除?", "取消", "删除")

                        }
                        "举报" -> {
                            // When the login check returns true, the action stops here.
                            // onActivityResult resumes it with REPORT_REQUEST_CODE once login
                            // returns OK.
                            if (RequestUtil.checkLoginAndToLogin(this, REPORT_REQUEST_CODE)) {
                                return@showShareDialog
                            }
                            jumpForumReport(forumDetailData.id)
                        }
                        "复制链接" -> {
                            // Copying the link counts as a share task and logs share analytics
                            // with a null platform.
                            ForumDetailActivity.doShareTask(forumDetailData.id, XSBCoreApplication.getInstance())
                            ForumDetailActivity.onShareResultAnalytics(
                                    XSBCoreApplication.getInstance(),
                                    null,
                                    this@BaseForumDetailFragment.forumDetailData
                            )
                        }
                        "编辑" -> {
                            // Unknown post types keep the image-text editor route set above.
                            var routerId = R.string.are_router_post_ImageText_forum
                            //PostTypeEnum：1-图文，2-链接，3-视频
                            when (forumDetailData.postType) {
                                1 -> {
                                    routerId = R.string.are_router_post_ImageText_forum
                                }
                                2 -> {
                                    routerId = R.string.are_router_post_link_forum
                                }
                                3 -> {
                                    routerId = R.string.are_router_post_video_forum
                                }
                            }
                            //编辑
                            val bundle = Bundle()
                            bundle.putString("id", forumDetailData.id)
                            JumpUtils.activityJump(this, routerId, bundle)
                        }
                        "不感兴趣" -> {
                            //不喜欢
                            if (RequestUtil.checkLoginAndToLogin(this, DisLike_REQUEST_CODE)) {
                                return@showShareDialog
                            }
                            disLike(forumDetailData)
                        }
                    }
                },
                showFix,
                *shareButtons)
        shareDialog?.apply {
            // Keeps the top share row in step with showFix before the dialog is shown.
            topRecyclerView?.visibility = if (showFix) View.VISIBLE else View.GONE
            show()
        }
    }

    override fun getWebView(): IBaseWebView? {
        return null
    }

    fun onPageStart() {
        // Builds the page-stay event from the current detail. The link uses url and falls back to
        // linkUrl, and the object type depends on isReporter. The event is only built here;
        // onPageEnd sends it.
        analyticsBuilder = Analytics.createBuilder(
                context,
                "APS0010",
                "新闻详情页",
                true)
                .setEventName("页面停留时长")
                .setObjectId(forumDetailData?.id)
                .setObjectShortName(forumDetailData?.title)
                .setLinkUrl(forumDetailData?.url ?: forumDetailData?.linkUrl)
                .setObjectType(if (forumDetailData?.isReporter == 1) "C01" else "C61")
        analytics = analyticsBuilder?.build()

    }

    fun onPageEnd() {
        // The event is cleared after sending, so an onPageEnd without a new onPageStart sends
        // nothing.
        analytics?.sendLegacy()
        analytics = null
    }

    override fun getSubscribeEvent(): Zjrb_Save_cp_subscribe_event? {
        return null
    }

    override fun getJavaScriptObjectInterface(): NewsJavaScriptObjectInterface<*>? {
        return null
    }

    override fun onLoadUrlTitle(view: IBaseWebView?, title: String?) {}

    override fun subscribe_event(event: String?, dataKey: String?, dataValue: String?, _cp_event: String?) {
    }

    open fun onClickCollect(isCollected: Boolean) {
        if (forumDetailData != null) {
            forumDetailData?.isCollect = if (isCollected) 1 else 0
        }
    }

    /**
     * Updates isZan locally and then, through getLikeList with zanClick true, adds or removes the
     * current user in the like list without a request.
     */
    open fun onClickLike(isLike: Boolean) {
        if (forumDetailData != null) {
            forumDetailData?.isZan = if (isLike) 1 else 0
        }
        getLikeList(true, isLike)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results go to the share dialog only while it is showing.
        if (shareDialog != null && shareDialog?.isShowing ?: false) {
            shareDialog?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private fun jumpForumReport(id: String?) {
        // A null or empty id opens no report page.
        if (id.isNullOrEmpty()) return
        JumpUtils.activityJump(this, R.string.are_router_forum_report, Bundle().apply {
            putString("id", id)
        })
    }

    private fun disLike(forumDetailData: ForumDetailData?) {
        if (forumDetailData == null) {
            return
        }
        CreateTaskFactory.createTask(
                object : NetCallBack() {
                    @MvpNetResult(isSuccess = true)
                    fun success(response: BaseResponse?) {
                        // Same exit path as delete: in ForumDetailActivity it returns the id with
                        // RESULT_OK and finishes; any other host gets delSuccess with type 1.
                        if (activity is ForumDetailActivity) {
                            activity?.apply {
                                val intent = Intent()
                                intent.putExtra("id", forumDetailData.id)
                                setResult(Activity.RESULT_OK, intent)

                            }
                            activity?.finish()
                        } else {
                            delSuccess(forumDetailData, 1)
                        }
                    }

                    @MvpNetResult(isSuccess = false)
                    @Suppress("UNUSED_PARAMETER")
                    fun fail(error: String?, code: Int) {
                        ToastUtils.showError(activity, error)
                    }
                },
                NetApiInstance.netApi.dislikePost(ForumIdRequest(forumDetailData.id)),
                0
        )
    }

}
