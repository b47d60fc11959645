/*
 * Binds the fragment_forum_link_detail layout under a ConstraintLayout root: a plain View, a
 * BaseWebView, an included layout with its own binding, a RoundTextView and a nested
 * ConstraintLayout. inflate builds the tree and passes the root to bind. bind finds each child by
 * id in a fixed order and throws at the first absent one.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.webview.BaseWebView;

public final class FragmentForumLinkDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed only as View, so any view class carrying this id is accepted.
   */
  @NonNull
  public final View commentShade;

  @NonNull
  public final BaseWebView contentView;

  /**
   * Wraps the included layout; its inner views are reached through this binding's fields.
   */
  @NonNull
  public final IncludeLinkCommentBinding includeComment;

  @NonNull
  public final RoundTextView rtvAuditStatus;

  @NonNull
  public final ConstraintLayout webParent;

  private FragmentForumLinkDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View commentShade, @NonNull BaseWebView contentView,
      @NonNull IncludeLinkCommentBinding includeComment, @NonNull RoundTextView rtvAuditStatus,
      @NonNull ConstraintLayout webParent) {
    this.rootView = rootView;
    this.commentShade = commentShade;
    this.contentView = contentView;
    this.includeComment = includeComment;
    this.rtvAuditStatus = rtvAuditStatus;
    this.webParent = webParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForumLinkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForumLinkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_forum_link_detail, parent, false);
    // The inflater only took layout params from parent; attaching happens here and needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForumLinkDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    // A break leaves id on the failed lookup. For example, if comment_shade and content_view exist
    // but include_comment does not, the error reports include_comment.
    missingId: {
      id = R.id.comment_shade;
      View commentShade = rootView.findViewById(id);
      if (commentShade == null) {
        break missingId;
      }

      id = R.id.content_view;
      BaseWebView contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.include_comment;
      View includeComment = rootView.findViewById(id);
      if (includeComment == null) {
        break missingId;
      }
      // This nested bind runs before rtvAuditStatus and webParent are looked up, so any exception
      // from it stops the whole bind.
      IncludeLinkCommentBinding binding_includeComment = IncludeLinkCommentBinding.bind(includeComment);

      id = R.id.rtvAuditStatus;
      RoundTextView rtvAuditStatus = rootView.findViewById(id);
      if (rtvAuditStatus == null) {
        break missingId;
      }

      id = R.id.webParent;
      ConstraintLayout webParent = rootView.findViewById(id);
      if (webParent == null) {
        break missingId;
      }

      // This is reached only after all five lookups succeed, and the root cast needs a
      // ConstraintLayout.
      return new FragmentForumLinkDetailBinding((ConstraintLayout) rootView, commentShade,
          contentView, binding_includeComment, rtvAuditStatus, webParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
