/*
 * Binds the fragment_forum_video_detail layout, whose FrameLayout root holds a CoordinatorLayout,
 * a VideoPlayerView, a ViewPager with a ViewPagerTabLayout, several ImgTextLayout and
 * RoundTextView items, layouts, plain views, and an included layout with its own binding. Callers
 * either inflate through one of the two inflate methods or pass an existing tree to bind, and both
 * routes end in bind. bind resolves every child once by id in a fixed order, and an object is
 * built only when every lookup succeeds, so each public field is non-null afterwards. The first
 * missing id ends the search and is thrown as a NullPointerException carrying its resource name.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.widget.ForumVideoDetailMessageView;
import com.pribevan.video.VideoPlayerView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.item.ImgTextLayout;
import com.pribevan.view.tablayout.ViewPagerTabLayout;

public final class FragmentForumVideoDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImgTextLayout civCollection;

  @NonNull
  public final ImgTextLayout civShare;

  @NonNull
  public final ConstraintLayout clVideoParent;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ForumVideoDetailMessageView fvmMessage;

  @NonNull
  public final ImgTextLayout itlComment;

  @NonNull
  public final ImgTextLayout itlZan;

  @NonNull
  public final ImageView ivSliding;

  @NonNull
  public final LinearLayout llBottomComment;

  @NonNull
  public final LinearLayout llZanPingLunShare;

  @NonNull
  public final RoundTextView rtvAuditStatus;

  @NonNull
  public final RoundTextView rtvLocation;

  @NonNull
  public final RoundTextView tvTime;

  @NonNull
  public final ConstraintLayout videoContent;

  /**
   * A binding for the included layout, giving typed access to the views inside it rather than to
   * the include's outer view.
   */
  @NonNull
  public final LayoutVideoErrorBinding videoError;

  /**
   * This field is typed only as View, so any view class with this id satisfies the lookup; the
   * same holds for vrLayout.
   */
  @NonNull
  public final View viewTextOpenMoreBg;

  @NonNull
  public final ViewPager vpCommentZan;

  @NonNull
  public final VideoPlayerView vpVideo;

  @NonNull
  public final View vrLayout;

  @NonNull
  public final ViewPagerTabLayout vtlVTab;

  private FragmentForumVideoDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ImgTextLayout civCollection, @NonNull ImgTextLayout civShare,
      @NonNull ConstraintLayout clVideoParent, @NonNull CoordinatorLayout coordinator,
      @NonNull ForumVideoDetailMessageView fvmMessage, @NonNull ImgTextLayout itlComment,
      @NonNull ImgTextLayout itlZan, @NonNull ImageView ivSliding,
      @NonNull LinearLayout llBottomComment, @NonNull LinearLayout llZanPingLunShare,
      @NonNull RoundTextView rtvAuditStatus, @NonNull RoundTextView rtvLocation,
      @NonNull RoundTextView tvTime, @NonNull ConstraintLayout videoContent,
      @NonNull LayoutVideoErrorBinding videoError, @NonNull View viewTextOpenMoreBg,
      @NonNull ViewPager vpCommentZan, @NonNull VideoPlayerView vpVideo, @NonNull View vrLayout,
      @NonNull ViewPagerTabLayout vtlVTab) {
    this.rootView = rootView;
    this.civCollection = civCollection;
    this.civShare = civShare;
    this.clVideoParent = clVideoParent;
    this.coordinator = coordinator;
    this.fvmMessage = fvmMessage;
    this.itlComment = itlComment;
    this.itlZan = itlZan;
    this.ivSliding = ivSliding;
    this.llBottomComment = llBottomComment;
    this.llZanPingLunShare = llZanPingLunShare;
    this.rtvAuditStatus = rtvAuditStatus;
    this.rtvLocation = rtvLocation;
    this.tvTime = tvTime;
    this.videoContent = videoContent;
    this.videoError = videoError;
    this.viewTextOpenMoreBg = viewTextOpenMoreBg;
    this.vpCommentZan = vpCommentZan;
    this.vpVideo = vpVideo;
    this.vrLayout = vrLayout;
    this.vtlVTab = vtlVTab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForumVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no layout params from a
    // container and is not attached, so the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForumVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that container without
    // adding the view; attaching is done explicitly below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_forum_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, the root is already in parent before bind runs, so a missing
    // view throws after the attach has happened.
    return bind(root);
  }

  @NonNull
  public static FragmentForumVideoDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    // Each step writes the id it is about to search into id first, so a break leaves id on the
    // view that was not found. For example, with every view present up to ivSliding but no
    // llBottomComment, the break happens with id equal to R.id.llBottomComment, and that name is
    // reported. Later absent views are not reported in the same call.
    missingId: {
      id = R.id.civCollection;
      // findViewById searches the root and its descendants, and the assignment casts the result to
      // ImgTextLayout; a view with this id but another class throws ClassCastException instead of
      // reaching the null check.
      ImgTextLayout civCollection = rootView.findViewById(id);
      if (civCollection == null) {
        break missingId;
      }

      id = R.id.civShare;
      ImgTextLayout civShare = rootView.findViewById(id);
      if (civShare == null) {
        break missingId;
      }

      id = R.id.clVideoParent;
      ConstraintLayout clVideoParent = rootView.findViewById(id);
      if (clVideoParent == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = rootView.findViewById(id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.fvmMessage;
      ForumVideoDetailMessageView fvmMessage = rootView.findViewById(id);
      if (fvmMessage == null) {
        break missingId;
      }

      id = R.id.itlComment;
      ImgTextLayout itlComment = rootView.findViewById(id);
      if (itlComment == null) {
        break missingId;
      }

      id = R.id.itlZan;
      ImgTextLayout itlZan = rootView.findViewById(id);
      if (itlZan == null) {
        break missingId;
      }

      id = R.id.ivSliding;
      ImageView ivSliding = rootView.findViewById(id);
      if (ivSliding == null) {
        break missingId;
      }

      id = R.id.llBottomComment;
      LinearLayout llBottomComment = rootView.findViewById(id);
      if (llBottomComment == null) {
        break missingId;
      }

      id = R.id.llZanPingLunShare;
      LinearLayout llZanPingLunShare = rootView.findViewById(id);
      if (llZanPingLunShare == null) {
        break missingId;
      }

      id = R.id.rtvAuditStatus;
      RoundTextView rtvAuditStatus = rootView.findViewById(id);
      if (rtvAuditStatus == null) {
        break missingId;
      }

      id = R.id.rtvLocation;
      RoundTextView rtvLocation = rootView.findViewById(id);
      if (rtvLocation == null) {
        break missingId;
      }

      id = R.id.tvTime;
      RoundTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.videoContent;
      ConstraintLayout videoContent = rootView.findViewById(id);
      if (videoContent == null) {
        break missingId;
      }

      id = R.id.videoError;
      View videoError = rootView.findViewById(id);
      if (videoError == null) {
        break missingId;
      }
      // This nested bind runs before viewTextOpenMoreBg and the remaining ids are looked up, so
      // any exception it raises ends this bind early.
      LayoutVideoErrorBinding binding_videoError = LayoutVideoErrorBinding.bind(videoError);

      id = R.id.viewTextOpenMoreBg;
      View viewTextOpenMoreBg = rootView.findViewById(id);
      if (viewTextOpenMoreBg == null) {
        break missingId;
      }

      id = R.id.vpCommentZan;
      ViewPager vpCommentZan = rootView.findViewById(id);
      if (vpCommentZan == null) {
        break missingId;
      }

      id = R.id.vpVideo;
      VideoPlayerView vpVideo = rootView.findViewById(id);
      if (vpVideo == null) {
        break missingId;
      }

      id = R.id.vrLayout;
      View vrLayout = rootView.findViewById(id);
      if (vrLayout == null) {
        break missingId;
      }

      id = R.id.vtlVTab;
      ViewPagerTabLayout vtlVTab = rootView.findViewById(id);
      if (vtlVTab == null) {
        break missingId;
      }

      // This is reached only after all twenty lookups succeed. The arguments follow the
      // constructor's parameter order, with binding_videoError in place of the raw include view.
      return new FragmentForumVideoDetailBinding((FrameLayout) rootView, civCollection, civShare,
          clVideoParent, coordinator, fvmMessage, itlComment, itlZan, ivSliding, llBottomComment,
          llZanPingLunShare, rtvAuditStatus, rtvLocation, tvTime, videoContent, binding_videoError,
          viewTextOpenMoreBg, vpCommentZan, vpVideo, vrLayout, vtlVTab);
    }
    // getResourceName returns the package-qualified form, such as one ending in
    // id/llBottomComment, so the message names the exact id. If the id has no resource entry,
    // getResourceName itself throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
