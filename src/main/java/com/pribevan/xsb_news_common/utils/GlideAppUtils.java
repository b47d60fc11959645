/*
 * Wraps GlideApp loads: disPlay ties the request to the given context, the circle variants tie it
 * to the target view, and every call returns at once when the view is null.
 */
package com.pribevan.xsb_news_common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.pribevan.xsb_news_common.R;
import com.zjrb.core.common.glide.GlideApp;

/**
 * Image loading of the news cards: plain pictures and round avatars, with the grey line colour
 * (or the given art) while loading and on failure.
 */
public class GlideAppUtils {

    public static void disPlay(Context context, String url, ImageView imageView) {
        if (imageView == null) return;
        GlideApp.with(context).load(url)
                .placeholder(R.color.color_img_bg_line)
                .error(R.color.color_img_bg_line)
                .into(imageView);
    }

    public static void disCirclePlay(String url, ImageView imageView) {
        // Falls back to the same grey line colour that disPlay uses.
        disCirclePlay(url, imageView, R.color.color_img_bg_line);
    }

    public static void disCirclePlay(String url, ImageView imageView, int defaultRes) {
        if (imageView == null) return;
        GlideApp.with(imageView).load(url)
                .placeholder(defaultRes)
                .error(defaultRes)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }
}
