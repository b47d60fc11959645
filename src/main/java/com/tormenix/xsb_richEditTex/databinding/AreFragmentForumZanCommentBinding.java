/*
 * Wraps the tree of R.layout.are_fragment_forum_zan_comment: a root FrameLayout holding a
 * LoadingView and an XRecyclerView. Inflation and binding are split, so a fragment can inflate
 * with its container and attach flag, or bind a view it already has. Both routes end in bind,
 * which checks loadView and then rvList.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.LoadingView;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.tormenix.xsb_richEditTex.R;

/**
 * Binds the views of are_fragment_forum_zan_comment, the list of users who liked a post.
 */
public final class AreFragmentForumZanCommentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final XRecyclerView rvList;

  private AreFragmentForumZanCommentBinding(@NonNull FrameLayout rootView, @NonNull LoadingView loadView, @NonNull XRecyclerView rvList) {
    this.rootView = rootView;
    this.loadView = loadView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AreFragmentForumZanCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreFragmentForumZanCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes the returned view the layout root, which bind needs; with attach
    // set to true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.are_fragment_forum_zan_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreFragmentForumZanCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loadView;
      LoadingView loadView = rootView.findViewById(id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.rvList;
      XRecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      return new AreFragmentForumZanCommentBinding((FrameLayout) rootView, loadView, rvList);
    }
    // getResourceName turns the failed id into a name such as package:id/rvList, so the message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
