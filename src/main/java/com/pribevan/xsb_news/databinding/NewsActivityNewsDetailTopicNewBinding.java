/*
 * Turns the news_activity_news_detail_topic_new layout into an object whose twelve child views and
 * LinearLayout root are held in typed, non-null final fields. Both inflate overloads end in bind.
 * bind looks up each child by id under the given root and then either builds the instance through
 * the private constructor or throws, naming the first id it could not find. After that, an
 * instance only holds references and does no further lookups, so callers read views straight from
 * the fields.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pribevan.view.CircleImageView;
import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.widget.NewsTopicGroupRecyclerView;
import com.pribevan.xsb_news.R;

public final class NewsActivityNewsDetailTopicNewBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts to LinearLayout, so any other root type
   * fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CircleImageView civBack;

  @NonNull
  public final ImageView civFigureImg;

  @NonNull
  public final CircleImageView imgCollection;

  @NonNull
  public final CircleImageView imgShare;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final NewsTopicGroupRecyclerView rcvGroup;

  @NonNull
  public final RoundTextView rtvTopicSummary;

  @NonNull
  public final RoundTextView rtvTopicTitle;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final XRecyclerView xrvNewsList;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private NewsActivityNewsDetailTopicNewBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CircleImageView civBack, @NonNull ImageView civFigureImg,
      @NonNull CircleImageView imgCollection, @NonNull CircleImageView imgShare,
      @NonNull LoadingView lvLoading, @NonNull NewsTopicGroupRecyclerView rcvGroup,
      @NonNull RoundTextView rtvTopicSummary, @NonNull RoundTextView rtvTopicTitle,
      @NonNull Toolbar toolBar, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull XRecyclerView xrvNewsList) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.civBack = civBack;
    this.civFigureImg = civFigureImg;
    this.imgCollection = imgCollection;
    this.imgShare = imgShare;
    this.lvLoading = lvLoading;
    this.rcvGroup = rcvGroup;
    this.rtvTopicSummary = rtvTopicSummary;
    this.rtvTopicTitle = rtvTopicTitle;
    this.toolBar = toolBar;
    this.toolbarLayout = toolbarLayout;
    this.xrvNewsList = xrvNewsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent-derived layout params and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static NewsActivityNewsDetailTopicNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false for attaching, so parent only supplies layout params; attaching
   * happens through the explicit addView below, which means parent must be non-null whenever
   * attachToParent is true.
   */
  @NonNull
  public static NewsActivityNewsDetailTopicNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_activity_news_detail_topic_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Views are checked in a fixed order, appBar first and xrvNewsList last, so when several are
   * missing the error names the earliest one; findViewById searches rootView and all its
   * descendants.
   */
  @NonNull
  public static NewsActivityNewsDetailTopicNewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the shared error below, reporting its id.
    int id;
    // id is overwritten before each lookup, so after a break it still holds the id whose lookup
    // returned null.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.civ_back;
      CircleImageView civBack = rootView.findViewById(id);
      if (civBack == null) {
        break missingId;
      }

      id = R.id.civ_figureImg;
      ImageView civFigureImg = rootView.findViewById(id);
      if (civFigureImg == null) {
        break missingId;
      }

      id = R.id.img_collection;
      CircleImageView imgCollection = rootView.findViewById(id);
      if (imgCollection == null) {
        break missingId;
      }

      id = R.id.img_share;
      CircleImageView imgShare = rootView.findViewById(id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.lv_loading;
      LoadingView lvLoading = rootView.findViewById(id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.rcv_group;
      NewsTopicGroupRecyclerView rcvGroup = rootView.findViewById(id);
      if (rcvGroup == null) {
        break missingId;
      }

      id = R.id.rtv_topic_summary;
      RoundTextView rtvTopicSummary = rootView.findViewById(id);
      if (rtvTopicSummary == null) {
        break missingId;
      }

      id = R.id.rtv_topic_title;
      RoundTextView rtvTopicTitle = rootView.findViewById(id);
      if (rtvTopicTitle == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.xrv_newsList;
      XRecyclerView xrvNewsList = rootView.findViewById(id);
      if (xrvNewsList == null) {
        break missingId;
      }

      // This cast to LinearLayout runs only after all twelve lookups succeed, so a wrong root type
      // surfaces as ClassCastException rather than the missing-view error.
      return new NewsActivityNewsDetailTopicNewBinding((LinearLayout) rootView, appBar, civBack,
          civFigureImg, imgCollection, imgShare, lvLoading, rcvGroup, rtvTopicSummary,
          rtvTopicTitle, toolBar, toolbarLayout, xrvNewsList);
    }
    // getResourceName gives the full resource name for the message, so a missing civBack yields
    // text ending in id/civ_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
