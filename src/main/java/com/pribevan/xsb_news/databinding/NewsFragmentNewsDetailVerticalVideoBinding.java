/*
 * Binds the twelve views of the news_fragment_news_detail_vertical_video layout to final fields;
 * the root is a FrameLayout and the children include VideoPlayerView, LoadingView,
 * VrVideoExtraLayout, RoundTextView and three ImgTextLayout instances. Callers get an instance
 * from either inflate overload, which inflates and then calls bind, or from bind on an existing
 * root. bind finds the children by id one after another. On the first one missing, it leaves its
 * labeled block and throws a NullPointerException carrying that id's resource name. Nothing is
 * looked up again later, so the fields keep the views found at bind time.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.video.VideoPlayerView;
import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.item.ImgTextLayout;
import com.pribevan.widget.VrVideoExtraLayout;
import com.pribevan.xsb_news.R;

public final class NewsFragmentNewsDetailVerticalVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImgTextLayout civShare;

  @NonNull
  public final FrameLayout flVrVideo;

  @NonNull
  public final ImgTextLayout itlBottomZan;

  @NonNull
  public final ImgTextLayout itlComment;

  @NonNull
  public final LinearLayout llVideoTextContent;

  @NonNull
  public final LinearLayout llZanPingLunShare;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RoundTextView rtvDetail;

  @NonNull
  public final RoundTextView tvTime;

  @NonNull
  public final RoundTextView tvTitle;

  @NonNull
  public final VideoPlayerView vpVideo;

  @NonNull
  public final VrVideoExtraLayout vrLayout;

  private NewsFragmentNewsDetailVerticalVideoBinding(@NonNull FrameLayout rootView,
      @NonNull ImgTextLayout civShare, @NonNull FrameLayout flVrVideo,
      @NonNull ImgTextLayout itlBottomZan, @NonNull ImgTextLayout itlComment,
      @NonNull LinearLayout llVideoTextContent, @NonNull LinearLayout llZanPingLunShare,
      @NonNull LoadingView loadingView, @NonNull RoundTextView rtvDetail,
      @NonNull RoundTextView tvTime, @NonNull RoundTextView tvTitle, @NonNull VideoPlayerView vpVideo,
      @NonNull VrVideoExtraLayout vrLayout) {
    this.rootView = rootView;
    this.civShare = civShare;
    this.flVrVideo = flVrVideo;
    this.itlBottomZan = itlBottomZan;
    this.itlComment = itlComment;
    this.llVideoTextContent = llVideoTextContent;
    this.llZanPingLunShare = llZanPingLunShare;
    this.loadingView = loadingView;
    this.rtvDetail = rtvDetail;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vpVideo = vpVideo;
    this.vrLayout = vrLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsFragmentNewsDetailVerticalVideoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This delegates with a null parent and no attaching, so the returned root is not in any
    // hierarchy until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsFragmentNewsDetailVerticalVideoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, and the parent only shapes the root's layout
    // params. addView below does any attaching, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.news_fragment_news_detail_vertical_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any lookup failure in bind happens after the root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static NewsFragmentNewsDetailVerticalVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // The order of the checks decides which id is reported. If both tv_Time and vp_video are
    // absent, the block is left at tv_Time and only that one is named.
    missingId: {
      id = R.id.civ_share;
      ImgTextLayout civShare = rootView.findViewById(id);
      if (civShare == null) {
        break missingId;
      }

      id = R.id.fl_VrVideo;
      FrameLayout flVrVideo = rootView.findViewById(id);
      if (flVrVideo == null) {
        break missingId;
      }

      id = R.id.itl_bottom_zan;
      ImgTextLayout itlBottomZan = rootView.findViewById(id);
      if (itlBottomZan == null) {
        break missingId;
      }

      id = R.id.itl_comment;
      ImgTextLayout itlComment = rootView.findViewById(id);
      if (itlComment == null) {
        break missingId;
      }

      id = R.id.ll_videoTextContent;
      LinearLayout llVideoTextContent = rootView.findViewById(id);
      if (llVideoTextContent == null) {
        break missingId;
      }

      id = R.id.ll_zanPingLunShare;
      LinearLayout llZanPingLunShare = rootView.findViewById(id);
      if (llZanPingLunShare == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rtv_detail;
      RoundTextView rtvDetail = rootView.findViewById(id);
      if (rtvDetail == null) {
        break missingId;
      }

      // The id is tv_Time with a capital T, so a layout declaring tv_time instead would not match
      // and bind would throw here.
      id = R.id.tv_Time;
      RoundTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      RoundTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_video;
      VideoPlayerView vpVideo = rootView.findViewById(id);
      if (vpVideo == null) {
        break missingId;
      }

      id = R.id.vr_layout;
      VrVideoExtraLayout vrLayout = rootView.findViewById(id);
      if (vrLayout == null) {
        break missingId;
      }

      // This is reached only when all twelve lookups succeeded. The root is cast to FrameLayout
      // here, so a different root type throws ClassCastException.
      return new NewsFragmentNewsDetailVerticalVideoBinding((FrameLayout) rootView, civShare,
          flVrVideo, itlBottomZan, itlComment, llVideoTextContent, llZanPingLunShare, loadingView,
          rtvDetail, tvTime, tvTitle, vpVideo, vrLayout);
    }
    // id still holds the value set just before the failed lookup, which getResourceName turns into
    // package:type/entry text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
