/*
 * Shows a web page inside a list card through a WebView with JavaScript on and a plain
 * WebViewClient, so links load inside the view. bindData prefers web_link over url and only loads
 * when the result differs from the last loaded url, so rebinding the same item does not reload the
 * page.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;

/**
 * 列表推荐 活动/直播/视频直播 (list_type 9): the item's page shown in the list in a web view (the
 * parent NewsListItemWebViewParent keeps the touches, so the card scrolls and taps like the others).
 */
public class NewsRecommendWebViewViewHolder extends NewsBeanViewHolder {
    final WebView webView;
    String loadedUrl;

    NewsRecommendWebViewViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        webView = itemView.findViewById(R.id.wv_recommend);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void bindData(int position, NewsBean newsBean) {
        String url = TextUtils.isEmpty(newsBean.web_link) ? newsBean.url : newsBean.web_link;
        // A null url loads nothing and leaves the previous page in place.
        if (!TextUtils.equals(url, loadedUrl) && url != null) {
            loadedUrl = url;
            webView.loadUrl(url);
        }
    }
}
