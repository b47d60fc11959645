/*
 * Gives typed access to one inflated layout: its root FrameLayout plus bannerImage, close and
 * textView19. inflate creates the views and passes the root to bind, which finds each child by id
 * in constructor order, so a view tree inflated elsewhere can be wrapped the same way.
 */
package com.pribevan.xsb_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_live.R;

/**
 * Binds view_live_banner_page.
 */
public final class ViewLiveBannerPageBinding implements ViewBinding {
    @NonNull
    private final android.widget.FrameLayout rootView;
    @NonNull
    public final android.widget.ImageView bannerImage;
    @NonNull
    public final android.widget.ImageView close;
    @NonNull
    public final android.widget.TextView textView19;

    private ViewLiveBannerPageBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.ImageView bannerImage, @NonNull android.widget.ImageView close, @NonNull android.widget.TextView textView19) {
        this.rootView = rootView;
        this.bannerImage = bannerImage;
        this.close = close;
        this.textView19 = textView19;
    }

    @Override
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLiveBannerPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so layout params on the layout's root are not resolved against
        // any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLiveBannerPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attached during inflation, so the method returns the layout's own root even when a
        // parent is given.
        View root = inflater.inflate(R.layout.view_live_banner_page, parent, false);
        // attachToParent true requires a non-null parent.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ViewLiveBannerPageBinding bind(@NonNull View root) {
        // The root must be a FrameLayout or the cast throws, and any id missing from the layout
        // leaves null in that field.
        return new ViewLiveBannerPageBinding((android.widget.FrameLayout) root, root.findViewById(R.id.bannerImage), root.findViewById(R.id.close), root.findViewById(R.id.textView19));
    }
}
