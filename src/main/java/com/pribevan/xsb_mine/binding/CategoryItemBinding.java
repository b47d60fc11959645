/*
 * Binds the category item layout, a LinearLayout holding one RoundTextView, so callers can set the
 * category name through the text field without a findViewById of their own. inflate funnels into
 * bind, which checks the single view and throws if it is missing.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;

/**
 * 类目Item布局
 */
public final class CategoryItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * 类目名称
     */
    @NonNull
    public final RoundTextView text;

    private CategoryItemBinding(
                                 @NonNull LinearLayout root,
                                 @NonNull RoundTextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
            // Attaching is left to the branch below so the returned view is the inflated root, not
            // parent. Here parent only supplies layout params.
            View root = inflater.inflate(R.layout.xsb_mine_item_category, parent, false);
        if (attachToParent) {
                // parent must not be null when attachToParent is true.
                parent.addView(root);
            }
            return bind(root);
    }

    @NonNull
    public static CategoryItemBinding bind(@NonNull View rootView) {
        int id = R.id.text;
        RoundTextView text = (RoundTextView) rootView.findViewById(id);
        if (text == null) {
            // The numeric id is turned into its resource name so the exception says which view the
            // layout lacks.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root view itself must be a LinearLayout, or this fails with ClassCastException.
        return new CategoryItemBinding((LinearLayout) rootView, text);
    }
}
