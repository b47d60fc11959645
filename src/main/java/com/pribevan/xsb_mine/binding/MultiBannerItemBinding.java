/*
 * Wraps the multi-banner item layout, whose root is itself a BannerLayout, so bind performs no ID
 * lookups and only checks and casts the root.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.widget.BannerLayout;

public final class MultiBannerItemBinding implements ViewBinding {
  @NonNull
  private final BannerLayout rootView;

  /**
   * The same instance as rootView; both names reach the one BannerLayout.
   */
  @NonNull
  public final BannerLayout bannerLayoutView;

  private MultiBannerItemBinding(@NonNull BannerLayout rootView,
      @NonNull BannerLayout bannerLayoutView) {
    this.rootView = rootView;
    this.bannerLayoutView = bannerLayoutView;
  }

  @Override
  @NonNull
  public BannerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater give the root the parent's layout params.
    // The addView call below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_multi_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiBannerItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the given view is not a BannerLayout, so bind
    // rejects roots from other layouts.
    BannerLayout bannerLayoutView = (BannerLayout) rootView;

    return new MultiBannerItemBinding((BannerLayout) rootView, bannerLayoutView);
  }
}
