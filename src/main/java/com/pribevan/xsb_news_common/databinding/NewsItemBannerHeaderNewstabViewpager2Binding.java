/*
 * Looks up the banner view once, when bind is called, and keeps it in a field, so callers read
 * mlbBanner instead of searching the view tree again; getRoot returns the same view that was
 * passed to bind.
 */
package com.pribevan.xsb_news_common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.widget.MyLoopBanner;

/**
 * Binding of the banner cards (R.layout.news_item_banner_header_newstab_viewpager2 and its
 * three-page form): the looping banner.
 */
public final class NewsItemBannerHeaderNewstabViewpager2Binding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final MyLoopBanner mlbBanner;

  private NewsItemBannerHeaderNewstabViewpager2Binding(@NonNull View rootView) {
    this.rootView = rootView;
    mlbBanner = rootView.findViewById(R.id.mlb_banner);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemBannerHeaderNewstabViewpager2Binding bind(@NonNull View rootView) {
    return new NewsItemBannerHeaderNewstabViewpager2Binding(rootView);
  }
}
