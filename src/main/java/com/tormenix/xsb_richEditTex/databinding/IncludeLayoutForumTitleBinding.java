/*
 * Gives typed access to the five child views of the forum title layout, found once under a
 * ConstraintLayout root. Both inflate overloads end in bind, which looks each view up by id in a
 * fixed order and either builds the binding or throws on the first view it cannot find. Every
 * field is final and set only in the private constructor, so an instance always holds a full set
 * of views.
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
import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;

public final class IncludeLayoutForumTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgReward;

  @NonNull
  public final CircleImageView ivHeader;

  @NonNull
  public final RoundTextView tvAddNotice;

  @NonNull
  public final RoundTextView tvAuthor;

  @NonNull
  public final RoundTextView tvState;

  private IncludeLayoutForumTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgReward, @NonNull CircleImageView ivHeader,
      @NonNull RoundTextView tvAddNotice, @NonNull RoundTextView tvAuthor,
      @NonNull RoundTextView tvState) {
    this.rootView = rootView;
    this.imgReward = imgReward;
    this.ivHeader = ivHeader;
    this.tvAddNotice = tvAddNotice;
    this.tvAuthor = tvAuthor;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLayoutForumTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLayoutForumTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the call returns the layout's own root rather than the
    // parent, which bind needs. Passing parent still lets it build layout params. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.include_layout_forum_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLayoutForumTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.imgReward;
      // findViewById searches rootView and all its descendants, so these views may sit at any
      // depth in the layout.
      ImageView imgReward = rootView.findViewById(id);
      if (imgReward == null) {
        break missingId;
      }

      id = R.id.iv_header;
      CircleImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tv_add_notice;
      RoundTextView tvAddNotice = rootView.findViewById(id);
      if (tvAddNotice == null) {
        break missingId;
      }

      id = R.id.tv_author;
      RoundTextView tvAuthor = rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_state;
      RoundTextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException even
      // when every child was found.
      return new IncludeLayoutForumTitleBinding((ConstraintLayout) rootView, imgReward, ivHeader,
          tvAddNotice, tvAuthor, tvState);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, if
    // tv_author is absent, the message ends with the resource name for R.id.tv_author. Checks run
    // in order, so only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
