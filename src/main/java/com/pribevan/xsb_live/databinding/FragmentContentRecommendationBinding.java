/*
 * Gives typed access to the root FrameLayout and the XRecyclerView of one inflated layout. inflate
 * builds the view tree and passes it to bind, which looks up the child by id; bind can also wrap a
 * view inflated elsewhere.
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
 * Binds fragment_content_recommendation.
 */
public final class FragmentContentRecommendationBinding implements ViewBinding {
    @NonNull
    private final android.widget.FrameLayout rootView;
    @NonNull
    public final com.pribevan.view.xrecyclerview.XRecyclerView recyclerView;

    private FragmentContentRecommendationBinding(@NonNull android.widget.FrameLayout rootView, @NonNull com.pribevan.view.xrecyclerview.XRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContentRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, layout params on the layout's root are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContentRecommendationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached and then added by hand, so the layout's own root is returned;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_content_recommendation, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentContentRecommendationBinding bind(@NonNull View root) {
        // The root must be a FrameLayout or the cast throws; findViewById gives null if the layout
        // lacks the id.
        return new FragmentContentRecommendationBinding((android.widget.FrameLayout) root, root.findViewById(R.id.recyclerView));
    }
}
