/*
 * View binding for activity_uni_host. inflate builds the layout and wraps its LinearLayout root
 * together with the loading view found by id, and getRoot hands that root to the host screen.
 */
package com.pribevan.xsb_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.LoadingView;
import com.pribevan.xsb_main.R;

/**
 * Binds activity_uni_host: the title bar and the loading view shown while the uni-app loads.
 */
public final class ActivityUniHostBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LoadingView uniLoadingView;

    /**
     * The constructor is private, so instances come only from inflate.
     */
    private ActivityUniHostBinding(@NonNull LinearLayout rootView, @NonNull LoadingView uniLoadingView) {
        this.rootView = rootView;
        this.uniLoadingView = uniLoadingView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUniHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach false and added afterwards, so parent supplies the
        // layout params while the inflated root is still the view returned. With attachToParent
        // true, parent must not be null.
        View root = inflater.inflate(R.layout.activity_uni_host, parent, false);
        if (attachToParent) parent.addView(root);
        return new ActivityUniHostBinding((LinearLayout) root, root.findViewById(R.id.uni_loading_view));
    }
}
