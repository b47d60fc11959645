package com.pribevan.xsb_live.dialog

import android.view.Gravity
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.mvvm.model.bean.Right
import com.pribevan.xsb_live.mvvm.view.dialog.BaseDialogFragment

/**
 * The page of an operation item (or of the product list) in a sheet at the bottom of the room.
 */
class LiveBottomWebDialogFragment(val liveId: String = "", val right: Right = Right()) : BaseDialogFragment() {
    override fun layoutId(): Int = R.layout.live_bottom_web_dialog_layout

    override fun dialogGravity(): Int = Gravity.BOTTOM

    override fun initView(root: View) {
        root.findViewById<View>(R.id.img_close).setOnClickListener { dismiss() }
        val url = right.url
        root.findViewById<WebView>(R.id.web_view).apply {
            settings.javaScriptEnabled = true
            webViewClient = WebViewClient()
            url?.let { loadUrl(it) }
        }
    }
}
