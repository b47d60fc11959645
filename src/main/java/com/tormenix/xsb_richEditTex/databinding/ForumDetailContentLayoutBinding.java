/*
 * Binds forum_detail_content_layout, a LinearLayout root, to typed fields. Three of the fields are
 * themselves bindings for included layouts rather than plain views. bind finds each include by id
 * and immediately binds it with its own class, so a missing child inside an include surfaces as
 * that class's exception. The remaining views are found directly in a fixed order. topContainer is
 * the root itself.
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

import com.tormenix.xsb_richEditTex.R;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.webview.BaseNativeWebView;
import com.pribevan.xsb_news_common.widget.AlignCornerTextView;

public final class ForumDetailContentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding of the included layout, not the view; the included root is reached through
   * that binding.
   */
  @NonNull
  public final ForumDetailBottomShareBinding bottomShare;

  @NonNull
  public final ImageView imgRewardReporter;

  @NonNull
  public final IncludeForumLikesBinding includeLike;

  @NonNull
  public final IncludeLayoutForumTitleBinding includeUser;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final RoundTextView rtvReporter;

  @NonNull
  public final RoundTextView rtvReporterTime;

  /**
   * Refers to the same LinearLayout as rootView, since bind assigns the root to it rather than
   * looking it up.
   */
  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final RoundTextView tvAuthorFail;

  @NonNull
  public final RoundTextView tvComment;

  @NonNull
  public final RoundTextView tvFailReason;

  @NonNull
  public final RoundTextView tvLocation;

  @NonNull
  public final AlignCornerTextView tvTitle;

  @NonNull
  public final View viewCommentLine;

  @NonNull
  public final BaseNativeWebView webView;

  /**
   * Private and called only from bind once every view and nested binding exists, so no field can
   * be null.
   */
  private ForumDetailContentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ForumDetailBottomShareBinding bottomShare, @NonNull ImageView imgRewardReporter,
      @NonNull IncludeForumLikesBinding includeLike, @NonNull IncludeLayoutForumTitleBinding includeUser,
      @NonNull LinearLayout llComment, @NonNull RoundTextView rtvReporter,
      @NonNull RoundTextView rtvReporterTime, @NonNull LinearLayout topContainer,
      @NonNull RoundTextView tvAuthorFail, @NonNull RoundTextView tvComment,
      @NonNull RoundTextView tvFailReason, @NonNull RoundTextView tvLocation,
      @NonNull AlignCornerTextView tvTitle, @NonNull View viewCommentLine,
      @NonNull BaseNativeWebView webView) {
    this.rootView = rootView;
    this.bottomShare = bottomShare;
    this.imgRewardReporter = imgRewardReporter;
    this.includeLike = includeLike;
    this.includeUser = includeUser;
    this.llComment = llComment;
    this.rtvReporter = rtvReporter;
    this.rtvReporterTime = rtvReporterTime;
    this.topContainer = topContainer;
    this.tvAuthorFail = tvAuthorFail;
    this.tvComment = tvComment;
    this.tvFailReason = tvFailReason;
    this.tvLocation = tvLocation;
    this.tvTitle = tvTitle;
    this.viewCommentLine = viewCommentLine;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumDetailContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root; the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumDetailContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root, which bind needs. Passing parent
    // lets the root get matching layout params. Adding the root by hand when attachToParent is
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.forum_detail_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumDetailContentLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error names the missing view.
    int id;
    // Each lookup sets id first, so a break reports the first missing view in this order. For
    // example, if bottomShare and imgRewardReporter exist but includeLike does not, the message
    // names R.id.includeLike.
    missingId: {
      id = R.id.bottomShare;
      View bottomShare = rootView.findViewById(id);
      if (bottomShare == null) {
        break missingId;
      }
      // Binding the included view right away checks its children too. If one of them is absent,
      // ForumDetailBottomShareBinding.bind throws, and the outer method stops with that exception
      // instead of its own.
      ForumDetailBottomShareBinding bindingBottomShare = ForumDetailBottomShareBinding.bind(bottomShare);

      id = R.id.imgRewardReporter;
      ImageView imgRewardReporter = rootView.findViewById(id);
      if (imgRewardReporter == null) {
        break missingId;
      }

      id = R.id.includeLike;
      View includeLike = rootView.findViewById(id);
      if (includeLike == null) {
        break missingId;
      }
      IncludeForumLikesBinding bindingIncludeLike = IncludeForumLikesBinding.bind(includeLike);

      id = R.id.includeUser;
      View includeUser = rootView.findViewById(id);
      if (includeUser == null) {
        break missingId;
      }
      IncludeLayoutForumTitleBinding bindingIncludeUser = IncludeLayoutForumTitleBinding.bind(includeUser);

      id = R.id.ll_comment;
      LinearLayout llComment = rootView.findViewById(id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.rtvReporter;
      RoundTextView rtvReporter = rootView.findViewById(id);
      if (rtvReporter == null) {
        break missingId;
      }

      id = R.id.rtvReporterTime;
      RoundTextView rtvReporterTime = rootView.findViewById(id);
      if (rtvReporterTime == null) {
        break missingId;
      }

      // No lookup is needed for topContainer; the cast fails with ClassCastException if the root
      // is not a LinearLayout.
      LinearLayout topContainer = (LinearLayout) rootView;

      id = R.id.tv_author_fail;
      RoundTextView tvAuthorFail = rootView.findViewById(id);
      if (tvAuthorFail == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      RoundTextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_fail_reason;
      RoundTextView tvFailReason = rootView.findViewById(id);
      if (tvFailReason == null) {
        break missingId;
      }

      id = R.id.tv_location;
      RoundTextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AlignCornerTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewCommentLine;
      View viewCommentLine = rootView.findViewById(id);
      if (viewCommentLine == null) {
        break missingId;
      }

      id = R.id.web_view;
      BaseNativeWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // rootView is passed both as the getRoot value and, through topContainer, as a public field,
      // so both refer to the same view.
      return new ForumDetailContentLayoutBinding((LinearLayout) rootView, bindingBottomShare,
          imgRewardReporter, bindingIncludeLike, bindingIncludeUser, llComment, rtvReporter,
          rtvReporterTime, topContainer, tvAuthorFail, tvComment, tvFailReason, tvLocation,
          tvTitle, viewCommentLine, webView);
    }
    // Only a break from the block reaches this line, so id is the resource that was missing.
    // getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
