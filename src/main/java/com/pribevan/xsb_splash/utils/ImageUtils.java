/*
 * Wraps one Glide request for splash pictures, with the source data cached on disk, an optional
 * placeholder and the caller's listener.
 */
package com.pribevan.xsb_splash.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;

/**
 * Image loading of the splash screen.
 */
public class ImageUtils {
    /**
     * Loads a splash/ad picture (cached on disk for the next start); placeholder 0 for none;
     * listener hears when it is ready or failed.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void loadADImage(Context context, String url, ImageView imageView, int placeholder, RequestListener listener) {
        // DiskCacheStrategy.DATA keeps the downloaded original, so a later start can take the
        // picture from the disk cache.
        RequestBuilder builder = Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.DATA).listener(listener);
        // With raw types, placeholder returns the erased options type, hence the cast back to
        // RequestBuilder.
        if (placeholder != 0) builder = (RequestBuilder) builder.placeholder(placeholder);
        builder.into(imageView);
    }
}
