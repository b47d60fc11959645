/*
 * Lets the bridge and presenter reach a web screen without knowing its class. Through it they
 * fetch the web view to write scripts to, store and read back the page's subscription, and report
 * the loaded page's title.
 */
package com.pribevan.web;

import android.view.View;

import com.pribevan.mvp.view.IBaseView;
import com.pribevan.view.webview.IBaseWebView;
import com.pribevan.web.bean.Zjrb_Save_cp_subscribe_event;
import com.pribevan.web.weblistener.NewsJavaScriptObjectInterface;

/**
 * A screen (or part) that shows a web page with the "xsb" bridge: its web view, its bridge, and
 * the events the page subscribed to.
 */
public interface IWebView extends IBaseView {
    NewsJavaScriptObjectInterface getJavaScriptObjectInterface();

    /**
     * Tells the page of a subscribed event (key: the page's event key; {json: webName} the data;
     * subscribe_event: the page's subscription, echoed back).
     */
    void subscribe_event(String key, String json, String webName, String subscribe_event);

    /**
     * Starts listening to network changes (for the page's "sub_network_change").
     */
    void registerNetReceiver();

    /**
     * May be null, so callers such as the bridge check it before loading scripts.
     */
    IBaseWebView getWebView();

    /**
     * Null until the page has subscribed once.
     */
    Zjrb_Save_cp_subscribe_event getSubscribeEvent();

    void saveSubscribeEvent(Zjrb_Save_cp_subscribe_event events);

    void onLoadUrlTitle(IBaseWebView webView, String title);

    /**
     * The view around the web view (hidden while the page shows a full-screen view).
     */
    View getWebViewParentView();
}
