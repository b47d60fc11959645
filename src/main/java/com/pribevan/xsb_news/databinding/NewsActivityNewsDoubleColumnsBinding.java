/*
 * Inflates the double-column activity layout and keeps typed references to its title bar and
 * content frame. inflate builds the view tree, adds it to the parent when asked, and looks up the
 * child views through the private constructor.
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

import com.pribevan.mvp.widget.TitleView;
import com.pribevan.xsb_news.R;

/**
 * Binding of R.layout.news_activity_news_double_columns: the title bar over the page's frame.
 */
public final class NewsActivityNewsDoubleColumnsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TitleView xsbViewTitle;
  @NonNull
  public final FrameLayout flContent;

  private NewsActivityNewsDoubleColumnsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // The ids must exist in the layout; a missing one leaves the field null despite @NonNull.
    xsbViewTitle = rootView.findViewById(R.id.xsb_view_title);
    flContent = rootView.findViewById(R.id.fl_content);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsActivityNewsDoubleColumnsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, and addView attaches it
    // afterwards, so getRoot is always this layout's root.
    View root = inflater.inflate(R.layout.news_activity_news_double_columns, parent, false);
    if (attachToParent) parent.addView(root);
    // The cast requires the layout's root element to be a LinearLayout.
    return new NewsActivityNewsDoubleColumnsBinding((LinearLayout) root);
  }
}
