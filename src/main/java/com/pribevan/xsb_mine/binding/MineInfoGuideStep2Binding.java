/*
 * Wraps the root LinearLayout of xsb_mine_guide_mine_info_2 with no child lookups. inflate builds
 * that layout and bind only checks for null and casts, so any LinearLayout is accepted.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_mine.R;

public final class MineInfoGuideStep2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    private MineInfoGuideStep2Binding(@NonNull LinearLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static MineInfoGuideStep2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineInfoGuideStep2Binding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Attaching is left to the step below, which needs a non-null parent when attachToParent
        // is true. A non-null parent still gives the root its layout params here.
        View root = inflater.inflate(R.layout.xsb_mine_guide_mine_info_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MineInfoGuideStep2Binding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout makes this cast throw ClassCastException.
        return new MineInfoGuideStep2Binding((LinearLayout) rootView);
    }
}
