/*
 * Wires the views of a SplashActivity to its fields by resource id and sends clicks on four of
 * those views to the activity's single onClick method. unbind undoes all of this. The constructor
 * fills each field from the given root view using the required lookups, which throw when a view is
 * absent or has the wrong type. The four clickable views are kept in their own fields, so unbind
 * can detach their listeners after it has cleared the activity's fields. A binding can be unbound
 * only once.
 */
package com.pribevan.xsb_splash.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.video.VideoPlayerView;
import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_splash.R;
import com.pribevan.xsb_splash.widget.SplashCountdownView;

public class SplashActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. It is nulled by unbind, which is how a second unbind
   * is detected.
   */
  private SplashActivity target;

  /**
   * Clickable views are held here, apart from the activity's fields, because view_tran has no
   * field on the activity and unbind still has to remove its listener.
   */
  private View viewCountdown;

  private View viewClickAdsBtn;

  private View viewAdsSkip;

  private View viewTran;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.ll_middleLogo = Utils.findRequiredView(source, R.id.ll_middleLogo, "field 'll_middleLogo'");
    target.rl_launch = Utils.findRequiredViewAsType(source, R.id.rl_launch, "field 'rl_launch'", RelativeLayout.class);
    target.rl_splash = Utils.findRequiredViewAsType(source, R.id.rl_splash, "field 'rl_splash'", RelativeLayout.class);
    target.civ_ad_image = Utils.findRequiredViewAsType(source, R.id.civ_ad_image, "field 'civ_ad_image'", CircleImageView.class);
    // One lookup serves both the typed field and the click listener, and the failure message names
    // both uses.
    view = Utils.findRequiredView(source, R.id.rtv_countdown, "field 'rtv_countdown' and method 'onClick'");
    target.rtv_countdown = Utils.castView(view, R.id.rtv_countdown, "field 'rtv_countdown'", SplashCountdownView.class);
    viewCountdown = view;
    // A DebouncingOnClickListener ignores a rapid second tap, so a double tap on the countdown
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rtv_app_title = Utils.findRequiredViewAsType(source, R.id.rtv_app_title, "field 'rtv_app_title'", RoundTextView.class);
    target.rtv_app_slogan = Utils.findRequiredViewAsType(source, R.id.rtv_app_slogan, "field 'rtv_app_slogan'", RoundTextView.class);
    target.rtv_preload = Utils.findRequiredViewAsType(source, R.id.rtv_preload, "field 'rtv_preload'", RoundTextView.class);
    target.civ_logo = Utils.findRequiredViewAsType(source, R.id.civ_logo, "field 'civ_logo'", ImageView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.img_BottomTop = Utils.findRequiredViewAsType(source, R.id.img_BottomTop, "field 'img_BottomTop'", ImageView.class);
    // The field is video_View but the id is video_play; the lookup goes by id, so renaming the
    // field does not change which view is found.
    target.video_View = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'video_View'", VideoPlayerView.class);
    target.civ_bottomLogo = Utils.findRequiredView(source, R.id.civ_bottomLogo, "field 'civ_bottomLogo'");
    target.ll_include = Utils.findRequiredView(source, R.id.ll_include, "field 'll_include'");
    // The field is rtv_ads_btn while the id is rtv_click_ads_btn; both the cast and the listener
    // use the id.
    view = Utils.findRequiredView(source, R.id.rtv_click_ads_btn, "field 'rtv_ads_btn' and method 'onClick'");
    target.rtv_ads_btn = Utils.castView(view, R.id.rtv_click_ads_btn, "field 'rtv_ads_btn'", RoundTextView.class);
    viewClickAdsBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // adsParent is the view with id hz_mask_view, cast to ConstraintLayout.
    target.adsParent = Utils.findRequiredViewAsType(source, R.id.hz_mask_view, "field 'adsParent'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.rtv_ads_skip, "field 'rtv_ads_skip' and method 'onClick'");
    target.rtv_ads_skip = Utils.castView(view, R.id.rtv_ads_skip, "field 'rtv_ads_skip'", RoundTextView.class);
    viewAdsSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // view_tran is looked up only so it gets a click listener; nothing is stored on the activity.
    view = Utils.findRequiredView(source, R.id.view_tran, "method 'onClick'");
    viewTran = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // target is nulled just below, so a repeated call throws here instead of working on fields
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view.
    target.ll_middleLogo = null;
    target.rl_launch = null;
    target.rl_splash = null;
    target.civ_ad_image = null;
    target.rtv_countdown = null;
    target.rtv_app_title = null;
    target.rtv_app_slogan = null;
    target.rtv_preload = null;
    target.civ_logo = null;
    target.ll_bottom = null;
    target.img_BottomTop = null;
    target.video_View = null;
    target.civ_bottomLogo = null;
    target.ll_include = null;
    target.rtv_ads_btn = null;
    target.adsParent = null;
    target.rtv_ads_skip = null;

    // Each listener captures the activity, so removing them cuts the path from the views back to
    // it.
    viewCountdown.setOnClickListener(null);
    viewCountdown = null;
    viewClickAdsBtn.setOnClickListener(null);
    viewClickAdsBtn = null;
    viewAdsSkip.setOnClickListener(null);
    viewAdsSkip = null;
    viewTran.setOnClickListener(null);
    viewTran = null;
  }
}
