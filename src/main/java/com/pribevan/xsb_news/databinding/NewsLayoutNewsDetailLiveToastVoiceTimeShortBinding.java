/*
 * Wraps the short voice time toast layout, whose root is a LinearLayout and which exposes no child
 * views, so the binding holds only that root. Both inflate methods end in bind, which just checks
 * and casts the given view.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_news.R;

public final class NewsLayoutNewsDetailLiveToastVoiceTimeShortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NewsLayoutNewsDetailLiveToastVoiceTimeShortBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLayoutNewsDetailLiveToastVoiceTimeShortBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsLayoutNewsDetailLiveToastVoiceTimeShortBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_layout_news_detail_live_toast_voice_time_short, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsLayoutNewsDetailLiveToastVoiceTimeShortBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would touch rootView before the cast, so this explicit
    // check is what turns a null argument into a named exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's root to be a LinearLayout; any other view type throws
    // ClassCastException.
    return new NewsLayoutNewsDetailLiveToastVoiceTimeShortBinding((LinearLayout) rootView);
  }
}
