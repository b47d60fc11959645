/*
 * Turns the news_activity_news_detail_topic_new_more layout into an object whose eleven child
 * views and LinearLayout root are held in typed, non-null final fields. The layout uses a
 * ViewPager with a ViewPagerTabLayout where other layouts hold lists. Both inflate overloads
 * delegate to bind. bind resolves every child by id under the root and then either builds the
 * instance through the private constructor or throws, naming the first unresolved id. Instances
 * keep only the references and do no later lookups.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.xsb_news.R;

public final class NewsActivityNewsDetailTopicNewMoreBinding implements ViewBinding {
  /**
   * Root of the layout, handed back by getRoot; bind casts to LinearLayout, so the layout's top
   * element must be one.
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
  public final ViewPager mvpNews;

  @NonNull
  public final RoundTextView rtvTopicSummary;

  @NonNull
  public final RoundTextView rtvTopicTitle;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final ViewPagerTabLayout vtlVTab;

  /**
   * Private, so the only way to get an instance is through bind, after every view has been found.
   */
  private NewsActivityNewsDetailTopicNewMoreBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CircleImageView civBack, @NonNull ImageView civFigureImg,
      @NonNull CircleImageView imgCollection, @NonNull CircleImageView imgShare,
      @NonNull ViewPager mvpNews, @NonNull RoundTextView rtvTopicSummary,
      @NonNull RoundTextView rtvTopicTitle, @NonNull Toolbar toolBar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull ViewPagerTabLayout vtlVTab) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.civBack = civBack;
    this.civFigureImg = civFigureImg;
    this.imgCollection = imgCollection;
    this.imgShare = imgShare;
    this.mvpNews = mvpNews;
    this.rtvTopicSummary = rtvTopicSummary;
    this.rtvTopicTitle = rtvTopicTitle;
    this.toolBar = toolBar;
    this.toolbarLayout = toolbarLayout;
    this.vtlVTab = vtlVTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attach, so the returned root has
   * no parent and no parent-derived layout params.
   */
  @NonNull
  public static NewsActivityNewsDetailTopicNewMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches by itself; the parent only shapes layout params, and the addView
   * call below performs the attach, so attachToParent true with a null parent cannot work.
   */
  @NonNull
  public static NewsActivityNewsDetailTopicNewMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_activity_news_detail_topic_new_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are resolved in a fixed order from appBar to vtlVTab, so when several are missing the
   * exception reports only the earliest.
   */
  @NonNull
  public static NewsActivityNewsDetailTopicNewMoreBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the shared error below, reporting its id.
    int id;
    // The label lets every failed lookup jump to one shared throw, and id keeps the value that was
    // being looked up at the moment of the break.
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

      // A ViewPager is looked up here, where news_activity_news_detail_topic_new has a LoadingView
      // and two recycler views.
      id = R.id.mvp_news;
      ViewPager mvpNews = rootView.findViewById(id);
      if (mvpNews == null) {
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

      id = R.id.vtl_vTab;
      ViewPagerTabLayout vtlVTab = rootView.findViewById(id);
      if (vtlVTab == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed, so a root of another type throws
      // ClassCastException, not the missing-view error.
      return new NewsActivityNewsDetailTopicNewMoreBinding((LinearLayout) rootView, appBar, civBack,
          civFigureImg, imgCollection, imgShare, mvpNews, rtvTopicSummary, rtvTopicTitle, toolBar,
          toolbarLayout, vtlVTab);
    }
    // getResourceName expands the int id into its full name, so a missing vtlVTab yields a message
    // ending in id/vtl_vTab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
