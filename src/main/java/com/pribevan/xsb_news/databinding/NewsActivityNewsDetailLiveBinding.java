/*
 * Wraps the news_activity_news_detail_live layout in a holder of typed references to its views.
 * The layout is rooted at a FrameLayout and has 22 required child views. Both inflate overloads
 * create the view tree and then call bind, which callers can also use on a root they inflated
 * themselves. bind resolves the ids one after another into local variables. Only when all 22
 * resolve does bind pass them to the private constructor; otherwise no instance is created and a
 * NullPointerException names the first id that failed. A returned binding therefore has every
 * public field set, and none is ever reassigned.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pribevan.video.VideoPlayerView;
import com.pribevan.view.CircleImageView;
import com.pribevan.view.LoadingView;
import com.pribevan.view.MyViewPager;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.widget.ChristmasView;
import com.pribevan.xsb_news_common.widget.marqee.MarqueeTextView;
import com.pribevan.xsb_news.R;

public final class NewsActivityNewsDetailLiveBinding implements ViewBinding {
  /**
   * getRoot exposes this field as a FrameLayout, matching the cast done in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView civBack;

  @NonNull
  public final CircleImageView civOpenLive;

  @NonNull
  public final CircleImageView civShare;

  @NonNull
  public final CircleImageView civTitleImg;

  @NonNull
  public final FrameLayout flLive;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final LinearLayout llLiveStatus;

  @NonNull
  public final LinearLayout llOpen;

  @NonNull
  public final LinearLayout llPoint;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final MyViewPager mvpContent;

  @NonNull
  public final RecyclerView rcvAlbum;

  @NonNull
  public final RoundTextView rtvCountText;

  @NonNull
  public final RoundTextView rtvCountTimeText;

  @NonNull
  public final RoundTextView rtvCurrentTittle;

  @NonNull
  public final MarqueeTextView rtvMarquee;

  /**
   * Declared as a plain View, not a subclass, so any view type carrying view_status_bar satisfies
   * bind without a cast.
   */
  @NonNull
  public final View viewStatusBar;

  @NonNull
  public final MyViewPager vpViewpager;

  @NonNull
  public final VideoPlayerView vplLive;

  @NonNull
  public final ViewPagerTabLayout vtbTabLayout;

  @NonNull
  public final ChristmasView zanView;

  /**
   * Private, so bind is the only path that builds an instance, and it only calls this after every
   * lookup has succeeded.
   */
  private NewsActivityNewsDetailLiveBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView civBack, @NonNull CircleImageView civOpenLive,
      @NonNull CircleImageView civShare, @NonNull CircleImageView civTitleImg,
      @NonNull FrameLayout flLive, @NonNull FrameLayout flVideo,
      @NonNull LinearLayout llLiveStatus, @NonNull LinearLayout llOpen,
      @NonNull LinearLayout llPoint, @NonNull LinearLayout llVideo,
      @NonNull LoadingView loadingView, @NonNull MyViewPager mvpContent,
      @NonNull RecyclerView rcvAlbum, @NonNull RoundTextView rtvCountText,
      @NonNull RoundTextView rtvCountTimeText, @NonNull RoundTextView rtvCurrentTittle,
      @NonNull MarqueeTextView rtvMarquee, @NonNull View viewStatusBar,
      @NonNull MyViewPager vpViewpager, @NonNull VideoPlayerView vplLive,
      @NonNull ViewPagerTabLayout vtbTabLayout, @NonNull ChristmasView zanView) {
    this.rootView = rootView;
    this.civBack = civBack;
    this.civOpenLive = civOpenLive;
    this.civShare = civShare;
    this.civTitleImg = civTitleImg;
    this.flLive = flLive;
    this.flVideo = flVideo;
    this.llLiveStatus = llLiveStatus;
    this.llOpen = llOpen;
    this.llPoint = llPoint;
    this.llVideo = llVideo;
    this.loadingView = loadingView;
    this.mvpContent = mvpContent;
    this.rcvAlbum = rcvAlbum;
    this.rtvCountText = rtvCountText;
    this.rtvCountTimeText = rtvCountTimeText;
    this.rtvCurrentTittle = rtvCurrentTittle;
    this.rtvMarquee = rtvMarquee;
    this.viewStatusBar = viewStatusBar;
    this.vpViewpager = vpViewpager;
    this.vplLive = vplLive;
    this.vtbTabLayout = vtbTabLayout;
    this.zanView = zanView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsActivityNewsDetailLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no params to apply to, so a caller
    // adding the root later must supply its own layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsActivityNewsDetailLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets LayoutInflater create parent-appropriate layout params
    // without attaching. A true attachToParent with a null parent makes parent.addView throw.
    View root = inflater.inflate(R.layout.news_activity_news_detail_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsActivityNewsDetailLiveBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Each failed lookup breaks out of this labeled block straight to the error path, skipping the
    // later lookups and the constructor. The block can only be left by break or by the return at
    // its end.
    missingId: {
      // The order of lookups decides what is reported: if both civ_back and zan_view are missing,
      // only civ_back appears in the exception, and a fix may reveal the next gap on the following
      // run.
      id = R.id.civ_back;
      // findViewById returns View. If the layout gives this id a different class, the cast throws
      // ClassCastException rather than going through the missing-id message.
      CircleImageView civBack = (CircleImageView) rootView.findViewById(id);
      if (civBack == null) {
        break missingId;
      }

      id = R.id.civ_openLive;
      CircleImageView civOpenLive = (CircleImageView) rootView.findViewById(id);
      if (civOpenLive == null) {
        break missingId;
      }

      id = R.id.civ_share;
      CircleImageView civShare = (CircleImageView) rootView.findViewById(id);
      if (civShare == null) {
        break missingId;
      }

      id = R.id.civ_titleImg;
      CircleImageView civTitleImg = (CircleImageView) rootView.findViewById(id);
      if (civTitleImg == null) {
        break missingId;
      }

      // findViewById also tests rootView itself, so the search covers the root and all its
      // descendants.
      id = R.id.fl_live;
      FrameLayout flLive = (FrameLayout) rootView.findViewById(id);
      if (flLive == null) {
        break missingId;
      }

      id = R.id.fl_video;
      FrameLayout flVideo = (FrameLayout) rootView.findViewById(id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.ll_liveStatus;
      LinearLayout llLiveStatus = (LinearLayout) rootView.findViewById(id);
      if (llLiveStatus == null) {
        break missingId;
      }

      id = R.id.ll_open;
      LinearLayout llOpen = (LinearLayout) rootView.findViewById(id);
      if (llOpen == null) {
        break missingId;
      }

      id = R.id.ll_point;
      LinearLayout llPoint = (LinearLayout) rootView.findViewById(id);
      if (llPoint == null) {
        break missingId;
      }

      id = R.id.ll_video;
      LinearLayout llVideo = (LinearLayout) rootView.findViewById(id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = (LoadingView) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mvp_content;
      MyViewPager mvpContent = (MyViewPager) rootView.findViewById(id);
      if (mvpContent == null) {
        break missingId;
      }

      id = R.id.rcv_album;
      RecyclerView rcvAlbum = (RecyclerView) rootView.findViewById(id);
      if (rcvAlbum == null) {
        break missingId;
      }

      id = R.id.rtv_countText;
      RoundTextView rtvCountText = (RoundTextView) rootView.findViewById(id);
      if (rtvCountText == null) {
        break missingId;
      }

      id = R.id.rtv_countTimeText;
      RoundTextView rtvCountTimeText = (RoundTextView) rootView.findViewById(id);
      if (rtvCountTimeText == null) {
        break missingId;
      }

      id = R.id.rtv_currentTittle;
      RoundTextView rtvCurrentTittle = (RoundTextView) rootView.findViewById(id);
      if (rtvCurrentTittle == null) {
        break missingId;
      }

      id = R.id.rtv_marquee;
      MarqueeTextView rtvMarquee = (MarqueeTextView) rootView.findViewById(id);
      if (rtvMarquee == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      // No cast here, matching the field's plain View type.
      View viewStatusBar = rootView.findViewById(id);
      if (viewStatusBar == null) {
        break missingId;
      }

      id = R.id.vp_viewpager;
      MyViewPager vpViewpager = (MyViewPager) rootView.findViewById(id);
      if (vpViewpager == null) {
        break missingId;
      }

      // Ids are matched exactly as spelled, including mixed case such as vpl_Live or civ_openLive.
      // Renaming an id in the layout requires the matching constant here.
      id = R.id.vpl_Live;
      VideoPlayerView vplLive = (VideoPlayerView) rootView.findViewById(id);
      if (vplLive == null) {
        break missingId;
      }

      id = R.id.vtb_tabLayout;
      ViewPagerTabLayout vtbTabLayout = (ViewPagerTabLayout) rootView.findViewById(id);
      if (vtbTabLayout == null) {
        break missingId;
      }

      id = R.id.zan_view;
      ChristmasView zanView = (ChristmasView) rootView.findViewById(id);
      if (zanView == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top-level view is not a
      // FrameLayout.
      return new NewsActivityNewsDetailLiveBinding((FrameLayout) rootView, civBack, civOpenLive,
          civShare, civTitleImg, flLive, flVideo, llLiveStatus, llOpen, llPoint, llVideo,
          loadingView, mvpContent, rcvAlbum, rtvCountText, rtvCountTimeText, rtvCurrentTittle,
          rtvMarquee, viewStatusBar, vpViewpager, vplLive, vtbTabLayout, zanView);
    }
    // id holds whichever constant triggered the break. getResourceName expands it to
    // package:type/entry form; for example, a missing loadingView is reported by its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
