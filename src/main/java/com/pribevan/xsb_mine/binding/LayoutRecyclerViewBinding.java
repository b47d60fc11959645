/*
 * Binds the xsb_mine_layout_recyclerview layout, whose root is a FrameLayout, to its LoadingView
 * and XRecyclerView children. Both inflate overloads inflate without letting the inflater attach
 * the root, add it to the parent when asked, and hand it to bind. bind looks up lv_loading and
 * then rv_data, and throws a NullPointerException naming the first ID not found.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.LoadingView;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_mine.R;

public final class LayoutRecyclerViewBinding implements ViewBinding {
    /**
     * Typed as FrameLayout to match the cast in bind and exposed only through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LoadingView lvLoading;

    @NonNull
    public final XRecyclerView rvData;

    private LayoutRecyclerViewBinding(@NonNull FrameLayout rootView, @NonNull LoadingView lvLoading,
            @NonNull XRecyclerView rvData) {
        this.rootView = rootView;
        this.lvLoading = lvLoading;
        this.rvData = rvData;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, so the returned view is this layout's own root.
        View root = inflater.inflate(R.layout.xsb_mine_layout_recyclerview, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRecyclerViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.lv_loading;
            LoadingView lvLoading = (LoadingView) rootView.findViewById(id);
            if (lvLoading == null) {
                break missingId;
            }

            id = R.id.rv_data;
            XRecyclerView rvData = (XRecyclerView) rootView.findViewById(id);
            if (rvData == null) {
                break missingId;
            }

            // Reached only when both children exist; a root that is not a FrameLayout throws
            // ClassCastException here.
            return new LayoutRecyclerViewBinding((FrameLayout) rootView, lvLoading, rvData);
        }
        // id holds the failed ID, so a missing rv_data yields a message ending in id/rv_data.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
