/*
 * Wraps the xsb_mine_layout_comment_collection_message_recyclerview layout, whose top view is
 * itself the NoTouchableRecyclerView. bind therefore does no child lookup and never reports a
 * missing id; it only casts the root.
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

public final class CommentCollectionMessageRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final NoTouchableRecyclerView root;

  /**
   * Holds the same object as root, so both fields refer to the layout's top view.
   */
  @NonNull
  public final NoTouchableRecyclerView recyclerView;

  private CommentCollectionMessageRecyclerViewBinding(@NonNull NoTouchableRecyclerView root,
      @NonNull NoTouchableRecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public NoTouchableRecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static CommentCollectionMessageRecyclerViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentCollectionMessageRecyclerViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attaching is done separately so that
    // bind always receives the layout root.
    View root = inflater.inflate(R.layout.xsb_mine_layout_comment_collection_message_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentCollectionMessageRecyclerViewBinding bind(@NonNull View rootView) {
    // Gives a NullPointerException that names the argument. The only other failure is a
    // ClassCastException below, when the view is not a NoTouchableRecyclerView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    NoTouchableRecyclerView recyclerView = (NoTouchableRecyclerView) rootView;

    return new CommentCollectionMessageRecyclerViewBinding((NoTouchableRecyclerView) rootView,
        recyclerView);
  }
}
