/*
 * Binds the views of the news detail header layout to typed fields so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods or hands an existing root to bind, and both paths end in bind. bind looks up every
 * required child by id and stops at the first one that is absent. The resulting object holds the
 * root LinearLayout and twenty child views, all final and non-null, so the fields can be used
 * directly for the life of that view tree.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.widget.CommentSelector;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news_common.widget.AlignCornerTextView;
import com.pribevan.xsb_news_common.widget.NestedRecyclerView;

/**
 * The fields are fixed when bind runs and point into the tree returned by getRoot. They do not
 * follow a later, separate inflation of the same layout.
 */
public final class NewsHeaderNewsdetailWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommentSelector commentSelector;

  @NonNull
  public final LinearLayout commentTitleContainer;

  @NonNull
  public final FrameLayout emptyLayout;

  @NonNull
  public final NestedRecyclerView rcvAppendix;

  @NonNull
  public final NestedRecyclerView rcvBottomImg;

  @NonNull
  public final NestedRecyclerView rcvDownImg;

  @NonNull
  public final NestedRecyclerView rcvRecommend;

  @NonNull
  public final NestedRecyclerView rcvTopImg;

  @NonNull
  public final NestedRecyclerView rcvUpImg;

  @NonNull
  public final RoundTextView rtvCommentCount;

  @NonNull
  public final LinearLayout shareContainer;

  @NonNull
  public final RoundTextView tvAuthor;

  @NonNull
  public final RoundTextView tvChannel;

  @NonNull
  public final RoundTextView tvNewsSources;

  @NonNull
  public final RoundTextView tvTimeAndReadCount;

  @NonNull
  public final AlignCornerTextView tvTitle;

  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final View viewTopLine;

  @NonNull
  public final View viewUpLine;

  /**
   * The ViewStub is found only while it is still in the hierarchy. Once a stub is inflated,
   * Android replaces it with its layout, so binding a root whose video stub was already inflated
   * fails on this id.
   */
  @NonNull
  public final ViewStub vsVideo;

  /**
   * Private so that instances come only from bind, which has checked every argument for null
   * before calling it.
   */
  private NewsHeaderNewsdetailWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull CommentSelector commentSelector, @NonNull LinearLayout commentTitleContainer,
      @NonNull FrameLayout emptyLayout, @NonNull NestedRecyclerView rcvAppendix,
      @NonNull NestedRecyclerView rcvBottomImg, @NonNull NestedRecyclerView rcvDownImg,
      @NonNull NestedRecyclerView rcvRecommend, @NonNull NestedRecyclerView rcvTopImg,
      @NonNull NestedRecyclerView rcvUpImg, @NonNull RoundTextView rtvCommentCount,
      @NonNull LinearLayout shareContainer, @NonNull RoundTextView tvAuthor,
      @NonNull RoundTextView tvChannel, @NonNull RoundTextView tvNewsSources,
      @NonNull RoundTextView tvTimeAndReadCount, @NonNull AlignCornerTextView tvTitle,
      @NonNull View viewBottomLine, @NonNull View viewTopLine, @NonNull View viewUpLine,
      @NonNull ViewStub vsVideo) {
    this.rootView = rootView;
    this.commentSelector = commentSelector;
    this.commentTitleContainer = commentTitleContainer;
    this.emptyLayout = emptyLayout;
    this.rcvAppendix = rcvAppendix;
    this.rcvBottomImg = rcvBottomImg;
    this.rcvDownImg = rcvDownImg;
    this.rcvRecommend = rcvRecommend;
    this.rcvTopImg = rcvTopImg;
    this.rcvUpImg = rcvUpImg;
    this.rtvCommentCount = rtvCommentCount;
    this.shareContainer = shareContainer;
    this.tvAuthor = tvAuthor;
    this.tvChannel = tvChannel;
    this.tvNewsSources = tvNewsSources;
    this.tvTimeAndReadCount = tvTimeAndReadCount;
    this.tvTitle = tvTitle;
    this.viewBottomLine = viewBottomLine;
    this.viewTopLine = viewTopLine;
    this.viewUpLine = viewUpLine;
    this.vsVideo = vsVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsHeaderNewsdetailWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters declared on the root element of the XML are not applied to
    // the returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsHeaderNewsdetailWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are generated from it. Attaching
    // is done by hand below, so the view returned here is always the layout's own root and never
    // the parent.
    View root = inflater.inflate(R.layout.news_header_newsdetail_webview, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsHeaderNewsdetailWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before the null check, and a null result breaks out of this
    // labeled block to the throw below. At that point id names the first missing view in lookup
    // order. For example, if comment_selector and comment_title_container are found but
    // empty_layout is not, the third check breaks out and the exception names empty_layout.
    missingId: {
      id = R.id.comment_selector;
      CommentSelector commentSelector = rootView.findViewById(id);
      if (commentSelector == null) {
        break missingId;
      }

      id = R.id.comment_title_container;
      LinearLayout commentTitleContainer = rootView.findViewById(id);
      if (commentTitleContainer == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      FrameLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.rcv_appendix;
      NestedRecyclerView rcvAppendix = rootView.findViewById(id);
      if (rcvAppendix == null) {
        break missingId;
      }

      id = R.id.rcv_bottomImg;
      NestedRecyclerView rcvBottomImg = rootView.findViewById(id);
      if (rcvBottomImg == null) {
        break missingId;
      }

      id = R.id.rcv_downImg;
      NestedRecyclerView rcvDownImg = rootView.findViewById(id);
      if (rcvDownImg == null) {
        break missingId;
      }

      id = R.id.rcv_recommend;
      NestedRecyclerView rcvRecommend = rootView.findViewById(id);
      if (rcvRecommend == null) {
        break missingId;
      }

      id = R.id.rcv_topImg;
      NestedRecyclerView rcvTopImg = rootView.findViewById(id);
      if (rcvTopImg == null) {
        break missingId;
      }

      id = R.id.rcv_upImg;
      NestedRecyclerView rcvUpImg = rootView.findViewById(id);
      if (rcvUpImg == null) {
        break missingId;
      }

      id = R.id.rtv_commentCount;
      RoundTextView rtvCommentCount = rootView.findViewById(id);
      if (rtvCommentCount == null) {
        break missingId;
      }

      id = R.id.share_container;
      LinearLayout shareContainer = rootView.findViewById(id);
      if (shareContainer == null) {
        break missingId;
      }

      id = R.id.tv_Author;
      RoundTextView tvAuthor = rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      RoundTextView tvChannel = rootView.findViewById(id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_newsSources;
      RoundTextView tvNewsSources = rootView.findViewById(id);
      if (tvNewsSources == null) {
        break missingId;
      }

      id = R.id.tv_timeAndReadCount;
      RoundTextView tvTimeAndReadCount = rootView.findViewById(id);
      if (tvTimeAndReadCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AlignCornerTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_BottomLine;
      View viewBottomLine = rootView.findViewById(id);
      if (viewBottomLine == null) {
        break missingId;
      }

      id = R.id.view_TopLine;
      View viewTopLine = rootView.findViewById(id);
      if (viewTopLine == null) {
        break missingId;
      }

      id = R.id.view_upLine;
      View viewUpLine = rootView.findViewById(id);
      if (viewUpLine == null) {
        break missingId;
      }

      id = R.id.vs_video;
      ViewStub vsVideo = rootView.findViewById(id);
      if (vsVideo == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null. The cast requires the root of the
      // layout to be a LinearLayout and throws ClassCastException otherwise.
      return new NewsHeaderNewsdetailWebviewBinding((LinearLayout) rootView, commentSelector,
          commentTitleContainer, emptyLayout, rcvAppendix, rcvBottomImg, rcvDownImg, rcvRecommend,
          rcvTopImg, rcvUpImg, rtvCommentCount, shareContainer, tvAuthor, tvChannel, tvNewsSources,
          tvTimeAndReadCount, tvTitle, viewBottomLine, viewTopLine, viewUpLine, vsVideo);
    }
    // getResourceName turns the numeric id into its resource name, so the message identifies the
    // missing view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
