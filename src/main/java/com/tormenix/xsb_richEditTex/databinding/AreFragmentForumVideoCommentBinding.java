/*
 * Gives typed access to the children of the are_fragment_forum_video_comment layout, whose root is
 * a LinearLayout. Both inflate overloads end in bind. bind looks up each child by id once, then
 * either returns a binding with every field set or throws an exception naming the first id it
 * could not find. Callers keep the returned object and read its public fields instead of calling
 * findViewById again.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;
import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.xrecyclerview.XRecyclerView;

public final class AreFragmentForumVideoCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout flComment;

  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final XRecyclerView rvList;

  @NonNull
  public final RoundTextView tvComment;

  private AreFragmentForumVideoCommentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout flComment, @NonNull LoadingView loadView,
      @NonNull XRecyclerView rvList, @NonNull RoundTextView tvComment) {
    this.rootView = rootView;
    this.flComment = flComment;
    this.loadView = loadView;
    this.rvList = rvList;
    this.tvComment = tvComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AreFragmentForumVideoCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreFragmentForumVideoCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, which is
    // what bind must receive. When attachToParent is true, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.are_fragment_forum_video_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreFragmentForumVideoCommentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error names the missing view.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view it was seeking.
    // For example, if flComment is found but loadView is not, the exception names R.id.loadView.
    missingId: {
      id = R.id.flComment;
      RelativeLayout flComment = rootView.findViewById(id);
      if (flComment == null) {
        break missingId;
      }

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

      id = R.id.tvComment;
      RoundTextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AreFragmentForumVideoCommentBinding((LinearLayout) rootView, flComment, loadView,
          rvList, tvComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
