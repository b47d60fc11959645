/*
 * Wraps the news_activity_news_detail layout in a holder of typed view references. Either inflate
 * builds the view tree and passes its root to bind, or a caller passes an already inflated root to
 * bind directly. bind finds four required views by id and stores them with the LinearLayout root.
 * If any required view is absent, bind throws instead of returning, so every field of a returned
 * instance is non-null.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.mvp.widget.TitleView;
import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_news.R;

public final class NewsActivityNewsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final RoundTextView rtvVideoTitle;

  @NonNull
  public final XRecyclerView xrvData;

  @NonNull
  public final TitleView xsbViewTitle;

  private NewsActivityNewsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingView lvLoading, @NonNull RoundTextView rtvVideoTitle,
      @NonNull XRecyclerView xrvData, @NonNull TitleView xsbViewTitle) {
    this.rootView = rootView;
    this.lvLoading = lvLoading;
    this.rtvVideoTitle = rtvVideoTitle;
    this.xrvData = xrvData;
    this.xsbViewTitle = xsbViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to create layout params for the root, so
    // the root's layout_ attributes are dropped until the caller attaches it with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it, and attaching is done
    // separately below. If attachToParent is true, parent must be non-null, or parent.addView
    // throws.
    View root = inflater.inflate(R.layout.news_activity_news_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsActivityNewsDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.lv_loading;
      LoadingView lvLoading = (LoadingView) rootView.findViewById(id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.rtv_video_title;
      RoundTextView rtvVideoTitle = (RoundTextView) rootView.findViewById(id);
      if (rtvVideoTitle == null) {
        break missingId;
      }

      id = R.id.xrv_data;
      XRecyclerView xrvData = (XRecyclerView) rootView.findViewById(id);
      if (xrvData == null) {
        break missingId;
      }

      id = R.id.xsb_view_title;
      TitleView xsbViewTitle = (TitleView) rootView.findViewById(id);
      if (xsbViewTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view passed to bind is not a LinearLayout.
      return new NewsActivityNewsDetailBinding((LinearLayout) rootView, lvLoading, rtvVideoTitle,
          xrvData, xsbViewTitle);
    }
    // After a break, id still holds the constant that failed. For example, a missing
    // rtv_video_title yields its full package:type/entry resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
