/*
 * View binding for the forum detail screen: inflate inflates the layout, adds it to parent when
 * asked, and hands the root to bind. bind looks up each required view by id and builds the
 * binding, or throws naming the first id not found. The root must be a RelativeLayout, as bind
 * casts it, and clTitle is an included layout with its own nested binding.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.LoadingView;
import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.widget.DetailBottomView;
import com.tormenix.xsb_richEditText.widget.ForumAuditBottomView;

/**
 * Binds the views of activity_forum_detail: the post fragment's container, the title bar of video posts, the normal and the audit bottom bars and the loading view.
 */
public final class ActivityForumDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ForumAuditBottomView auditBottom;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final LayoutForumVideoTitleBinding clTitle;

  @NonNull
  public final DetailBottomView detailBottom;

  @NonNull
  public final FrameLayout frgContainer;

  @NonNull
  public final LoadingView loadingView;

  private ActivityForumDetailBinding(@NonNull RelativeLayout rootView, @NonNull ForumAuditBottomView auditBottom, @NonNull LinearLayout bottomView, @NonNull LayoutForumVideoTitleBinding clTitle, @NonNull DetailBottomView detailBottom, @NonNull FrameLayout frgContainer, @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.auditBottom = auditBottom;
    this.bottomView = bottomView;
    this.clTitle = clTitle;
    this.detailBottom = detailBottom;
    this.frgContainer = frgContainer;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForumDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the root takes parent's layout params without being
    // added; a true flag with a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_forum_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForumDetailBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so after a break it names the missing view.
    int id;
    // Any failed lookup breaks out of this block to the error below; reaching the return means
    // every view was found.
    missingId: {
      id = R.id.auditBottom;
      ForumAuditBottomView auditBottom = rootView.findViewById(id);
      if (auditBottom == null) {
        break missingId;
      }

      id = R.id.bottomView;
      LinearLayout bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.clTitle;
      View clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }
      // A missing view inside the include is handled by LayoutForumVideoTitleBinding.bind, not by
      // this block.
      LayoutForumVideoTitleBinding binding_clTitle = LayoutForumVideoTitleBinding.bind(clTitle);

      id = R.id.detailBottom;
      DetailBottomView detailBottom = rootView.findViewById(id);
      if (detailBottom == null) {
        break missingId;
      }

      id = R.id.frg_container;
      FrameLayout frgContainer = rootView.findViewById(id);
      if (frgContainer == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a RelativeLayout.
      return new ActivityForumDetailBinding((RelativeLayout) rootView, auditBottom, bottomView, binding_clTitle, detailBottom, frgContainer, loadingView);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message, so a
    // missing loading view is reported as its loadingView name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
