/*
 * Binds the xsb_mine_layout_item_parent_layout layout, a FrameLayout root holding a
 * NoTouchableRecyclerView, so callers reach the list through a typed field. Inflating always ends
 * in bind, which needs only the mine_rv_content child and throws if it is absent.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.widget.NoTouchableRecyclerView;
import com.pribevan.xsb_mine.R;

public final class ItemParentLayoutBinding implements ViewBinding {
    @NonNull
    public final NoTouchableRecyclerView contentRecyclerView;
    /**
     * Refers to the same FrameLayout as the root; bind passes one instance for both.
     */
    @NonNull
    public final FrameLayout containerLayout;
    @NonNull
    private final FrameLayout rootLayout;

    private ItemParentLayoutBinding(@NonNull FrameLayout rootLayout,
                                    @NonNull FrameLayout containerLayout,
                                    @NonNull NoTouchableRecyclerView contentRecyclerView) {
        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
        this.contentRecyclerView = contentRecyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemParentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemParentLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflated without attaching so the returned view is the FrameLayout itself. When
        // attachToParent is true, parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.xsb_mine_layout_item_parent_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemParentLayoutBinding bind(@NonNull View rootView) {
        // The cast happens before the child lookup, so a root that is not a FrameLayout throws
        // ClassCastException even if the list view exists.
        FrameLayout containerLayout = (FrameLayout) rootView;
        int id = R.id.mine_rv_content;
        NoTouchableRecyclerView contentRecyclerView = rootView.findViewById(id);
        if (contentRecyclerView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ItemParentLayoutBinding(containerLayout, containerLayout, contentRecyclerView);
    }
}
