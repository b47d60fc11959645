/*
 * Binds forum_detail_layout_web, a LinearLayout root, to typed fields. One field is a nested
 * binding for an included title layout. inflate creates the hierarchy and passes its root to bind.
 * bind first binds the include, then uses the root as topContainer, then finds the four remaining
 * views by id. Any missing view stops the process with an exception naming its id.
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
import com.pribevan.view.webview.BaseNativeWebView;

public final class ForumDetailLayoutWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding over the included title layout, created by bind from the view carrying
   * R.id.include_title.
   */
  @NonNull
  public final IncludeLayoutForumTitleBinding includeTitle;

  /**
   * Same view as rootView; bind takes it from the root instead of searching by id.
   */
  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final RoundTextView tvAuthorFail;

  @NonNull
  public final RoundTextView tvFailReason;

  @NonNull
  public final RoundTextView tvLocation;

  @NonNull
  public final RoundTextView tvTitle;

  @NonNull
  public final BaseNativeWebView webView;

  /**
   * Only bind calls this, after every lookup succeeds, so each field is non-null for any instance.
   */
  private ForumDetailLayoutWebBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeLayoutForumTitleBinding includeTitle, @NonNull LinearLayout topContainer,
      @NonNull RoundTextView tvAuthorFail, @NonNull RoundTextView tvFailReason,
      @NonNull RoundTextView tvLocation, @NonNull RoundTextView tvTitle,
      @NonNull BaseNativeWebView webView) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.topContainer = topContainer;
    this.tvAuthorFail = tvAuthorFail;
    this.tvFailReason = tvFailReason;
    this.tvLocation = tvLocation;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumDetailLayoutWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root that is not attached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumDetailLayoutWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root, not parent, so bind receives
    // the right view. A true attachToParent then calls addView on parent, which must be non-null.
    View root = inflater.inflate(R.layout.forum_detail_layout_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumDetailLayoutWebBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error names the missing view.
    int id;
    // id tracks the current lookup so that a break reports exactly the view that was absent. If
    // tv_location alone is missing, the message names R.id.tv_location.
    missingId: {
      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // Binding the include here also checks its own children. A missing child there throws from
      // IncludeLayoutForumTitleBinding.bind before any later view in this method is looked up.
      IncludeLayoutForumTitleBinding bindingIncludeTitle = IncludeLayoutForumTitleBinding.bind(includeTitle);

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      LinearLayout topContainer = (LinearLayout) rootView;

      id = R.id.tv_author_fail;
      RoundTextView tvAuthorFail = rootView.findViewById(id);
      if (tvAuthorFail == null) {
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
      RoundTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.web_view;
      BaseNativeWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // topContainer and rootView are the same object, passed in two roles.
      return new ForumDetailLayoutWebBinding((LinearLayout) rootView, bindingIncludeTitle,
          topContainer, tvAuthorFail, tvFailReason, tvLocation, tvTitle, webView);
    }
    // Reached only via a break; getResourceName expands id into its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
