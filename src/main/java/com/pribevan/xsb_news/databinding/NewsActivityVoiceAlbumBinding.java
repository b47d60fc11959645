/*
 * Binds the news_activity_voice_album layout to nineteen typed child views under a
 * ConstraintLayout root. Either inflate method creates the hierarchy and hands it to bind. bind
 * looks each child up by id in a fixed order and builds the instance only if all nineteen are
 * present; otherwise it throws with the name of the first missing id. Some ids, such as lv_loading
 * and vtl_vTab, are also used by the search binding, which does not clash because each lookup
 * searches only within the root it is given.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.pribevan.view.CircleImageView;
import com.pribevan.view.LoadingView;
import com.pribevan.view.MyViewPager;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.widget.NewsVoiceAlbumPagerView;
import com.pribevan.xsb_news.R;

/**
 * The private constructor means every instance comes from bind, after each of the nineteen lookups
 * has returned a view.
 */
public final class NewsActivityVoiceAlbumBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the given root to ConstraintLayout after all lookups
   * succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civImg;

  @NonNull
  public final ConstraintLayout clScrollContent;

  @NonNull
  public final FrameLayout flIllustration;

  @NonNull
  public final MyViewPager headIllustration;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final NewsVoiceAlbumPagerView llContent;

  @NonNull
  public final LinearLayout llHandle;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final RoundTextView rtvCollection;

  @NonNull
  public final RoundTextView rtvIntroduction;

  @NonNull
  public final RoundTextView rtvName;

  @NonNull
  public final RoundTextView rtvPlayNum;

  @NonNull
  public final RoundTextView rtvTitle;

  @NonNull
  public final ScrollView slScroll;

  @NonNull
  public final View viewChangeView;

  @NonNull
  public final ViewPager vpContent;

  @NonNull
  public final ViewPagerTabLayout vtlVTab;

  /**
   * Assigns fields in parameter order. Five consecutive parameters are RoundTextViews
   * (rtvCollection through rtvTitle), so a reordering in bind's return would still compile and
   * silently mix up those fields.
   */
  private NewsActivityVoiceAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civImg, @NonNull ConstraintLayout clScrollContent,
      @NonNull FrameLayout flIllustration, @NonNull MyViewPager headIllustration,
      @NonNull ImageView imgBack, @NonNull ImageView imgShare,
      @NonNull NewsVoiceAlbumPagerView llContent, @NonNull LinearLayout llHandle,
      @NonNull ConstraintLayout llTitle, @NonNull LoadingView lvLoading,
      @NonNull RoundTextView rtvCollection, @NonNull RoundTextView rtvIntroduction,
      @NonNull RoundTextView rtvName, @NonNull RoundTextView rtvPlayNum,
      @NonNull RoundTextView rtvTitle, @NonNull ScrollView slScroll,
      @NonNull View viewChangeView, @NonNull ViewPager vpContent,
      @NonNull ViewPagerTabLayout vtlVTab) {
    this.rootView = rootView;
    this.civImg = civImg;
    this.clScrollContent = clScrollContent;
    this.flIllustration = flIllustration;
    this.headIllustration = headIllustration;
    this.imgBack = imgBack;
    this.imgShare = imgShare;
    this.llContent = llContent;
    this.llHandle = llHandle;
    this.llTitle = llTitle;
    this.lvLoading = lvLoading;
    this.rtvCollection = rtvCollection;
    this.rtvIntroduction = rtvIntroduction;
    this.rtvName = rtvName;
    this.rtvPlayNum = rtvPlayNum;
    this.rtvTitle = rtvTitle;
    this.slScroll = slScroll;
    this.viewChangeView = viewChangeView;
    this.vpContent = vpContent;
    this.vtlVTab = vtlVTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsActivityVoiceAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater. When attachToParent is true, addView
   * runs before bind, so if bind throws, the new root is already inside the parent.
   */
  @NonNull
  public static NewsActivityVoiceAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_activity_voice_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the nineteen children in declaration order, reusing one id variable so the failure
   * path knows which lookup failed. For example, if every view is present except rtv_name, the
   * first twelve lookups succeed, id is R.id.rtv_name when its lookup returns null, and the
   * message ends with that id's resource name.
   */
  @NonNull
  public static NewsActivityVoiceAlbumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each assignment casts findViewById's generic result to the declared type. A view of an
      // unrelated class under this id throws ClassCastException instead of taking the missing-id
      // path.
      id = R.id.civ_img;
      CircleImageView civImg = rootView.findViewById(id);
      if (civImg == null) {
        break missingId;
      }

      id = R.id.cl_scrollContent;
      ConstraintLayout clScrollContent = rootView.findViewById(id);
      if (clScrollContent == null) {
        break missingId;
      }

      id = R.id.fl_illustration;
      FrameLayout flIllustration = rootView.findViewById(id);
      if (flIllustration == null) {
        break missingId;
      }

      id = R.id.head_illustration;
      MyViewPager headIllustration = rootView.findViewById(id);
      if (headIllustration == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = rootView.findViewById(id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.ll_content;
      NewsVoiceAlbumPagerView llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_handle;
      LinearLayout llHandle = rootView.findViewById(id);
      if (llHandle == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ConstraintLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.lv_loading;
      LoadingView lvLoading = rootView.findViewById(id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.rtv_collection;
      RoundTextView rtvCollection = rootView.findViewById(id);
      if (rtvCollection == null) {
        break missingId;
      }

      id = R.id.rtv_introduction;
      RoundTextView rtvIntroduction = rootView.findViewById(id);
      if (rtvIntroduction == null) {
        break missingId;
      }

      id = R.id.rtv_name;
      RoundTextView rtvName = rootView.findViewById(id);
      if (rtvName == null) {
        break missingId;
      }

      id = R.id.rtv_playNum;
      RoundTextView rtvPlayNum = rootView.findViewById(id);
      if (rtvPlayNum == null) {
        break missingId;
      }

      id = R.id.rtv_title;
      RoundTextView rtvTitle = rootView.findViewById(id);
      if (rtvTitle == null) {
        break missingId;
      }

      id = R.id.sl_scroll;
      ScrollView slScroll = rootView.findViewById(id);
      if (slScroll == null) {
        break missingId;
      }

      id = R.id.viewChangeView;
      View viewChangeView = rootView.findViewById(id);
      if (viewChangeView == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager vpContent = rootView.findViewById(id);
      if (vpContent == null) {
        break missingId;
      }

      id = R.id.vtl_vTab;
      ViewPagerTabLayout vtlVTab = rootView.findViewById(id);
      if (vtlVTab == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned views; the root is never looked up, only
      // cast.
      return new NewsActivityVoiceAlbumBinding((ConstraintLayout) rootView, civImg, clScrollContent,
          flIllustration, headIllustration, imgBack, imgShare, llContent, llHandle, llTitle,
          lvLoading, rtvCollection, rtvIntroduction, rtvName, rtvPlayNum, rtvTitle, slScroll,
          viewChangeView, vpContent, vtlVTab);
    }
    // Reached only by a break above, with id naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
