/*
 * Binds the comment header layout: a LinearLayout root holding four directly looked-up views plus
 * two sub-layouts, each wrapped in its own binding class. bind finds the view under each include
 * id and passes it to that binding's bind, so it builds nested bindings before the later direct
 * views are checked. A failure inside a nested bind is thrown from there and stops this bind. The
 * finished object exposes the nested bindings as fields next to the direct views, and callers
 * reach inner views through them.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;
import com.pribevan.view.RoundTextView;

public final class IncludeLinkCommentHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Reaches the views inside the sub-layout found under include_like, through this binding's own
   * fields.
   */
  @NonNull
  public final IncludeForumLikesBinding includeLike;

  /**
   * Built by IncludeLayoutForumTitleBinding.bind on the view found under includeUser.
   */
  @NonNull
  public final IncludeLayoutForumTitleBinding includeUser;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final RoundTextView tvComment;

  @NonNull
  public final RoundTextView tvLocation;

  @NonNull
  public final RoundTextView tvTimeSeed;

  private IncludeLinkCommentHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeForumLikesBinding includeLike,
      @NonNull IncludeLayoutForumTitleBinding includeUser, @NonNull LinearLayout llComment,
      @NonNull RoundTextView tvComment, @NonNull RoundTextView tvLocation,
      @NonNull RoundTextView tvTimeSeed) {
    this.rootView = rootView;
    this.includeLike = includeLike;
    this.includeUser = includeUser;
    this.llComment = llComment;
    this.tvComment = tvComment;
    this.tvLocation = tvLocation;
    this.tvTimeSeed = tvTimeSeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLinkCommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLinkCommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets the layout's root, not the parent. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.include_link_comment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLinkCommentHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.include_like;
      // Looked up as a plain View because only its nested binding needs the concrete type.
      View includeLike = rootView.findViewById(id);
      if (includeLike == null) {
        break missingId;
      }
      IncludeForumLikesBinding binding___com_tormenix_xsb_richEditTex_databinding_IncludeForumLikesBinding;
      // This nested bind runs before any later id is checked, so an exception from it ends this
      // method before includeUser or the direct views are looked up.
      binding___com_tormenix_xsb_richEditTex_databinding_IncludeForumLikesBinding = IncludeForumLikesBinding.bind(includeLike);

      id = R.id.includeUser;
      View includeUser = rootView.findViewById(id);
      if (includeUser == null) {
        break missingId;
      }
      IncludeLayoutForumTitleBinding binding___com_tormenix_xsb_richEditTex_databinding_IncludeLayoutForumTitleBinding;
      // IncludeLayoutForumTitleBinding.bind casts includeUser to ConstraintLayout and searches it
      // for its own five views. If one is missing, for example iv_header, the NullPointerException
      // names that inner id, which is not declared in this class.
      binding___com_tormenix_xsb_richEditTex_databinding_IncludeLayoutForumTitleBinding = IncludeLayoutForumTitleBinding.bind(includeUser);

      id = R.id.ll_comment;
      LinearLayout llComment = rootView.findViewById(id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      RoundTextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_location;
      RoundTextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_time_seed;
      RoundTextView tvTimeSeed = rootView.findViewById(id);
      if (tvTimeSeed == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // succeeded.
      return new IncludeLinkCommentHeaderBinding((LinearLayout) rootView,
          binding___com_tormenix_xsb_richEditTex_databinding_IncludeForumLikesBinding,
          binding___com_tormenix_xsb_richEditTex_databinding_IncludeLayoutForumTitleBinding, llComment,
          tvComment, tvLocation, tvTimeSeed);
    }
    // Only the first failure in lookup order is reported. If tv_location and tv_time_seed are both
    // missing, the message names tv_location.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
