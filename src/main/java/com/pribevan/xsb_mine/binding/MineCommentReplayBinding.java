/*
 * Binds the xsb_mine_layout_message_notify_mine_comment_replay layout, whose root is itself a
 * NoTouchableRecyclerView, so no child lookups are needed. Inflation goes through bind, which
 * casts the root and stores it in both the private root field and the public contentRecyclerView
 * field.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.widget.NoTouchableRecyclerView;
import com.pribevan.xsb_mine.R;

public final class MineCommentReplayBinding implements ViewBinding {
    @NonNull
    private final NoTouchableRecyclerView rootView;
    @NonNull
    public final NoTouchableRecyclerView contentRecyclerView;

    private MineCommentReplayBinding(@NonNull NoTouchableRecyclerView rootView,
                                     @NonNull NoTouchableRecyclerView contentRecyclerView) {
        this.rootView = rootView;
        this.contentRecyclerView = contentRecyclerView;
    }

    @Override
    @NonNull
    public NoTouchableRecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static MineCommentReplayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineCommentReplayBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Setting attachToRoot to false makes inflate return the recycler view itself, which bind
        // casts. parent must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.xsb_mine_layout_message_notify_mine_comment_replay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MineCommentReplayBinding bind(@NonNull View rootView) {
        // An explicit null check stands in for the missing-ID error, since there is no child ID to
        // report.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root that is not a NoTouchableRecyclerView throws ClassCastException here.
        NoTouchableRecyclerView contentRecyclerView = (NoTouchableRecyclerView) rootView;

        return new MineCommentReplayBinding((NoTouchableRecyclerView) rootView, contentRecyclerView);
    }
}
