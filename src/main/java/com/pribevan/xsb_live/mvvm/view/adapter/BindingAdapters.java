/*
 * Static helpers the layouts' data binding uses to load images with Glide and to show or remove
 * views.
 */
package com.pribevan.xsb_live.mvvm.view.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * The live layouts' binding adapters (the data-binding Impl classes call them).
 */
public class BindingAdapters {
    /**
     * Loads url into the view: cropped to a circle, or with round corners of radius px, or
     * centre-cropped; placeholder shows while loading and on failure.
     */
    public static void loadImage(ImageView view, String url, boolean circle, boolean round, float radius, boolean centerCrop, Drawable placeholder) {
        // error reuses the placeholder, so a failed or null url leaves the placeholder in place.
        RequestBuilder<Drawable> request = Glide.with(view.getContext()).load(url).placeholder(placeholder).error(placeholder);
        // Only one shape applies: circle wins, then round with a radius above 0, then centerCrop,
        // so round with radius 0 and centerCrop true gives centerCrop; the radius is cut to whole
        // pixels, 8.7 becoming 8.
        if (circle) request = request.circleCrop();
        else if (round && radius > 0) request = request.transform(new RoundedCorners((int) radius));
        else if (centerCrop) request = request.centerCrop();
        request.into(view);
    }

    /**
     * Shows the view when show is true, else removes it (GONE).
     */
    public static void isShow(View view, boolean show) {
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
