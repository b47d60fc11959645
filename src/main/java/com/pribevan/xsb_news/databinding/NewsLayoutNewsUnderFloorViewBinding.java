/*
 * Inflates the -1 floor panel and keeps typed references to its title area, news list, web view,
 * loading view and the overlay views. inflate builds the tree, attaches it to the parent on
 * request, and the private constructor finds each child by id. Callers then use these fields
 * instead of calling findViewById.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.mvp.news_title.NewsTitleView;
import com.pribevan.view.LoadingView;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_news.R;

/**
 * Binding of R.layout.news_layout_news_under_floor_view (the -1 floor panel).
 */
public final class NewsLayoutNewsUnderFloorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final ConstraintLayout clUnderFloorContent;
  /**
   * The picture behind the title bar.
   */
  @NonNull
  public final ImageView titleBg;
  /**
   * A view sized for the status bar area.
   */
  @NonNull
  public final View viewStatusBar;
  @NonNull
  public final NewsTitleView ntvTitle;
  /**
   * The panel's news list.
   */
  @NonNull
  public final XRecyclerView rlvNews;
  /**
   * The panel's web content.
   */
  @NonNull
  public final BaseWebView webNews;
  @NonNull
  public final LoadingView underFloorLoadingView;
  /**
   * The view tied to returning to the main page, going by the name bottomToMain.
   */
  @NonNull
  public final View bottomToMain;
  /**
   * The overlay view viewOver from the layout.
   */
  @NonNull
  public final View viewOver;

  private NewsLayoutNewsUnderFloorViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    // Each lookup relies on the id being in news_layout_news_under_floor_view; a missing id gives
    // a null field.
    clUnderFloorContent = rootView.findViewById(R.id.clUnderFloorContent);
    titleBg = rootView.findViewById(R.id.titleBg);
    viewStatusBar = rootView.findViewById(R.id.viewStatusBar);
    ntvTitle = rootView.findViewById(R.id.ntvTitle);
    rlvNews = rootView.findViewById(R.id.rlvNews);
    webNews = rootView.findViewById(R.id.webNews);
    underFloorLoadingView = rootView.findViewById(R.id.underFloorLoadingView);
    bottomToMain = rootView.findViewById(R.id.bottomToMain);
    viewOver = rootView.findViewById(R.id.viewOver);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLayoutNewsUnderFloorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and then added, so getRoot returns the panel's own
    // root.
    View root = inflater.inflate(R.layout.news_layout_news_under_floor_view, parent, false);
    if (attachToParent) parent.addView(root);
    // The panel's root element must be a ConstraintLayout.
    return new NewsLayoutNewsUnderFloorViewBinding((ConstraintLayout) root);
  }
}
