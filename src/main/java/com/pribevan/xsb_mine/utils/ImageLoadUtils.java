/*
 * Three thin wrappers over Glide requests that differ in placeholder and sizing. Each call starts
 * a load tied to the lifecycle of context and puts the result into imageView.
 */
package com.pribevan.xsb_mine.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Image loading of the mine screens (Glide).
 */
public class ImageLoadUtils {

    /**
     * An entry icon (URL).
     */
    public static void loadIcon(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * An image with a placeholder (also shown when it fails).
     */
    public static void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        // The same resource is used as the placeholder and the error image, so a failed load looks
        // like one still loading.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * A picture (URL or file) resized to width x height; placeholder 0 for none.
     */
    public static void loadImage(Context context, Object source, int width, int height, ImageView imageView, int placeholder) {
        // override decodes at exactly width x height and centerCrop fills that box, cropping what
        // overflows; no error image is set here.
        Glide.with(context).load(source).override(width, height).centerCrop().placeholder(placeholder).into(imageView);
    }
}
