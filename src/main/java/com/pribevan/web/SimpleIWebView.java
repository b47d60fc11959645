/*
 * Lightweight IWebView backed only by a BaseWebView, for code that needs that interface without an
 * activity or fragment. Progress, presenter, receiver and title callbacks do nothing. It keeps the
 * JavaScript bridge and the saved event subscription that other code reads back; for example,
 * BaseWebPresenter's network receiver calls getSubscribeEvent. Events are sent to the page as
 * scripts through subscribe_event.
 */
package com.pribevan.web;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.view.webview.IBaseWebView;
import com.pribevan.web.bean.Zjrb_Save_cp_subscribe_event;
import com.pribevan.web.weblistener.NewsJavaScriptObjectInterface;
import com.pribevan.xsb_news.R;

public class SimpleIWebView implements IWebView{
    BaseWebView baseWebView;
    /**
     * Holds the last value passed to saveSubscribeEvent; it stays null until then, and network
     * events are not forwarded while it is null.
     */
    Zjrb_Save_cp_subscribe_event events;
    NewsJavaScriptObjectInterface javaScriptObjectInterface;
    public SimpleIWebView(BaseWebView baseWebView){
        this.baseWebView=baseWebView;
    }

    @Override
    public NewsJavaScriptObjectInterface getJavaScriptObjectInterface() {
        return javaScriptObjectInterface;
    }

    @Override
    public void subscribe_event(String event, String json, String webName, String subscribe_event) {
        // Builds the same script as BaseWebPresenter.subscribe_event: event name, a one-entry data
        // object {json: webName}, and the parsed _cp_event.
        JSONObject jsChange = new JSONObject();
        jsChange.put(json, webName);
        String js=NewsJavaScriptObjectInterface.getJs("subscribe_event",
                MapHelper.create().
                        put("event", event).
                        put("data", jsChange).
                        put("_cp_event", Utils.parseJsonSafe(subscribe_event)).
                        build());
        LogUtils.debug("----------subscribe_event----->" + js);
        // Posted to the main looper so callers on any thread can send events, because WebView
        // calls must run on the UI thread. baseWebView is read when the Runnable runs, not when it
        // is posted.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                baseWebView.loadUrl(js);
            }
        });
    }

    @Override
    public <P extends IBasePresenter> P initPresenter() {
        // No presenter is created for this adapter.
        return null;
    }

    @Override
    public void registerNetReceiver() {

    }

    @Override
    public Context getMyContext() {
        FrameLayout baseWebView = this.baseWebView;
        // A ContextWrapper that is not an Activity is unwrapped one level to its base context;
        // Activities and other contexts are returned unchanged, and the result is null with no web
        // view. For example, a view inflated with a wrapper around an Activity returns that
        // Activity.
        return baseWebView == null ? null : baseWebView.getContext() instanceof ContextWrapper
                && !(baseWebView.getContext() instanceof Activity) ?
                ((ContextWrapper) baseWebView.getContext()).getBaseContext() : baseWebView.getContext();
    }

    @Override
    public IBaseWebView getWebView() {
        return baseWebView;
    }

    @Override
    public void showProgressDialog(String msg, boolean cancelable) {

    }

    @Override
    public void disMissProgress() {
    }

    @Override
    public void disMissProgressError(String msgNetFail, int code) {
    }

    public void setJavaScriptObjectInterface(NewsJavaScriptObjectInterface javaScriptObjectInterface) {
        this.javaScriptObjectInterface = javaScriptObjectInterface;
    }

    @Override
    public Zjrb_Save_cp_subscribe_event getSubscribeEvent() {
        return events;
    }

    @Override
    public void onLoadUrlTitle(IBaseWebView webView, String title) {

    }

    @Override
    public void saveSubscribeEvent(Zjrb_Save_cp_subscribe_event events) {
        this.events=events;
    }

    @Override
    public View getWebViewParentView() {
        // Null when there is no web view, and also when the view has not been added to a parent.
        return baseWebView==null?null:((View)baseWebView.getParent());
    }


    public Object getWebViewContainer() {
        // The container is whatever was stored under the xsb_view_WebViewContainer tag, or null if
        // that tag was never set.
        return baseWebView==null?null:baseWebView.getTag(R.id.xsb_view_WebViewContainer);
    }

    @Override
    public void showProgressDialog(String msg) {

    }
}
