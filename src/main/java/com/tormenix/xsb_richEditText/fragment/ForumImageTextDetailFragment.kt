/*
 * Shows a forum post whose content mixes images, text and video, rendering everything through the
 * ForumDetailContentView in its binding. Detail, reply and like callbacks from the base class are
 * passed straight to that view. The view's embedded web view and JavaScript interface are handed
 * back to the base for web handling. Share taps in the view are routed by platform to the host
 * ForumDetailActivity. Activity and permission results go to the web view and JavaScript
 * interface, and after a successful login a pending follow or like tap is replayed.
 */
package com.tormenix.xsb_richEditText.fragment

import android.app.Activity
import android.content.Intent
import android.view.View

import com.tormenix.xsb_richEditTex.databinding.FragmentForumDetailBinding
import com.tormenix.xsb_richEditText.activities.ForumDetailActivity
import com.tormenix.xsb_richEditText.models.ForumDetailData
import com.tormenix.xsb_richEditText.models.ForumLikeListData
import com.tormenix.xsb_richEditText.models.ReplyListData
import com.tormenix.xsb_richEditText.widget.ForumDetailBottomShareCallBack
import com.tormenix.xsb_richEditText.widget.ForumDetailCallback
import com.tormenix.xsb_richEditText.widget.ForumDetailContentView
import com.pribevan.mvp.BaseActivity
import com.pribevan.umeng_tools.common.PlatformType
import com.pribevan.view.webview.IBaseWebView
import com.pribevan.view.xrecyclerview.LoadType
import com.pribevan.web.BaseWebPresenter
import com.pribevan.web.bean.Zjrb_Save_cp_subscribe_event
import com.pribevan.web.weblistener.NewsJavaScriptObjectInterface
import com.pribevan.xsb_core_net.application.XSBCoreApplication

/**
 * @Description 内容含图文视频详情页内容
 */
class ForumImageTextDetailFragment : BaseForumDetailFragment<FragmentForumDetailBinding>() {
    /**
     * Gives outside code access to the content view; it is set in initView and is null before
     * that.
     */
    var detailContentView: ForumDetailContentView? = null

    override fun registerNetReceiver() {
    }

    override fun FragmentForumDetailBinding.initView() {
        detailContentView = mBinding.contentView
        // The view keeps a reference to this fragment, and the share callback below maps the
        // view's numeric type to a platform.
        mBinding.contentView.fragment = this@ForumImageTextDetailFragment
        mBinding.contentView.shareCallBack = (object :
            ForumDetailBottomShareCallBack {
            // type: 0 微信, 1 朋友圈, 2 QQ, 3 钉钉, 4 更多
            override fun onClick(type: Int, forumDetailData: ForumDetailData?) {
                // Example: type 1 shares to PlatformType.WEIXIN_CIRCLE with the post id. A null
                // detail passes a null id, and types outside 0..4 do nothing.
                when (type) {
                    0 -> {
                        (activity as? ForumDetailActivity)?.sharePlatformType(
                            PlatformType.WEIXIN,
                            forumDetailData?.id
                        )
                    }
                    1 -> {
                        (activity as? ForumDetailActivity)?.sharePlatformType(
                            PlatformType.WEIXIN_CIRCLE,
                            forumDetailData?.id
                        )
                    }
                    2 -> {
                        (activity as? ForumDetailActivity)?.sharePlatformType(
                            PlatformType.QQ, forumDetailData?.id
                        )
                    }
                    3 -> {
                        (activity as? ForumDetailActivity)?.sharePlatformType(
                            PlatformType.DINGDING,
                            forumDetailData?.id
                        )
                    }
                    // The "more" option has no platform, so it goes to the activity's toolbar
                    // right-click handler, reached through context rather than activity.
                    4 -> {
                        (context as? ForumDetailActivity)?.onToolbarRightClick()
                    }
                }
            }

        })
    }

    override fun initRequestData() {
    }

    /**
     * Passes the detail only to the content view and does not call the base implementation.
     */
    override fun onGetForumDetail(forumDetailData: ForumDetailData?) {
        mBinding.contentView.setForumDetail(forumDetailData)
    }

    override fun onGetForumReply(
        replyListData: ReplyListData?,
        loadType: LoadType,
        hasMore: Boolean
    ) {
        mBinding.contentView.setForumReply(replyListData, loadType, hasMore)
    }

    override fun onGetForumReplyFail(loadType: LoadType) {
        mBinding.contentView.setForumReplyFail(loadType)
    }

