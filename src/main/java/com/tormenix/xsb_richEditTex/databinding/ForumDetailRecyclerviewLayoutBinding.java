/*
 * Binds a FrameLayout whose single required child is an XRecyclerView for comments, found by the
 * id xrvComment. inflate builds the tree from R.layout.forum_detail_recyclerview_layout and passes
 * it to bind. bind returns the binding, or throws a NullPointerException naming xrvComment when
 * the list is absent.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.tormenix.xsb_richEditTex.R;

/**
 * Binds the views of forum_detail_recyclerview_layout, the comment list under the post body.
 */
public final class ForumDetailRecyclerviewLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final XRecyclerView xrvComment;

  private ForumDetailRecyclerviewLayoutBinding(@NonNull FrameLayout rootView, @NonNull XRecyclerView xrvComment) {
    this.rootView = rootView;
    this.xrvComment = xrvComment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumDetailRecyclerviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumDetailRecyclerviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the FrameLayout itself; when attachToParent is true, the parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.forum_detail_recyclerview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumDetailRecyclerviewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, the labeled block has a single exit, so any failure here names
      // xrvComment.
      id = R.id.xrvComment;
      XRecyclerView xrvComment = rootView.findViewById(id);
      if (xrvComment == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new ForumDetailRecyclerviewLayoutBinding((FrameLayout) rootView, xrvComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
