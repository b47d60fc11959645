/*
 * Configures an X5 web view and routes its page events to two listeners: the WebViewClient and
 * WebChromeClient set in init pass start, finish, error, progress and title to
 * OnWebViewLoadListener, and let OnWebOperationListener take or rewrite navigations. Article
 * bodies go through loadDataWithBaseURL, wrapped by buildHtml, where headExtras and bodyExtras are
 * the points a subclass fills. File choosers and location prompts use the host's fragment when the
 * host is a FragmentActivity. Otherwise their callbacks wait in fields until the host forwards its
 * results. A page's full-screen view sits on the activity's decor view until the page hides it.
 */
package com.pribevan.view.webview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import com.dravator.client.FileChooserHelper;
import com.dravator.client.ui.fragment.AbsBaseFragment;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.InputStream;
import java.util.List;

import kotlin.Unit;

/**
 * The app's web view over Tencent X5 (which falls back to the system WebView where its core is
 * absent). Reports loading to an OnWebViewLoadListener, hands navigations to an
 * OnWebOperationListener, shows page full-screen views in a WebFullScreenContainer, and serves
 * file pickers and location prompts through a headless AbsBaseFragment of the host (or, in a
 * plain Activity, through the host's onActivityResult / onRequestPermissionsResult, which it
 * forwards here).
 */
public class BaseWebView extends WebView implements IBaseWebView {
    /**
     * Request codes for the plain-Activity path. The forwarded result methods ignore any other
     * code, so these must not clash with codes the host uses itself.
     */
    static final int REQUEST_FILE_CHOOSER = 5173;
    static final int REQUEST_LOCATION = 5174;

    public interface OnScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private OnWebViewLoadListener loadListener;
    private OnWebOperationListener operationListener;
    private OnScrollListener scrollListener;
    /**
     * Set by the first loadUrl that is not a script URL, and kept for the life of the view.
     */
    private String firstUrl;
    /**
     * True after loadUrl of a page and false after loadDataWithBaseURL of an article body.
     */
    private boolean shouldOverrideUrlLoading;
    /**
     * Gates the page's touch-intercept requests; it stays false until
     * setIsRequestDisallowInterceptTouchEvent(true) is called.
     */
    private boolean disallowInterceptByPage;
    private boolean destroyed;
    /**
     * These three are set together while a full-screen view is shown, and fullScreenView serves as
     * the showing flag checked on show and on hide.
     */
    private View fullScreenView;
    private WebFullScreenContainer fullScreenContainer;
    private IX5WebChromeClient.CustomViewCallback fullScreenCallback;
    /**
     * Used only on the plain-Activity path: callbacks waiting for a forwarded result, each cleared
     * once it has been answered.
     */
    private ValueCallback<Uri[]> pendingChooser;
    private String pendingOrigin;
    private GeolocationPermissionsCallback pendingLocation;

