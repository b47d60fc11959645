/*
 * Binds news web views to a shared set of listeners and a JavaScript bridge, loads either a remote
 * URL or inline HTML into them, and forwards article actions (detail fetch, collection, likes,
 * analytics) to NewsDetailPresenter using the view kept in the inherited field v. All
 * initUrlWebView overloads end in the six-argument one. That overload sets up the title bar, shows
 * progress, binds listeners through initWebViewListener, and loads the URL only if verifyUrl
 * accepts it. initHtmlWebView loads the data first and binds listeners after. The network receiver
 * and subscribe_event both push events into page script, and the receiver uses the subscription
 * the view saved earlier.
 */
package com.pribevan.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.tencent.smtt.sdk.WebView;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.BaseFragment;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.mvp.widget.TitleView;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.NetUtils;
import com.pribevan.utils.ShareUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.webview.IBaseWebView;
import com.pribevan.web.bean.Zjrb_Save_cp_subscribe_event;
import com.pribevan.web.bean.Zjrb_cp_subscribe_event;
import com.pribevan.web.weblistener.NewsJavaScriptObjectInterface;
import com.pribevan.web.weblistener.NewsOnWebOperationListener;
import com.pribevan.web.weblistener.NewsWebLoadListener;
import com.pribevan.web.weblistener.NewsWebOnTouchListener;
import com.pribevan.web.weblistener.WebDownloadListener;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.activity.NewsDetailWebActivity;
import com.pribevan.xsb_news.bean.NewsDetailBean;
import com.pribevan.xsb_news.presenter.NewsDetailPresenter;
import com.pribevan.xsb_news.request.GetNewsDetailRequest;

import java.util.List;
import java.util.regex.Pattern;

public class BaseWebPresenter extends IBasePresenter<IBaseView> {
    /**
     * Stores the view in the inherited field v; nearly every method below reads it, and many
     * dereference it without a null check.
     */
    public <V extends IBaseView> BaseWebPresenter(V v) {
        this.v = v;
    }

    public static boolean canCopy(Context context){
        // An application-wide tag takes priority over the resource flag: if the lookup returns a
        // Boolean, that value is used; any other result falls back to the boolean resource.
        Object canCopy= XSBCoreApplication.getInstance().getTag(R.id.news_web_detail_longClickable,false);
        if(canCopy instanceof Boolean){
            return (boolean) canCopy;
        }
        return context.getResources().getBoolean(R.bool.news_web_detail_longClickable);
    }

    /**
     * 绑定webView的listener列表
     *
     * @param listener
     * @param webView
     * @param isLoadUrl
     * @param enableOnTouch
     */
    @SuppressLint("AddJavascriptInterface")
    private NewsJavaScriptObjectInterface initWebViewListener(NewsWebLoadListener<?> listener, IBaseWebView webView, boolean isLoadUrl, boolean enableOnTouch) {
//      设置连接跳转JS交互
        NewsJavaScriptObjectInterface jsInterface = NewsJavaScriptObjectInterface.get(v);
        //JS 交互 进度控制 跳转监听
        if (enableOnTouch && v != null) {
            // The touch listener is attached only when touch handling is requested and a view
            // exists; otherwise any listener already on the web view is left unchanged.
            webView.setOnTouchListener(NewsWebOnTouchListener.create(v));
        }
        webView.setOnWebViewLoadListener(listener);
        // The flag passed here is false only when a URL is loaded with touch handling off; HTML
        // loads (isLoadUrl false) and touch-enabled loads both pass true.
        webView.setOnWebOperationListener(NewsOnWebOperationListener.create(v, !isLoadUrl || enableOnTouch));
        // Page scripts reach jsInterface through the global name "xsb"; the same bridge object is
        // returned to the caller so it can be configured further.
        webView.addJavascriptInterface(jsInterface, "xsb");
        webView.addTouchJavascriptInterface("xsb_");
        webView.setIsRequestDisallowInterceptTouchEvent(true);

        webView.setOnLongClickListener(webView1 -> {
            // On a long press over an image, the image URL is stored as a tag on the web view
            // before the dialog opens, so code started from the dialog can read it back. Returning
            // true consumes the press. For any other target, canCopy's result is returned as the
            // consumed flag.
            WebView.HitTestResult hitTestResult = webView.getHitTestResult_();
            if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE
                    || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                String extra = hitTestResult.getExtra();
                webView.setTag(R.id.news_webView_save_picUrl, extra);
                Utils.showQrOrSaveDialog(webView.getContext(), extra, null, null, null);
                return true;
            }
            //是否允许长按复制文字
            return canCopy(webView.getContext());
        });

