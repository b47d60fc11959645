/*
 * Wraps the root of the xsb_mine_layout_broke_news_detail_img layout, a single FrameLayout, as a
 * ViewBinding. Both inflate methods end in bind, and bind can also wrap a view inflated elsewhere;
 * it looks up no children.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_mine.R;

public final class BrokeNewsDetailImgBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final FrameLayout contentFrame;

    private BrokeNewsDetailImgBinding(
            @NonNull FrameLayout root,
            @NonNull FrameLayout contentFrame
    ) {
        this.root = root;
        this.contentFrame = contentFrame;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static BrokeNewsDetailImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BrokeNewsDetailImgBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing false keeps the inflater from attaching the view while a non-null parent still
        // supplies its layout params; attachToParent true needs a non-null parent, since addView
        // is called on it directly.
        View root = inflater.inflate(R.layout.xsb_mine_layout_broke_news_detail_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BrokeNewsDetailImgBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root itself must be a FrameLayout, or this cast throws ClassCastException.
        FrameLayout contentFrame = (FrameLayout) rootView;

        return new BrokeNewsDetailImgBinding((FrameLayout) rootView, contentFrame);
    }
}
