/*
 * Typed access to a layout made of a root FrameLayout and one WebView. inflate creates the tree
 * and hands it to bind, which looks the WebView up by id; callers holding an inflated view can
 * call bind directly.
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
 * Binds fragment_rich_text.
 */
public final class FragmentRichTextBinding implements ViewBinding {
    @NonNull
    private final android.widget.FrameLayout rootView;
    @NonNull
    public final android.webkit.WebView webView;

    private FragmentRichTextBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.webkit.WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRichTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRichTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is only used for layout params here; attaching happens on the next line, and only
        // when requested.
        View root = inflater.inflate(R.layout.fragment_rich_text, parent, false);
        // When attachToParent is true, parent must not be null.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentRichTextBinding bind(@NonNull View root) {
        // The cast needs a FrameLayout root, and findViewById returns null if the layout has no
        // webView id.
        return new FragmentRichTextBinding((android.widget.FrameLayout) root, root.findViewById(R.id.webView));
    }
}