        //自定义下载方式
        webView.setDownloadListener(WebDownloadListener.create(v));
        return jsInterface;
    }

    /**
     * 校验网址的合法性
     */
    public static boolean verifyUrl(String url) {
        Pattern pattern = Pattern.compile("[a-zA-z]+://[^\\s]*");
        return pattern.matcher(url).matches();
    }

    /**
     * 网络状态监听
     */
    public BroadcastReceiver getNetChangeReceiver() {
        // Acts only when v is an IWebView and the page has subscribed to "sub_network_change".
        // contains and indexOf rely on the event class's equals. The matched entry's key is sent
        // as the event name, with data {"network": <name from getNetName>}.
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (v instanceof IWebView) {
                    IWebView iWebView = (IWebView) v;
                    int type = (NetUtils.getNetworkType(context));
                    String undefined = getNetName(type);
                    Zjrb_Save_cp_subscribe_event zjrb_bh_subscribe_event = iWebView.getSubscribeEvent();
                    Zjrb_cp_subscribe_event zjrb_cp_subscribe_event = new Zjrb_cp_subscribe_event("sub_network_change");
                    if (zjrb_bh_subscribe_event != null && zjrb_bh_subscribe_event.events != null &&
                            zjrb_bh_subscribe_event.events.contains(zjrb_cp_subscribe_event)) {
                        LogUtils.debug("---------getNetChangeReceiver-------->" + type);
                        int index = zjrb_bh_subscribe_event.events.indexOf(zjrb_cp_subscribe_event);
                        iWebView.subscribe_event(zjrb_bh_subscribe_event.events.get(index).key,
                                "network", undefined, zjrb_bh_subscribe_event._cp_event);
                    }
                }
            }
        };
    }

    /**
     * The detail request, collection and like methods below only delegate to NewsDetailPresenter
     * with the current view; newsZan passes null as its first argument.
     */
    public void getNewsDetail(GetNewsDetailRequest request) {
        new NewsDetailPresenter().getNewsDetail(v, request, true);
    }

    public void setResult(NewsDetailWebActivity activity, String json) {
        NewsDetailPresenter.setResult(activity,json);
    }

    public void onSHWAnalyticsEvent(NewsDetailBean bean, int openModule, String eventCode) {
        new NewsDetailPresenter();
        NewsDetailPresenter.onSHWAnalyticsEvent(bean, openModule, eventCode);
    }

    public void newsCollection(String articleId, boolean newIsCollection) {
        NewsDetailPresenter.newsCollection(v, articleId, newIsCollection);
    }

    public void newsZan(String articleId, boolean newIsZan) {
        NewsDetailPresenter.newsZan(null,v, articleId, newIsZan);
    }

    public String getUrl(Intent intent, NewsDetailBean bean) {
        // Returns null when there is no view or context, or when the intent has no data URI.
        // Otherwise the URI path chooses the field: the live path picks bean.live_url, and any
        // other path picks bean.web_link. bean must be non-null whenever a URI is present.
        if (v == null || v.getMyContext() == null) {
            return null;
        }
        //处理来自推送或点击的url跳转带参数情况。
        Uri uri = intent.getData();
        String url = null;
        if (uri != null) {
            String path = uri.getPath();
            String news_type_LIVE_Path = v.getMyContext().getString(R.string.news_type_LIVE_Path);
            //直播页取live_url，否则取web_link
            String wbUrl = news_type_LIVE_Path.equals(path) ? bean.live_url : bean.web_link;
            url = wbUrl != null ? wbUrl : null;
        }
        return url;
    }


    /**
     * 检查是否需要跳转到web_link
     *
     * @param activity
     * @param bean
     * @return
     */
    public boolean isNeedRedirectUrl(Activity activity, NewsDetailBean bean) {
        //是否为直播页
        boolean isLiveDetail = activity.getIntent().getData() == null || activity.getString(R.string.news_type_LIVE_Path).equals(activity.getIntent().getData().getPath());
        // An intent without data counts as live, so it never redirects. A redirect happens only
        // when web_link has the same host as bean.url, its path is not the link path, and its path
        // starts with the web-details path. The activity is then finished and true is returned, so
        // callers should stop setting up the page.
        if (!isLiveDetail && bean.web_link != null) {
            Uri live_uri = Uri.parse(bean.web_link);
            Uri url_uri = Uri.parse(bean.url);
            if (live_uri != null && url_uri != null && live_uri.getHost() != null) {
                String live_path = live_uri.getPath();
                // A web_link without a path ends the check with no redirect.
                if (live_path == null) return false;
                String news_type_webDetails_Path = activity.getString(R.string.news_type_webDetails_Path);
                if (live_uri.getHost().equals(url_uri.getHost())
                        && !activity.getString(R.string.news_type_LINK_Path).equals(live_path)
                        && live_path.startsWith(news_type_webDetails_Path)
                ) {
                    JumpUtils.activityJump(activity, bean.web_link);
                    activity.finish();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Maps the NetUtils type code to the name sent to pages: 1 gives "wifi", 2 or 3 give "mobile",
     * and anything else, such as 0, gives "unavailable".
     */
    public static String getNetName(int netState) {
        String netName;
        switch (netState) {
            case 2:
            case 3:
                netName = "mobile";
                break;
            case 1:
                netName = "wifi";
                break;
            default:
                netName = "unavailable";
        }
        return netName;
    }

    /**
     * 初始化标题栏
     *
     * @param topTitleView
     * @param activity
     */
    public void initTitleView(TitleView topTitleView, Activity activity) {
        String webTitle = JumpUtils.getString("web_title", activity.getIntent());
        // The default title is replaced only when the intent carries a non-empty "web_title".
        if (!TextUtils.isEmpty(webTitle)) topTitleView.setTitle(webTitle);

        //未传web_share时显示分享图标，否则清空右侧文字
        if (TextUtils.isEmpty(JumpUtils.getString("web_share", activity.getIntent()))) {
            // The share icon is shown when "web_share" is missing or empty; any non-empty value
            // clears the right-hand text instead.
            ShareUtils.setTitleRightIcon(topTitleView, R.drawable.app_navigation_icon_share);
        } else {
            topTitleView.setRightOneText(null);
        }
    }

    /**
     * 加载url的内容
     *
     * @param activity
     * @param url
     * @param webViewLoadOverRequestFoucs
     * @return
     */
    public NewsJavaScriptObjectInterface initUrlWebView(BaseActivity activity,
                                                        String url,
                                                        IBaseWebView webViewLoadOverRequestFoucs,
                                                        boolean webViewLoadOverRequestTouch) {
        // Defaults to first = true, which shows the loading dialog, and to a NewsWebLoadListener
        // built with false; the five-argument overload below uses the same listener but lets the
        // caller choose first.
        return initUrlWebView(activity, url, webViewLoadOverRequestFoucs, webViewLoadOverRequestTouch, true,NewsWebLoadListener.get(v, false));
    }
    /**
     * 加载url的内容
     *
     * @param activity
     * @param url
     * @param webViewLoadOverRequestFoucs
     * @return
     */
    public NewsJavaScriptObjectInterface initUrlWebView(BaseActivity activity,
                                                        String url,
                                                        IBaseWebView webViewLoadOverRequestFoucs,
                                                        boolean webViewLoadOverRequestTouch,
                                                        boolean first) {
        return initUrlWebView(activity, url, webViewLoadOverRequestFoucs, webViewLoadOverRequestTouch, first,NewsWebLoadListener.get(v, false));
    }
    /**
     * 加载url的内容
     *
     * @param activity
     * @param url
     * @param webViewLoadOverRequestFoucs
     * @return
     */
    public NewsJavaScriptObjectInterface initUrlWebView(BaseActivity activity,
                                                        String url,
                                                        IBaseWebView webViewLoadOverRequestFoucs,
                                                        boolean webViewLoadOverRequestTouch,
                                                        boolean first,
                                                        NewsWebLoadListener listener) {
        // With no web view, nothing is configured and no bridge is returned.
        if (webViewLoadOverRequestFoucs == null) return null;

        // The gaze flag comes from the URL, with 0 as the default; 0 hides the right-hand title
        // item and any other value shows it. The title view is taken from v when v is a fragment
        // or activity, and otherwise from the activity argument.
        int gazeFlag = Utils.getGazeControlFlag(url, 0);
        TitleView topTitleView = null;
        if (v instanceof BaseFragment) {
            topTitleView = ((BaseFragment) v).getTitleView();
        } else if (v instanceof BaseActivity) {
            topTitleView = ((BaseActivity) v).titleView;
        } else topTitleView = activity.titleView;

        if (topTitleView != null) {
            View mTvRightOne = topTitleView.getTv_right_one();
            Utils.setVisibilityIfChanged(mTvRightOne, gazeFlag == 0 ? View.GONE : View.VISIBLE);//设置可见隐藏;
            // The share icon is set even when the item was just hidden, so it is ready if the item
            // is shown again.
            ShareUtils.setTitleRightIcon(topTitleView, R.drawable.app_navigation_icon_share);
        }
        //加载网页链接
        if (first) v.showProgressDialog("正在加载");
        // Listeners are bound before loadUrl so the load listener sees the whole load; isLoadUrl
        // is true here.
        NewsJavaScriptObjectInterface jsInterface = initWebViewListener(listener, webViewLoadOverRequestFoucs,
                true, webViewLoadOverRequestTouch);

        // For an invalid URL nothing is loaded. The activity's error state (code 804) replaces the
        // progress dialog, and the listener is marked isError so its callbacks can tell this case
        // apart.
        if (verifyUrl(url)) {
            webViewLoadOverRequestFoucs.loadUrl(url);
        } else {
            activity.disMissProgressError("地址无效", 804);
            listener.isError = true;
        }
        return jsInterface;
    }

    /**
     * 加载html内容
     */
    public NewsJavaScriptObjectInterface initHtmlWebView(IBaseWebView webViewLoadOverRequestFoucs, String baseUrl, List<String> data, List<String> mimeType) {
        // HTML pages get a NewsWebLoadListener built with true, unlike the false used for URL
        // loads.
        return initHtmlWebView(webViewLoadOverRequestFoucs, baseUrl, data, mimeType, NewsWebLoadListener.get(v, true));
    }


    /**
     * 加载html内容并初始化webView的listener
     */
    public NewsJavaScriptObjectInterface initHtmlWebView(IBaseWebView webView, String baseUrl, List<String> data, List<String> mimeType, NewsWebLoadListener<?> listener) {
        // Unlike the URL path, the content is loaded before listeners are bound. isLoadUrl is
        // false and touch is always enabled, so the operation listener always receives true.
        webView.loadDataWithBaseURL(baseUrl, data, mimeType);
        return initWebViewListener(listener, webView, false, true);
    }

    /**
     * 向js端回调订阅的事件
     *
     * @param newsId
     * @param json
     */
    public void subscribe_event(IBaseWebView webViewLoadOverRequestFoucs,String newsId, String json, String webName, String subscribe_event) {
        // A missing web view skips the call silently.
        if (webViewLoadOverRequestFoucs == null) return;
        // data holds a single entry keyed by json; for example, json "network" and webName "wifi"
        // give {"network":"wifi"}. The subscribe_event string is parsed with parseJsonSafe and
        // passed back to the page as _cp_event, then the script runs through loadUrl.
        JSONObject jsChange = new JSONObject();
        jsChange.put(json, webName);
        String js=NewsJavaScriptObjectInterface.getJs("subscribe_event",
                MapHelper.create().
                        put("event", newsId).
                        put("data", jsChange).
                        put("_cp_event", Utils.parseJsonSafe(subscribe_event)).
                        build());
        LogUtils.debug("----------subscribe_event----->" + js);
        webViewLoadOverRequestFoucs.loadUrl(js);
    }

}
