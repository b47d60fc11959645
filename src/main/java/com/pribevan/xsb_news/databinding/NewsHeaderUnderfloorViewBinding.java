/*
 * Inflates the header layout shown above the -1 floor list and keeps typed references to its
 * background picture and its entrance list. inflate creates the views, attaches them on request,
 * and finds the children in the private constructor.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_news.R;

/**
 * Binding of R.layout.news_header_underfloor_view (the picture and entrances over the -1 floor's
 * list).
 */
public final class NewsHeaderUnderfloorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView imgBg;
  @NonNull
  public final RecyclerView rlvTopRecommend;

  private NewsHeaderUnderfloorViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // The ids must match the layout; a missing one would leave the field null.
    imgBg = rootView.findViewById(R.id.imgBg);
    rlvTopRecommend = rootView.findViewById(R.id.rlvTopRecommend);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsHeaderUnderfloorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and calling addView afterwards means the returned root is
    // this layout, not the parent.
    View root = inflater.inflate(R.layout.news_header_underfloor_view, parent, false);
    if (attachToParent) parent.addView(root);
    // The layout's root element must be a LinearLayout, or this cast fails.
    return new NewsHeaderUnderfloorViewBinding((LinearLayout) root);
  }
}
