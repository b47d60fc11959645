/*
 * Wraps the bare FrameLayout of R.layout.forum_fragment_empty_detail; the layout has no child ids
 * to look up, so bind only casts the root.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;

/**
 * Binds forum_fragment_empty_detail's root, the page of a post of no known type.
 */
public final class ForumFragmentEmptyDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ForumFragmentEmptyDetailBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumFragmentEmptyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumFragmentEmptyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachment is asked for, addView does it.
    View root = inflater.inflate(R.layout.forum_fragment_empty_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumFragmentEmptyDetailBinding bind(@NonNull View rootView) {
    // No lookups happen, so this never throws NullPointerException for a missing view; its only
    // failure is a ClassCastException when the root is not a FrameLayout.
    return new ForumFragmentEmptyDetailBinding((FrameLayout) rootView);
  }
}
