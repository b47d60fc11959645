/*
 * Small static helpers: a visibility setter that tolerates null and returns the view for chaining,
 * and two equal ways to open a news item through NewsJumpUtils.
 */
package com.pribevan.xsb_mine.utils;

import android.content.Context;
import android.view.View;

import com.pribevan.utils.NewsJumpUtils;
import com.pribevan.xsb_news_common.bean.NewsBean;

/**
 * View helpers of the mine screens.
 */
public class ViewUtils {

    /**
     * Sets view's visibility (when view isn't null) and returns it.
     */
    public static <T extends View> T setVisibility(T view, int visibility) {
        if (view != null) view.setVisibility(visibility);
        // Returning the argument lets a caller set the visibility and keep using the view in one
        // expression, even when it is null.
        return view;
    }

    /**
     * Opens the detail screen of news (by its url).
     */
    public static void jumpToNewsDetail(NewsBean news, Context context) {
        NewsJumpUtils.jumpToNews(news, context, null);
    }

    /**
     * Same as jumpToNewsDetail.
     */
    public static void openNewsDetail(NewsBean news, Context context) {
        // Delegates, so both names always behave the same.
        jumpToNewsDetail(news, context);
    }
}
