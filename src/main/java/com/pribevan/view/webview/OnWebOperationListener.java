/*
 * Base class of web-view callbacks with do-nothing defaults, so callers override only the hooks
 * they need. A null or false return is the value the caller gets when a hook is not overridden.
 */
package com.pribevan.view.webview;

import android.app.Activity;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

/**
 * Description:webView外部交互回调
 */
public class OnWebOperationListener {
    /**
     * 重写请求的URL，默认返回null
     */
    public String rewriteUrl(IBaseWebView webView, WebResourceRequest request, String urlString) {
        return null;
    }


    /**
     * 全屏时的自定义视图，默认返回null
     */
    public View createFullScreenView(IBaseWebView webView, WebFullScreenContainer frameLayout) {
        return null;
    }

    /**
     * 路由时需要的Activity，默认返回null
     */
    public Activity findActivity(IBaseWebView webView, int index) {
        return null;
    }
    /**
     * 处理URL加载拦截，默认返回false
     */

    public boolean handleUrlOverride(IBaseWebView viewWeb, WebResourceRequest request, String url) {
        return false;
    }

}
