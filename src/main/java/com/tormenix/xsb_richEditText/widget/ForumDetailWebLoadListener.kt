/*
 * Builds a page-load listener for the post's web view. When a URL finishes loading, it looks up
 * the fragment behind contentView and scrolls to the comments if that fragment asked for it.
 */
package com.tormenix.xsb_richEditText.widget

import com.pribevan.mvp.view.IBaseView
import com.pribevan.view.webview.IBaseWebView
import com.pribevan.web.weblistener.NewsWebLoadListener
import com.tormenix.xsb_richEditText.fragment.BaseForumDetailFragment

/**
 * 帖子正文网页的加载回调：加载完后（需要时）滚动到评论
 */
fun initWebViewCallback(view: IBaseView, contentView: ForumDetailContentView): NewsWebLoadListener<*> {
    return object : NewsWebLoadListener<IBaseView>(view) {
        override fun onLoadUrlFinish(webView: IBaseWebView?, url: String?) {
            super.onLoadUrlFinish(webView, url)
            val fragment = contentView.fragment as? BaseForumDetailFragment<*> ?: return
            // The target is reset to 0 before scrolling, so the jump happens once and not on every
            // later page load; a fragment of any other type ends the callback.
            if (fragment.getScrollToTarget() == 1) {
                fragment.setScrollToTarget(0)
                contentView.scrollToComment()
            }
        }
    }
}
