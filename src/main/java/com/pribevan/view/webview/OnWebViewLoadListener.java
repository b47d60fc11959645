package com.pribevan.view.webview;

import java.io.InputStream;

/**
 * Only the error and finish callbacks must be implemented; the others default to doing nothing.
 */
public abstract class OnWebViewLoadListener {
    /**
     * 加载进度
     * @param bridgeWebView webview
     * @param step 进度
     */
    public void onLoadUrlProgress(IBaseWebView bridgeWebView,int step){

    }

    /**
     * 加载错误返回错误码
     * @param bridgeWebView webview
     * @param errorCode error
     */
    public abstract void onLoadUrlErrorCode(IBaseWebView bridgeWebView,int errorCode);

    /**
     * 加载期间返回Title
     * @param bridgeWebView webview
     * @param title title
     */
    public void onLoadUrlTitle(IBaseWebView bridgeWebView,String title){

    }

    /**
     * 加载开始
     * @param bridgeWebView webview
     * @param url 加载的url
     */
    public void onLoadUrlStart(IBaseWebView bridgeWebView,String url){

    }

    /**
     * 加载完成
     * @param webView webview
     * @param url finish url
     */
    public abstract void onLoadUrlFinish(IBaseWebView webView,String url);


    /**
     * 拦截资源请求，默认返回null
     */
    public InputStream onInterceptRequest(IBaseWebView webViewWeb, String url){
        // Returning null lets the request load normally instead of from a supplied stream.
        return null;
    }
}
