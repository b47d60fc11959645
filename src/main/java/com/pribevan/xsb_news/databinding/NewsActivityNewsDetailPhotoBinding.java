/*
 * Wraps the news_activity_news_detail_photo layout in a holder of typed references. The layout has
 * a FrameLayout root and 14 required views. Both inflate overloads create the tree from the layout
 * and then call bind, which callers can also apply to a root they inflated elsewhere. bind looks
 * up each id in a fixed order and returns an instance only when all of them resolve. Otherwise it
 * throws a NullPointerException naming the first absent id. Fields are final and set only by the
 * private constructor.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.pribevan.mvp.widget.TitleView;
import com.pribevan.view.LoadingView;
import com.pribevan.view.MyViewPager;
import com.pribevan.view.RoundTextView;
import com.pribevan.widget.PicNestedScrollLayout;
import com.pribevan.xsb_news.R;

public final class NewsActivityNewsDetailPhotoBinding implements ViewBinding {
  /**
   * Returned by getRoot with its FrameLayout type, so callers can add it to a parent or set it as
   * content without casting.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The lv_loading and xsb_view_title ids are also used by the news_activity_news_detail layout.
   * This is harmless because bind searches only under the root it is given.
   */
  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final MyViewPager mvpPhoto;

  @NonNull
  public final NestedScrollView nslPhotoMsg;

  @NonNull
  public final RoundTextView rtvAllPage;

  @NonNull
  public final RoundTextView rtvChannel;

  @NonNull
  public final RoundTextView rtvContent;

  @NonNull
  public final RoundTextView rtvCurPage;

  @NonNull
  public final RoundTextView rtvTitle;

  @NonNull
  public final RoundTextView tvAuthor;

  @NonNull
  public final RoundTextView tvNewsSources;

  @NonNull
  public final RoundTextView tvTimeAndReadCount;

  @NonNull
  public final FrameLayout vViewDrag;

  @NonNull
  public final PicNestedScrollLayout wsdBottom;

  @NonNull
  public final TitleView xsbViewTitle;

  /**
   * Private, so bind is the only path that builds an instance, and only after all 14 lookups have
   * succeeded.
   */
  private NewsActivityNewsDetailPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingView lvLoading, @NonNull MyViewPager mvpPhoto,
      @NonNull NestedScrollView nslPhotoMsg, @NonNull RoundTextView rtvAllPage,
      @NonNull RoundTextView rtvChannel, @NonNull RoundTextView rtvContent,
      @NonNull RoundTextView rtvCurPage, @NonNull RoundTextView rtvTitle,
      @NonNull RoundTextView tvAuthor, @NonNull RoundTextView tvNewsSources,
      @NonNull RoundTextView tvTimeAndReadCount, @NonNull FrameLayout vViewDrag,
      @NonNull PicNestedScrollLayout wsdBottom, @NonNull TitleView xsbViewTitle) {
    this.rootView = rootView;
    this.lvLoading = lvLoading;
    this.mvpPhoto = mvpPhoto;
    this.nslPhotoMsg = nslPhotoMsg;
    this.rtvAllPage = rtvAllPage;
    this.rtvChannel = rtvChannel;
    this.rtvContent = rtvContent;
    this.rtvCurPage = rtvCurPage;
    this.rtvTitle = rtvTitle;
    this.tvAuthor = tvAuthor;
    this.tvNewsSources = tvNewsSources;
    this.tvTimeAndReadCount = tvTimeAndReadCount;
    this.vViewDrag = vViewDrag;
    this.wsdBottom = wsdBottom;
    this.xsbViewTitle = xsbViewTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsActivityNewsDetailPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params from a container, so its layout_
    // attributes are not applied until it is attached with params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsActivityNewsDetailPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent but attaching manually separates building layout params from adding the
    // view. A true attachToParent needs a non-null parent, or parent.addView throws.
    View root = inflater.inflate(R.layout.news_activity_news_detail_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsActivityNewsDetailPhotoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // A null lookup breaks out of this block to the error path below, so later ids are never
    // checked and the constructor is never reached.
    missingId: {
      // With lv_loading and rtv_title both missing, only lv_loading is reported, because the
      // lookups run in this fixed order.
      id = R.id.lv_loading;
      LoadingView lvLoading = (LoadingView) rootView.findViewById(id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.mvp_photo;
      MyViewPager mvpPhoto = (MyViewPager) rootView.findViewById(id);
      if (mvpPhoto == null) {
        break missingId;
      }

      id = R.id.nsl_photoMsg;
      // If the view with this id is not a NestedScrollView or a subclass of it, the cast throws
      // ClassCastException instead of the missing-id error.
      NestedScrollView nslPhotoMsg = (NestedScrollView) rootView.findViewById(id);
      if (nslPhotoMsg == null) {
        break missingId;
      }

      id = R.id.rtv_allPage;
      RoundTextView rtvAllPage = (RoundTextView) rootView.findViewById(id);
      if (rtvAllPage == null) {
        break missingId;
      }

      id = R.id.rtv_channel;
      RoundTextView rtvChannel = (RoundTextView) rootView.findViewById(id);
      if (rtvChannel == null) {
        break missingId;
      }

      id = R.id.rtv_content;
      RoundTextView rtvContent = (RoundTextView) rootView.findViewById(id);
      if (rtvContent == null) {
        break missingId;
      }

      id = R.id.rtv_curPage;
      RoundTextView rtvCurPage = (RoundTextView) rootView.findViewById(id);
      if (rtvCurPage == null) {
        break missingId;
      }

      id = R.id.rtv_title;
      RoundTextView rtvTitle = (RoundTextView) rootView.findViewById(id);
      if (rtvTitle == null) {
        break missingId;
      }

      // Matched with the capital A exactly as in tv_Author. The field name differs in case, so
      // searching for the id string under the field name will not find it.
      id = R.id.tv_Author;
      RoundTextView tvAuthor = (RoundTextView) rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_newsSources;
      RoundTextView tvNewsSources = (RoundTextView) rootView.findViewById(id);
      if (tvNewsSources == null) {
        break missingId;
      }

      id = R.id.tv_timeAndReadCount;
      RoundTextView tvTimeAndReadCount = (RoundTextView) rootView.findViewById(id);
      if (tvTimeAndReadCount == null) {
        break missingId;
      }

      id = R.id.v_viewDrag;
      // This is a FrameLayout like the root. Because findViewById also tests rootView itself, the
      // search covers the root as well as its descendants.
      FrameLayout vViewDrag = (FrameLayout) rootView.findViewById(id);
      if (vViewDrag == null) {
        break missingId;
      }

      id = R.id.wsd_bottom;
      PicNestedScrollLayout wsdBottom = (PicNestedScrollLayout) rootView.findViewById(id);
      if (wsdBottom == null) {
        break missingId;
      }

      id = R.id.xsb_view_title;
      TitleView xsbViewTitle = (TitleView) rootView.findViewById(id);
      if (xsbViewTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's top-level view is not a
      // FrameLayout.
      return new NewsActivityNewsDetailPhotoBinding((FrameLayout) rootView, lvLoading, mvpPhoto,
          nslPhotoMsg, rtvAllPage, rtvChannel, rtvContent, rtvCurPage, rtvTitle, tvAuthor,
          tvNewsSources, tvTimeAndReadCount, vViewDrag, wsdBottom, xsbViewTitle);
    }
    // id is left at the constant whose lookup failed. For example, an absent wsd_bottom produces
    // the message followed by its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