    public BaseWebView(Context context) {
        super(context);
        init();
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        // JavaScript must be on for the pages and the bridge. Compatibility mode lets an https
        // page load some http content. The clients set below are what feed both listeners, so
        // replacing them elsewhere cuts the listeners off.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        setWebViewClient(new Client());
        setWebChromeClient(new Chrome());
    }

    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) scrollListener.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public void setOnWebViewLoadListener(OnWebViewLoadListener listener) {
        loadListener = listener;
    }

    @Override
    public void setOnWebOperationListener(OnWebOperationListener listener) {
        operationListener = listener;
    }

    @Override
    public void loadUrl(String url) {
        // A javascript: URL runs in the current page and is not a navigation, so it leaves
        // firstUrl and the flag alone; the bridge's answers arrive this way.
        if (url != null && !url.startsWith("javascript:")) {
            if (firstUrl == null) firstUrl = url;
            shouldOverrideUrlLoading = true;
        }
        super.loadUrl(url);
    }

    @Override
    public String getFirstUrl() {
        return firstUrl;
    }

    @Override
    public boolean isShouldOverrideUrlLoading() {
        return shouldOverrideUrlLoading;
    }

    @Override
    public void addTouchJavascriptInterface(String name) {
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void requestDisallowInterceptTouchEvent(boolean disallow) {
                // JavaScript-interface methods run off the main thread, so the parent is reached
                // through post.
                if (disallowInterceptByPage) post(() -> {
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(disallow);
                });
            }
        }, name);
    }

    @Override
    public void setIsRequestDisallowInterceptTouchEvent(boolean enable) {
        disallowInterceptByPage = enable;
    }

    @Override
    public HitTestResult getHitTestResult_() {
        return getHitTestResult();
    }

    @Override
    public void loadDataWithBaseURL(String content, List<String> jsList, List<String> cssList) {
        shouldOverrideUrlLoading = false;
        // Relative links and resources in the body resolve against the application's base URL.
        loadDataWithBaseURL(XSBCoreApplication.getInstance().getBaseUrl(), buildHtml(content, jsList, cssList),
                "text/html", "UTF-8", null);
    }

    /**
     * Whether url lies on the app's own server (the host of getBaseUrl(), which article bodies
     * are shown under).
     */
    public static boolean isAppUrl(String url) {
        // Only the hosts are compared, so the scheme and path may differ. A bare relative path
        // parses to a null host, so it is refused whenever the base URL has a host.
        return url != null && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(XSBCoreApplication.getInstance().getBaseUrl()).getHost());
    }

    /**
     * The page around an article body: viewport, style sheets, the body, then the scripts.
     */
    protected String buildHtml(String content, List<String> jsList, List<String> cssList) {
        // Article style sheets come before headExtras, so a subclass's rules come later and win at
        // equal specificity. Scripts follow the body, so they run with the body already parsed. A
        // null content gives an empty body.
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
                .append("<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,user-scalable=no\">");
        if (cssList != null) for (String css : cssList) html.append("<link rel=\"stylesheet\" href=\"").append(css).append("\">");
        html.append(headExtras()).append("</head><body>").append(content == null ? "" : content);
        if (jsList != null) for (String js : jsList) html.append("<script src=\"").append(js).append("\"></script>");
        return html.append(bodyExtras()).append("</body></html>").toString();
    }

    protected String headExtras() {
        return "";
    }

    protected String bodyExtras() {
        return "";
    }

    @Override
    public void setTextZoom(int textZoom) {
        getSettings().setTextZoom(textZoom);
    }

    @Override
    public void destroy() {
        // The flag is set first, and the bridge's loadJS checks isDestroy before it calls loadUrl.
        destroyed = true;
        super.destroy();
    }

    @Override
    public boolean isDestroy() {
        return destroyed;
    }

    /**
     * File-picker result, when the host is a plain Activity.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseResult gives null for a cancelled or empty pick, which tells the page nothing was
        // chosen. The callback takes one answer, so it is dropped afterwards.
        if (requestCode != REQUEST_FILE_CHOOSER || pendingChooser == null) return;
        pendingChooser.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        pendingChooser = null;
    }

    /**
     * Location permission result, when the host is a plain Activity.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_LOCATION || pendingLocation == null) return;
        // Granted needs at least one result and all of them granted: [GRANTED, DENIED] gives
        // false, and so does an empty array. The last argument, false, keeps the answer from being
        // remembered for the origin.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
        pendingLocation.invoke(pendingOrigin, granted, false);
        pendingLocation = null;
    }

    private Activity findActivity() {
        Context context = getContext();
        // Unwraps the context until it reaches an Activity. A chain that ends in something other
        // than a wrapper, such as an application context, gives null.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private class Client extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return override(null, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return override(request, request.getUrl().toString());
        }

        /**
         * With no listener, the web view loads the URL itself; request is null on the older
         * callback. The listener may take the navigation whole or supply a new URL. A null or
         * unchanged URL lets the load go on, while a different one is loaded in place of the
         * original.
         */
        private boolean override(WebResourceRequest request, String url) {
            if (operationListener == null) return false;
            if (operationListener.handleUrlOverride(BaseWebView.this, request, url)) return true;
            String rewritten = operationListener.rewriteUrl(BaseWebView.this, request, url);
            if (rewritten == null || rewritten.equals(url)) return false;
            loadUrl(rewritten);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (loadListener != null) loadListener.onLoadUrlStart(BaseWebView.this, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (loadListener != null) loadListener.onLoadUrlFinish(BaseWebView.this, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (loadListener != null) loadListener.onLoadUrlErrorCode(BaseWebView.this, errorCode);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // A stream from the listener is served instead of the network, with a MIME type taken
            // from the URL. Null lets the request go out as usual.
            InputStream stream = loadListener == null ? null : loadListener.onInterceptRequest(BaseWebView.this, url);
            return stream == null ? null : new WebResourceResponse(MimeTypeMapUtils.getMimeTypeFromUrl(url), "UTF-8", stream);
        }
    }

    private class Chrome extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            if (loadListener != null) loadListener.onLoadUrlProgress(BaseWebView.this, progress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (loadListener != null) loadListener.onLoadUrlTitle(BaseWebView.this, title);
        }

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
            // With a FragmentActivity, the helper owns the callback. With no Activity, false tells
            // the web view not to wait for one. A plain Activity starts the picker itself and
            // holds the callback for onActivityResult.
            Activity activity = findActivity();
            if (activity instanceof FragmentActivity) {
                FileChooserHelper.INSTANCE.handleFileChooser(AbsBaseFragment.of((FragmentActivity) activity), callback, params);
                return true;
            }
            if (activity == null) return false;
            pendingChooser = callback;
            activity.startActivityForResult(params.createIntent(), REQUEST_FILE_CHOOSER);
            return true;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
            // Takes the same three paths as the file chooser. With no Activity, the prompt is
            // refused at once so the page is not left waiting. The trailing lambda does nothing.
            Activity activity = findActivity();
            if (activity instanceof FragmentActivity) {
                FileChooserHelper.INSTANCE.requestLocationPermission(AbsBaseFragment.of((FragmentActivity) activity),
                        origin, callback, () -> Unit.INSTANCE);
            } else if (activity != null) {
                pendingOrigin = origin;
                pendingLocation = callback;
                activity.requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
            } else {
                callback.invoke(origin, false, false);
            }
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            // The listener may supply the Activity and is passed View.GONE here and View.VISIBLE
            // on hide. A second show while one is up, or having no Activity, is refused at once
            // through onCustomViewHidden.
            Activity activity = operationListener == null ? findActivity() : operationListener.findActivity(BaseWebView.this, View.GONE);
            if (activity == null || fullScreenView != null) {
                callback.onCustomViewHidden();
                return;
            }
            fullScreenContainer = new WebFullScreenContainer(activity);
            View custom = operationListener == null ? null : operationListener.createFullScreenView(BaseWebView.this, fullScreenContainer);
            // A view from the listener replaces the page's own view, and the container covers the
            // whole decor view.
            fullScreenView = custom != null ? custom : view;
            fullScreenContainer.addView(fullScreenView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ((ViewGroup) activity.getWindow().getDecorView()).addView(fullScreenContainer,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            fullScreenCallback = callback;
        }

        @Override
        public void onHideCustomView() {
            if (fullScreenView == null) return;
            // The Activity is looked up again here, so the listener's answer at hide time decides
            // which decor view loses the container.
            Activity activity = operationListener == null ? findActivity() : operationListener.findActivity(BaseWebView.this, View.VISIBLE);
            if (activity != null) ((ViewGroup) activity.getWindow().getDecorView()).removeView(fullScreenContainer);
            fullScreenContainer = null;
            fullScreenView = null;
            if (fullScreenCallback != null) fullScreenCallback.onCustomViewHidden();
            fullScreenCallback = null;
        }
    }
}
