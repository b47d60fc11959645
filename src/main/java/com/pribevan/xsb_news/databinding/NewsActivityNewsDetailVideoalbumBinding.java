/*
 * Turns the news_activity_news_detail_videoalbum layout into an object with typed, non-null final
 * fields for eight looked-up child views plus the LinearLayout root. The root is also exposed a
 * second time as llContent. Both inflate overloads delegate to bind. bind resolves each child by
 * id and either constructs the instance or throws with the first id it could not find.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pribevan.mvp.widget.TitleView;
import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_news.R;

public final class NewsActivityNewsDetailVideoalbumBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the same object stored in llContent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgVideoAlbumClose;

  /**
   * Not a child: bind assigns the root itself here, so llContent and getRoot always refer to one
   * view.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llVideoAlbum;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final RoundTextView rtvVideoTitle;

  /**
   * A ViewStub removes itself from the hierarchy when it is inflated, so this field still points
   * at the stub rather than at the content it was replaced with.
   */
  @NonNull
  public final ViewStub vsVideo;

  @NonNull
  public final XRecyclerView xrvData;

  /**
   * Declared as a plain RecyclerView, while xrvData is an XRecyclerView.
   */
  @NonNull
  public final RecyclerView xrvVideoAlbumGrid;

  @NonNull
  public final TitleView xsbViewTitle;

  private NewsActivityNewsDetailVideoalbumBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgVideoAlbumClose, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llVideoAlbum, @NonNull LoadingView lvLoading,
      @NonNull RoundTextView rtvVideoTitle, @NonNull ViewStub vsVideo,
      @NonNull XRecyclerView xrvData, @NonNull RecyclerView xrvVideoAlbumGrid,
      @NonNull TitleView xsbViewTitle) {
    this.rootView = rootView;
    this.imgVideoAlbumClose = imgVideoAlbumClose;
    this.llContent = llContent;
    this.llVideoAlbum = llVideoAlbum;
    this.lvLoading = lvLoading;
    this.rtvVideoTitle = rtvVideoTitle;
    this.vsVideo = vsVideo;
    this.xrvData = xrvData;
    this.xrvVideoAlbumGrid = xrvVideoAlbumGrid;
    this.xsbViewTitle = xsbViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsActivityNewsDetailVideoalbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, and the addView below attaches instead when asked, so
   * parent must be non-null if attachToParent is true.
   */
  @NonNull
  public static NewsActivityNewsDetailVideoalbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_activity_news_detail_videoalbum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order from img_VideoAlbumClose to xsb_view_title, so the error names
   * the earliest missing view; the lookup for vs_video can fail on a root whose stub has already
   * been inflated.
   */
  @NonNull
  public static NewsActivityNewsDetailVideoalbumBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the shared error below, reporting its id.
    int id;
    missingId: {
      id = R.id.img_VideoAlbumClose;
      ImageView imgVideoAlbumClose = rootView.findViewById(id);
      if (imgVideoAlbumClose == null) {
        break missingId;
      }

      // No id is assigned and no lookup is done, so this step cannot break out; if the root is not
      // a LinearLayout, the cast throws ClassCastException here, right after img_VideoAlbumClose
      // has been found.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.ll_videoAlbum;
      LinearLayout llVideoAlbum = rootView.findViewById(id);
      if (llVideoAlbum == null) {
        break missingId;
      }

      id = R.id.lv_loading;
      LoadingView lvLoading = rootView.findViewById(id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.rtv_video_title;
      RoundTextView rtvVideoTitle = rootView.findViewById(id);
      if (rtvVideoTitle == null) {
        break missingId;
      }

      id = R.id.vs_video;
      ViewStub vsVideo = rootView.findViewById(id);
      if (vsVideo == null) {
        break missingId;
      }

      id = R.id.xrv_data;
      XRecyclerView xrvData = rootView.findViewById(id);
      if (xrvData == null) {
        break missingId;
      }

      id = R.id.xrv_VideoAlbumGrid;
      RecyclerView xrvVideoAlbumGrid = rootView.findViewById(id);
      if (xrvVideoAlbumGrid == null) {
        break missingId;
      }

      id = R.id.xsb_view_title;
      TitleView xsbViewTitle = rootView.findViewById(id);
      if (xsbViewTitle == null) {
        break missingId;
      }

      return new NewsActivityNewsDetailVideoalbumBinding((LinearLayout) rootView,
          imgVideoAlbumClose, llContent, llVideoAlbum, lvLoading, rtvVideoTitle, vsVideo, xrvData,
          xrvVideoAlbumGrid, xsbViewTitle);
    }
    // id holds whichever lookup failed last, and getResourceName turns it into the full name, for
    // example one ending in id/vs_video.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
