/*
 * Gives typed, non-null access to the views of the splash ad layout. inflate builds the layout and
 * passes its root to bind. bind looks up each child by id and either returns a fully populated
 * binding or throws, naming the first id it did not find. The root itself is used as rlSplash, so
 * the layout's root must be a RelativeLayout. All fields are final and set once in the private
 * constructor, so a binding always reflects the view tree it was built from.
 */
package com.pribevan.xsb_splash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.video.VideoPlayerView;
import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_splash.R;
import com.pribevan.xsb_splash.widget.SplashCountdownView;

/**
 * A view binding class for the layout_splash_ad.xml layout at
 * com.pribevan.xsb_splash:layout/layout_splash_ad.
 */
public final class LayoutSplashAdBinding implements ViewBinding {
  /**
   * The layout's root; it is the same object as rlSplash.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView civAdImage;

  @NonNull
  public final ConstraintLayout hzMaskView;

  @NonNull
  public final RelativeLayout rlSplash;

  @NonNull
  public final RoundTextView rtvAdsLogo;

  @NonNull
  public final RoundTextView rtvAdsSkip;

  @NonNull
  public final RoundTextView rtvClickAdsBtn;

  @NonNull
  public final SplashCountdownView rtvCountdown;

  @NonNull
  public final RoundTextView rtvPreload;

  @NonNull
  public final VideoPlayerView videoPlay;

  @NonNull
  public final View viewTran;

  private LayoutSplashAdBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView civAdImage, @NonNull ConstraintLayout hzMaskView,
      @NonNull RelativeLayout rlSplash, @NonNull RoundTextView rtvAdsLogo,
      @NonNull RoundTextView rtvAdsSkip, @NonNull RoundTextView rtvClickAdsBtn,
      @NonNull SplashCountdownView rtvCountdown, @NonNull RoundTextView rtvPreload,
      @NonNull VideoPlayerView videoPlay, @NonNull View viewTran) {
    this.rootView = rootView;
    this.civAdImage = civAdImage;
    this.hzMaskView = hzMaskView;
    this.rlSplash = rlSplash;
    this.rtvAdsLogo = rtvAdsLogo;
    this.rtvAdsSkip = rtvAdsSkip;
    this.rtvClickAdsBtn = rtvClickAdsBtn;
    this.rtvCountdown = rtvCountdown;
    this.rtvPreload = rtvPreload;
    this.videoPlay = videoPlay;
    this.viewTran = viewTran;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSplashAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSplashAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the attach is done by hand below, so bind
    // always receives the layout's own root rather than the parent. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.layout_splash_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSplashAdBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so after a break the code below the block knows
    // which id was missing. The search stops at the first absent view.
    missingId: {
      id = R.id.civ_ad_image;
      CircleImageView civAdImage = rootView.findViewById(id);
      if (civAdImage == null) {
        break missingId;
      }

      id = R.id.hz_mask_view;
      ConstraintLayout hzMaskView = rootView.findViewById(id);
      if (hzMaskView == null) {
        break missingId;
      }

      // rlSplash is not looked up; the root is cast directly, so it never takes part in the
      // missing-id check.
      RelativeLayout rlSplash = (RelativeLayout) rootView;

      id = R.id.rtv_ads_logo;
      RoundTextView rtvAdsLogo = rootView.findViewById(id);
      if (rtvAdsLogo == null) {
        break missingId;
      }

      id = R.id.rtv_ads_skip;
      RoundTextView rtvAdsSkip = rootView.findViewById(id);
      if (rtvAdsSkip == null) {
        break missingId;
      }

      id = R.id.rtv_click_ads_btn;
      RoundTextView rtvClickAdsBtn = rootView.findViewById(id);
      if (rtvClickAdsBtn == null) {
        break missingId;
      }

      id = R.id.rtv_countdown;
      SplashCountdownView rtvCountdown = rootView.findViewById(id);
      if (rtvCountdown == null) {
        break missingId;
      }

      id = R.id.rtv_preload;
      RoundTextView rtvPreload = rootView.findViewById(id);
      if (rtvPreload == null) {
        break missingId;
      }

      id = R.id.video_play;
      VideoPlayerView videoPlay = rootView.findViewById(id);
      if (videoPlay == null) {
        break missingId;
      }

      id = R.id.view_tran;
      View viewTran = rootView.findViewById(id);
      if (viewTran == null) {
        break missingId;
      }

      // Reached only when all nine lookups have found their views.
      return new LayoutSplashAdBinding((RelativeLayout) rootView, civAdImage, hzMaskView, rlSplash,
          rtvAdsLogo, rtvAdsSkip, rtvClickAdsBtn, rtvCountdown, rtvPreload, videoPlay, viewTran);
    }
    // getResourceName turns the numeric id into its resource name, so a missing rtv_ads_skip is
    // reported by that name rather than by a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
