/*
 * Exposes the likes row of a post: a LinearLayout root holding a like ImageView, a more ImageView,
 * a RecyclerView of users who liked and a divider View. inflate builds the row from
 * R.layout.include_forum_likes and passes it to bind. bind looks up ivLike, ivMore, rvLikes and
 * viewLikeLine in that order. bind can also take a row already placed in a larger layout, as long
 * as the view passed in is that row's LinearLayout root.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;

/**
 * Binds the views of include_forum_likes: the like button, the users who liked and the more button.
 */
public final class IncludeForumLikesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RecyclerView rvLikes;

  /**
   * Typed as a plain View because only its id is required, so any View subclass in the layout
   * satisfies the lookup.
   */
  @NonNull
  public final View viewLikeLine;

  private IncludeForumLikesBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLike, @NonNull ImageView ivMore, @NonNull RecyclerView rvLikes, @NonNull View viewLikeLine) {
    this.rootView = rootView;
    this.ivLike = ivLike;
    this.ivMore = ivMore;
    this.rvLikes = rvLikes;
    this.viewLikeLine = viewLikeLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeForumLikesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeForumLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the inflater returns the row itself; addView below attaches it when
    // asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.include_forum_likes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeForumLikesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivLike;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.rvLikes;
      RecyclerView rvLikes = rootView.findViewById(id);
      if (rvLikes == null) {
        break missingId;
      }

      id = R.id.viewLikeLine;
      View viewLikeLine = rootView.findViewById(id);
      if (viewLikeLine == null) {
        break missingId;
      }

      // The cast requires the view passed in to be the LinearLayout root itself, not a container
      // that holds it.
      return new IncludeForumLikesBinding((LinearLayout) rootView, ivLike, ivMore, rvLikes, viewLikeLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
