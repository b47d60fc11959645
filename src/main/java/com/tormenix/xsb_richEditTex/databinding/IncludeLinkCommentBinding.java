/*
 * Gives typed access to a LinearLayout holding an ImageView and an XRecyclerView for a link post's
 * comments. The inflate overloads build it from R.layout.include_link_comment. bind checks
 * ivSliding and then rlvComment, and either returns the binding or throws naming the first absent
 * view.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.tormenix.xsb_richEditTex.R;

/**
 * Binds the views of include_link_comment, the comment sheet of a link post.
 */
public final class IncludeLinkCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSliding;

  @NonNull
  public final XRecyclerView rlvComment;

  private IncludeLinkCommentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSliding, @NonNull XRecyclerView rlvComment) {
    this.rootView = rootView;
    this.ivSliding = ivSliding;
    this.rlvComment = rlvComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLinkCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLinkCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the LinearLayout rather than the parent; the parent is still used
    // for layout params.
    View root = inflater.inflate(R.layout.include_link_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLinkCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivSliding;
      ImageView ivSliding = rootView.findViewById(id);
      if (ivSliding == null) {
        break missingId;
      }

      // Reached only when ivSliding was found; a missing list here leaves id as R.id.rlvComment
      // for the message.
      id = R.id.rlvComment;
      XRecyclerView rlvComment = rootView.findViewById(id);
      if (rlvComment == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise the cast throws ClassCastException.
      return new IncludeLinkCommentBinding((LinearLayout) rootView, ivSliding, rlvComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
