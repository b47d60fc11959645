/*
 * Resolves a NewsBean to a route and extras through NewsCommonUtils.getNewsJump, then hands both
 * to JumpUtils. The detail screen reads the bean back from its Intent with getNewsBean under the
 * shared key.
 */
package com.pribevan.utils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

/**
 * Opens a news item: its url names the detail screen of its kind (routes news_type_*_Path), the
 * bean goes along in the extras under NEWS_BEAN_KEY.
 */
public class NewsJumpUtils {
    /**
     * The sender and getNewsBean both use this key; changing it on one side only loses the bean.
     */
    public static final String NEWS_BEAN_KEY = "NewsBean";

    /**
     * Opens bean from from (an Activity, Fragment, View or Context); nothing happens without a url.
     */
    public static void jumpToNews(NewsBean bean, Object from, View view) {
        if (bean == null || TextUtils.isEmpty(bean.url)) return;
        // first holds the extras and second the route.
        Pair<Bundle, String> jump = NewsCommonUtils.getNewsJump(bean);
        // from is used when given; view is the fallback only when from is null.
        JumpUtils.activityJump(from == null ? view : from, jump.second, jump.first);
    }

    /**
     * Opens bean from the view that shows it.
     */
    public static void jumpFromView(View view, NewsBean bean) {
        jumpToNews(bean, view, view);
    }

    /**
     * The bean a detail screen was opened with, or null.
     */
    public static NewsBean getNewsBean(Intent intent) {
        // A null intent, or an intent without the extra, gives null.
        return intent == null ? null : intent.getParcelableExtra(NEWS_BEAN_KEY);
    }
}
