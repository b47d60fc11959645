/*
 * Lists what callers may do with the web view without depending on BaseWebView itself. Most
 * methods match View and WebView signatures, so the implementations inherit them. The rest cover
 * loading, the two listeners, the touch bridge, text zoom and the destroyed flag.
 */
package com.pribevan.view.webview;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebView;

import java.util.List;

/**
 * What the web layer (presenter, bridge, listeners) asks of a web view: BaseWebView and
 * BaseNativeWebView.
 */
public interface IBaseWebView {
    Context getContext();

    ViewParent getParent();

    Object getTag(int key);

    void setTag(int key, Object tag);

    int getTop();

    int getBottom();

    boolean canScrollHorizontally(int direction);

    void requestDisallowInterceptTouchEvent(boolean disallowIntercept);

    void setOnTouchListener(View.OnTouchListener listener);

    void setOnLongClickListener(View.OnLongClickListener listener);

    void setDownloadListener(DownloadListener listener);

    void addJavascriptInterface(Object object, String name);

    void loadUrl(String url);

    String getUrl();

    String getTitle();

    int getContentHeight();

    boolean canGoBack();

    void destroy();

    void goBack();

    /**
     * Receives page start, finish, error code, progress and title, and may serve requests from its
     * own stream.
     */
    void setOnWebViewLoadListener(OnWebViewLoadListener listener);

    /**
     * Decides link handling and URL rewrites, and may supply the activity and view for full
     * screen.
     */
    void setOnWebOperationListener(OnWebOperationListener listener);

    /**
     * Lets the page (window.&lt;name&gt;.requestDisallowInterceptTouchEvent(bool)) keep touches from
     * the parents, when setIsRequestDisallowInterceptTouchEvent(true).
     */
    void addTouchJavascriptInterface(String name);

    /**
     * Only while this is true do calls from the page through addTouchJavascriptInterface reach the
     * parent.
     */
    void setIsRequestDisallowInterceptTouchEvent(boolean enable);

    /**
     * In BaseWebView this returns the engine view's getHitTestResult unchanged.
     */
    WebView.HitTestResult getHitTestResult_();

    /**
     * Loads an article body: content wrapped in a page with its scripts and style sheets.
     */
    void loadDataWithBaseURL(String content, List<String> jsList, List<String> cssList);

    /**
     * The first URL this view loaded.
     */
    String getFirstUrl();

    /**
     * True while the view shows a page loaded from a URL: a link another screen claims opens that
     * screen, others load in place. False for loaded content (an article body), whose links open
     * other screens.
     */
    boolean isShouldOverrideUrlLoading();

    /**
     * A percentage of the default text size, for example 100 for normal, passed to the settings.
     */
    void setTextZoom(int textZoom);

    /**
     * True once destroy has been called, and it never turns false again.
     */
    boolean isDestroy();
}
