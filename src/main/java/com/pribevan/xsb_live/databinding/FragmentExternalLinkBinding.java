/*
 * Holds the root FrameLayout and the WebView of one inflated layout. Both inflate overloads end in
 * bind, which casts the root and finds the WebView by id, so a view inflated elsewhere can be
 * wrapped the same way.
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
 * Binds fragment_external_link.
 */
public final class FragmentExternalLinkBinding implements ViewBinding {
    @NonNull
    private final android.widget.FrameLayout rootView;
    @NonNull
    public final android.webkit.WebView webView;

    private FragmentExternalLinkBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.webkit.WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentExternalLinkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentExternalLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, then added only when asked, so the returned root is always the
        // layout's own FrameLayout.
        View root = inflater.inflate(R.layout.fragment_external_link, parent, false);
        // Passing true requires a non-null parent.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentExternalLinkBinding bind(@NonNull View root) {
        // A root that isn't a FrameLayout makes the cast throw; a missing webView id leaves null.
        return new FragmentExternalLinkBinding((android.widget.FrameLayout) root, root.findViewById(R.id.webView));
    }
}
