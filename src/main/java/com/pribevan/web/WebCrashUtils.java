/*
 * Rebuilds a web view after a failure. Clicking the container's error text inflates a new
 * BaseWebView, gives it the caller's id, inserts it at viewIndex, hides the error text, and passes
 * the new view to the callback to set up.
 */
package com.pribevan.web;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribevan.utils.Utils;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.xsb_news.R;

public class WebCrashUtils {
    public interface OnClickListener{
        void onWebViewCreated(BaseWebView webView);
    }
    public static void bindErrorRetry(ViewGroup webViewContainer,int viewIndex,int id,OnClickListener onWebViewCreatedListener){
        ((TextView)webViewContainer.findViewById(R.id.tv_webError)).setOnClickListener(view -> {
            BaseWebView webView=(BaseWebView) LayoutInflater.from(webViewContainer.getContext())
                    .inflate(R.layout.news_layout_web_instance,webViewContainer,false);
            // The id and position are restored so lookups by id and the layout order match the web
            // view being replaced.
            webView.setId(id);
            webViewContainer.addView(webView,viewIndex);
            Utils.setVisibilityIfChanged(view,View.GONE);
            onWebViewCreatedListener.onWebViewCreated(webView);
        });
    }
}
