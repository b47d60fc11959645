/*
 * Binds a ConstraintLayout title bar that holds two ImageViews, imgBack and imgPublish. inflate
 * builds it from R.layout.layout_forum_video_title and hands it to bind, which checks both ids in
 * order and returns the binding or throws naming the first one missing.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;

/**
 * Binds the views of layout_forum_video_title, the transparent title bar over a video post.
 */
public final class LayoutForumVideoTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgPublish;

  private LayoutForumVideoTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack, @NonNull ImageView imgPublish) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgPublish = imgPublish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForumVideoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForumVideoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the ConstraintLayout rather than the parent, which the cast in
    // bind needs.
    View root = inflater.inflate(R.layout.layout_forum_video_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForumVideoTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // imgBack uses the same R.id constant as the video tab layout; this lookup finds only the
      // view under this root.
      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgPublish;
      ImageView imgPublish = rootView.findViewById(id);
      if (imgPublish == null) {
        break missingId;
      }

      // Reached only when both views exist; the cast throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new LayoutForumVideoTitleBinding((ConstraintLayout) rootView, imgBack, imgPublish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
