package com.pribevan.view.webview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * Web view of a native detail page: the article body is loaded as a page (loadDataWithBaseURL)
 * with the article's scripts and style sheets, plus an extra script / style sheet URL on the app's
 * own server given to the screen (setUrlJsAndCss) and the body font size (setTextSize, px).
 */
public class BaseNativeWebView extends BaseWebView {
    private String extraJs;
    private String extraCss;
    private int textSize;

    public BaseNativeWebView(Context context) {
        super(context);
    }

    public BaseNativeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The screen's link may come from outside the app, and a script it names would run beside the
     * page's bridge: only addresses on the app's own server are taken (escaped for the tag).
     */
    public void setUrlJsAndCss(String js, String css) {
        extraJs = isAppUrl(js) ? TextUtils.htmlEncode(js) : null;
        extraCss = isAppUrl(css) ? TextUtils.htmlEncode(css) : null;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    @Override
    protected String headExtras() {
        String head = TextUtils.isEmpty(extraCss) ? "" : "<link rel=\"stylesheet\" href=\"" + extraCss + "\">";
        return textSize > 0 ? head + "<style>body{font-size:" + textSize + "px}</style>" : head;
    }

    @Override
    protected String bodyExtras() {
        return TextUtils.isEmpty(extraJs) ? "" : "<script src=\"" + extraJs + "\"></script>";
    }
}
