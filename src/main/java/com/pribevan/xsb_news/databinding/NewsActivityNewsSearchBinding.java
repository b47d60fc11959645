/*
 * Binds the views of the news_activity_news_search layout to typed fields, so callers reach
 * twenty-six child views without doing their own lookups. Both inflate methods create the
 * hierarchy and end in bind, and a caller can also pass an already inflated root straight to bind.
 * bind looks up every required child by id and builds an instance only when all of them are found,
 * so every public field of a constructed binding refers to a view in the root's subtree. Otherwise
 * it throws, naming the first id it could not find.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundEditTextView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.widget.ScrollTextSwitcher;
import com.pribevan.xsb_news.R;

/**
 * Holds one final reference per required view. The constructor is private, so bind is the only way
 * to get an instance, and bind's null checks are what back the NonNull annotations on the fields.
 */
public final class NewsActivityNewsSearchBinding implements ViewBinding {
  /**
   * The root handed to bind. bind casts it to LinearLayout only after all lookups succeed, so a
   * layout with a root of another type fails with ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set once in the constructor and then holds that view object, so if the
   * hierarchy is later rebuilt, these fields keep pointing at the old views until bind is called
   * on the new root.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout flCancel;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final RelativeLayout llSearchCondition;

  @NonNull
  public final LinearLayout llTopContent;

  @NonNull
  public final LoadingView lvConditionLoading;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final LinearLayout rbCondition;

  @NonNull
  public final RoundTextView rbConditionAll;

  @NonNull
  public final RoundTextView rbConditionRead;

  @NonNull
  public final RoundTextView rbConditionTime;

  @NonNull
  public final RecyclerView rcvForumTopic;

  @NonNull
  public final RecyclerView rcvService;

  @NonNull
  public final RoundEditTextView revSearch;

  @NonNull
  public final RoundTextView rtvAllChannel;

  @NonNull
  public final RoundTextView rtvAllHistory;

  @NonNull
  public final RoundTextView rtvAllType;

  @NonNull
  public final RoundTextView rtvCancel;

  @NonNull
  public final ScrollTextSwitcher scrollTextSwitcher;

  @NonNull
  public final RoundTextView trvEmpty;

  @NonNull
  public final View viewStatusBar;

  @NonNull
  public final ViewPagerTabLayout vtlVTab;

  @NonNull
  public final RecyclerView xrvHotSearch;

  @NonNull
  public final XRecyclerView xrvKeyWordSearch;

  @NonNull
  public final XRecyclerView xrvResult;

  /**
   * Only stores its arguments and does no checks of its own. Several adjacent parameters share a
   * type (the three rbCondition RoundTextViews, the four rtv ones), so the argument order in
   * bind's return must match this list exactly, because a swap would still compile.
   */
  private NewsActivityNewsSearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout flCancel, @NonNull FrameLayout flContent,
      @NonNull LinearLayout llResult, @NonNull RelativeLayout llSearchCondition,
      @NonNull LinearLayout llTopContent, @NonNull LoadingView lvConditionLoading,
      @NonNull LoadingView lvLoading, @NonNull LinearLayout rbCondition,
      @NonNull RoundTextView rbConditionAll, @NonNull RoundTextView rbConditionRead,
      @NonNull RoundTextView rbConditionTime, @NonNull RecyclerView rcvForumTopic,
      @NonNull RecyclerView rcvService, @NonNull RoundEditTextView revSearch,
      @NonNull RoundTextView rtvAllChannel, @NonNull RoundTextView rtvAllHistory,
      @NonNull RoundTextView rtvAllType, @NonNull RoundTextView rtvCancel,
      @NonNull ScrollTextSwitcher scrollTextSwitcher, @NonNull RoundTextView trvEmpty,
      @NonNull View viewStatusBar, @NonNull ViewPagerTabLayout vtlVTab,
      @NonNull RecyclerView xrvHotSearch, @NonNull XRecyclerView xrvKeyWordSearch,
      @NonNull XRecyclerView xrvResult) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.flCancel = flCancel;
    this.flContent = flContent;
    this.llResult = llResult;
    this.llSearchCondition = llSearchCondition;
    this.llTopContent = llTopContent;
    this.lvConditionLoading = lvConditionLoading;
    this.lvLoading = lvLoading;
    this.rbCondition = rbCondition;
    this.rbConditionAll = rbConditionAll;
    this.rbConditionRead = rbConditionRead;
    this.rbConditionTime = rbConditionTime;
    this.rcvForumTopic = rcvForumTopic;
    this.rcvService = rcvService;
    this.revSearch = revSearch;
    this.rtvAllChannel = rtvAllChannel;
    this.rtvAllHistory = rtvAllHistory;
    this.rtvAllType = rtvAllType;
    this.rtvCancel = rtvCancel;
    this.scrollTextSwitcher = scrollTextSwitcher;
    this.trvEmpty = trvEmpty;
    this.viewStatusBar = viewStatusBar;
    this.vtlVTab = vtlVTab;
    this.xrvHotSearch = xrvHotSearch;
    this.xrvKeyWordSearch = xrvKeyWordSearch;
    this.xrvResult = xrvResult;
  }

  /**
   * Returns the exact object passed to bind, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container, and the caller
   * must add it to a hierarchy itself.
   */
  @NonNull
  public static NewsActivityNewsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so it can build layout params for the root.
   * Attachment always happens here through addView, and only when attachToParent is true. With
   * attachToParent true the parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static NewsActivityNewsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_activity_news_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each required id in a fixed order and stops at the
   * first one that is absent. For example, if the layout lacks fl_content, appBar and flCancel are
   * found, the third lookup returns null, and the exception text ends with the resource name for
   * fl_content.
   */
  @NonNull
  public static NewsActivityNewsSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned just before each lookup, so when a null result breaks out of this labeled
    // block, id still holds the id that was missing. The block ends in a return, so breaking out
    // is the only way to reach the throw below.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.fl_cancel;
      FrameLayout flCancel = rootView.findViewById(id);
      if (flCancel == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ll_result;
      LinearLayout llResult = rootView.findViewById(id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.ll_searchCondition;
      RelativeLayout llSearchCondition = rootView.findViewById(id);
      if (llSearchCondition == null) {
        break missingId;
      }

      id = R.id.ll_TopContent;
      LinearLayout llTopContent = rootView.findViewById(id);
      if (llTopContent == null) {
        break missingId;
      }

      id = R.id.lvConditionLoading;
      LoadingView lvConditionLoading = rootView.findViewById(id);
      if (lvConditionLoading == null) {
        break missingId;
      }

      id = R.id.lv_loading;
      LoadingView lvLoading = rootView.findViewById(id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.rbCondition;
      LinearLayout rbCondition = rootView.findViewById(id);
      if (rbCondition == null) {
        break missingId;
      }

      id = R.id.rbConditionAll;
      RoundTextView rbConditionAll = rootView.findViewById(id);
      if (rbConditionAll == null) {
        break missingId;
      }

      id = R.id.rbConditionRead;
      RoundTextView rbConditionRead = rootView.findViewById(id);
      if (rbConditionRead == null) {
        break missingId;
      }

      id = R.id.rbConditionTime;
      RoundTextView rbConditionTime = rootView.findViewById(id);
      if (rbConditionTime == null) {
        break missingId;
      }

      id = R.id.rcv_forum_topic;
      RecyclerView rcvForumTopic = rootView.findViewById(id);
      if (rcvForumTopic == null) {
        break missingId;
      }

      id = R.id.rcv_service;
      RecyclerView rcvService = rootView.findViewById(id);
      if (rcvService == null) {
        break missingId;
      }

      id = R.id.rev_search;
      RoundEditTextView revSearch = rootView.findViewById(id);
      if (revSearch == null) {
        break missingId;
      }

      id = R.id.rtv_allChannel;
      RoundTextView rtvAllChannel = rootView.findViewById(id);
      if (rtvAllChannel == null) {
        break missingId;
      }

      id = R.id.rtv_allHistory;
      RoundTextView rtvAllHistory = rootView.findViewById(id);
      if (rtvAllHistory == null) {
        break missingId;
      }

      id = R.id.rtv_allType;
      RoundTextView rtvAllType = rootView.findViewById(id);
      if (rtvAllType == null) {
        break missingId;
      }

      id = R.id.rtv_cancel;
      RoundTextView rtvCancel = rootView.findViewById(id);
      if (rtvCancel == null) {
        break missingId;
      }

      id = R.id.scrollTextSwitcher;
      ScrollTextSwitcher scrollTextSwitcher = rootView.findViewById(id);
      if (scrollTextSwitcher == null) {
        break missingId;
      }

      id = R.id.trv_empty;
      RoundTextView trvEmpty = rootView.findViewById(id);
      if (trvEmpty == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = rootView.findViewById(id);
      if (viewStatusBar == null) {
        break missingId;
      }

      id = R.id.vtl_vTab;
      ViewPagerTabLayout vtlVTab = rootView.findViewById(id);
      if (vtlVTab == null) {
        break missingId;
      }

      id = R.id.xrv_hotSearch;
      RecyclerView xrvHotSearch = rootView.findViewById(id);
      if (xrvHotSearch == null) {
        break missingId;
      }

      id = R.id.xrv_keyWordSearch;
      XRecyclerView xrvKeyWordSearch = rootView.findViewById(id);
      if (xrvKeyWordSearch == null) {
        break missingId;
      }

      id = R.id.xrv_result;
      XRecyclerView xrvResult = rootView.findViewById(id);
      if (xrvResult == null) {
        break missingId;
      }

      // Reached only after every lookup above returned a view. The root itself is cast here rather
      // than looked up.
      return new NewsActivityNewsSearchBinding((LinearLayout) rootView, appBar, flCancel, flContent,
          llResult, llSearchCondition, llTopContent, lvConditionLoading, lvLoading, rbCondition,
          rbConditionAll, rbConditionRead, rbConditionTime, rcvForumTopic, rcvService, revSearch,
          rtvAllChannel, rtvAllHistory, rtvAllType, rtvCancel, scrollTextSwitcher, trvEmpty,
          viewStatusBar, vtlVTab, xrvHotSearch, xrvKeyWordSearch, xrvResult);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: a missing view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