    /**
     * Both web accessors return views from the content view's inner layout binding, so the base's
     * web handling works on the embedded web view.
     */
    override fun getWebView(): IBaseWebView? {
        return mBinding.contentView.contentLayoutBinding.webView
    }

    override fun getWebViewParentView(): View? {
        return mBinding.contentView.contentLayoutBinding.topContainer
    }

    override fun disMissProgress() {
        (activity as? BaseActivity<*>)?.disMissProgress()
    }

    override fun getJavaScriptObjectInterface(): NewsJavaScriptObjectInterface<*>? {
        return mBinding.contentView.javaScriptObjectInterface
    }

    override fun onLoadUrlTitle(view: IBaseWebView?, title: String?) {
    }

    /**
     * Holds the last subscribe event saved by saveSubscribeEvent; it stays null until then and is
     * replaced by each save.
     */
    private var events: Zjrb_Save_cp_subscribe_event? = null

    override fun saveSubscribeEvent(events: Zjrb_Save_cp_subscribe_event?) {
        this.events = events
    }

    override fun getSubscribeEvent(): Zjrb_Save_cp_subscribe_event? {
       return events
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The web view receives every result first, whatever the request code.
        mBinding.contentView.contentLayoutBinding.webView.onActivityResult(
                requestCode,
                resultCode,
                data
        )
        // Results for request codes 1001, 3001 and 4001 are not passed to the JavaScript
        // interface; every other code is.
        if (requestCode != 1001 && requestCode != 3001 && requestCode != 4001) {
            NewsJavaScriptObjectInterface.onActivityResult(
                    mBinding.contentView.javaScriptObjectInterface,
                    resultCode,
                    requestCode,
                    mBinding.contentView.contentLayoutBinding.webView,
                    data
            )
        }
        // 登录成功
        if (resultCode == Activity.RESULT_OK && XSBCoreApplication.getInstance().isLogin) {
            // Runs only when the result is OK and the user is logged in; the comment adapter gets
            // the result before the follow or like replay below.
            mBinding.contentView.commentAdapter
                    .onActivityForResult(requestCode, resultCode, data)
            when (requestCode) {
                // Clicks the follow control again so its click handler runs now that the user is
                // logged in.
                ATTENTION_REQUEST_CODE -> {
                    mBinding.contentView.contentLayoutBinding.includeUser.tvAddNotice.performClick()
                }
                // Replays the like button tap the same way.
                LIKE_REQUEST_CODE -> {
                    mBinding.contentView.contentLayoutBinding.includeLike.ivLike.performClick()
                }
                else -> {
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results go first to the web view and then to the JavaScript interface, both
        // without any condition.
        mBinding.contentView.contentLayoutBinding.webView.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
        NewsJavaScriptObjectInterface.onRequestPermissionsResult(
            mBinding.contentView.javaScriptObjectInterface,
            requestCode,
            permissions,
            grantResults,
            mBinding.contentView.contentLayoutBinding.webView
        )
    }

    override fun clickAddForumLikes(zanClick: Boolean, isLike: Boolean) {
        // Delegates to the three-argument overload, passing the like section of the content
        // layout.
        clickAddForumLikes(zanClick, isLike, mBinding.contentView.contentLayoutBinding.includeLike)
    }

    override fun onRewardAuthorClick() {
        mBinding.contentView.contentLayoutBinding.includeUser.imgReward.performClick()
    }

    override fun onGetForumLikes(forumLikeListData: ForumLikeListData) {
        // Builds the like section from the view's current detail; LIKE_REQUEST_CODE is the same
        // code onActivityResult matches to replay a like tap.
        ForumDetailContentView.setForumLikes(
                this,
                mBinding.contentView.forumDetailData,
                forumLikeListData,
                mBinding.contentView.contentLayoutBinding.includeLike,
                object : ForumDetailCallback {
                    // On a like toggle, the cached detail's isZan is set first (true gives 1,
                    // false gives 0). Then the like list is reloaded and the activity's like count
                    // is updated.
                    override fun onClickLike(isLike: Boolean) {
                        mBinding.contentView.forumDetailData?.let {
                            it.isZan = if (isLike) 1 else 0
                        }
                        getLikeList(true, isLike)
                        (activity as? ForumDetailActivity)?.setZanNum(isLike)
                    }
                },
                LIKE_REQUEST_CODE
        )
    }

    override fun subscribe_event(event: String?, dataKey: String?, dataValue: String?, _cp_event: String?) {
        // Creates a new BaseWebPresenter on each call and runs the subscription against this
        // fragment's web view.
        BaseWebPresenter(this).subscribe_event(
                getWebView(),
                event,
                dataKey,
                dataValue,
                _cp_event
        )
    }
}
