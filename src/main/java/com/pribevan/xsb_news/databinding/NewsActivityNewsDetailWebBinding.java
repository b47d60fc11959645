/*
 * Turns the news_activity_news_detail_web layout into an object with typed, non-null fields for
 * five looked-up views plus the LinearLayout root. The root is also exposed as llWebContent. Both
 * inflate overloads go through bind. bind finds each view by id and either builds the instance or
 * throws, naming the first id it could not find.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.xsb_news.R;

public final class NewsActivityNewsDetailWebBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the same object is stored in llWebContent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseWebView bwvNewsTab;

  @NonNull
  public final FrameLayout flWebParent;

  /**
   * Set from the root itself in bind, not found by id, so it always equals getRoot.
   */
  @NonNull
  public final LinearLayout llWebContent;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final RoundTextView tvWebError;

  private NewsActivityNewsDetailWebBinding(@NonNull LinearLayout rootView,
      @NonNull BaseWebView bwvNewsTab, @NonNull FrameLayout flWebParent,
      @NonNull LinearLayout llWebContent, @NonNull LoadingView lvLoading,
      @NonNull ProgressBar pbLoad, @NonNull RoundTextView tvWebError) {
    this.rootView = rootView;
    this.bwvNewsTab = bwvNewsTab;
    this.flWebParent = flWebParent;
    this.llWebContent = llWebContent;
    this.lvLoading = lvLoading;
    this.pbLoad = pbLoad;
    this.tvWebError = tvWebError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsActivityNewsDetailWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by the addView below rather than by the inflater, which only takes parent
   * for layout params; a null parent with attachToParent true cannot work.
   */
  @NonNull
  public static NewsActivityNewsDetailWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_activity_news_detail_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from bwv_news_tab to tv_webError, so if several views are missing, only the
   * earliest appears in the error.
   */
  @NonNull
  public static NewsActivityNewsDetailWebBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the shared error below, reporting its id.
    int id;
    missingId: {
      id = R.id.bwv_news_tab;
      BaseWebView bwvNewsTab = rootView.findViewById(id);
      if (bwvNewsTab == null) {
        break missingId;
      }

      id = R.id.flWebParent;
      FrameLayout flWebParent = rootView.findViewById(id);
      if (flWebParent == null) {
        break missingId;
      }

      // Takes no id and cannot break out, but it throws ClassCastException here if the root is not
      // a LinearLayout, before lv_loading is searched.
      LinearLayout llWebContent = (LinearLayout) rootView;

      id = R.id.lv_loading;
      LoadingView lvLoading = rootView.findViewById(id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.tv_webError;
      RoundTextView tvWebError = rootView.findViewById(id);
      if (tvWebError == null) {
        break missingId;
      }

      return new NewsActivityNewsDetailWebBinding((LinearLayout) rootView, bwvNewsTab, flWebParent,
          llWebContent, lvLoading, pbLoad, tvWebError);
    }
    // Expands the failing id into its full resource name, so a missing pbLoad yields a message
    // ending in id/pb_load.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
