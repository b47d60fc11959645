/*
 * Binds the xsb_mine_fragment layout, a FrameLayout root holding a NestedRecyclerView, a
 * ScrollDragView and a TitleView. inflate produces the tree, attaches it to the parent if asked,
 * and calls bind. bind resolves the three children by ID and throws on the first one that is
 * missing, so every public field of a returned instance points into that tree.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.mvp.widget.TitleView;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.widget.ScrollDragView;
import com.pribevan.xsb_news_common.widget.NestedRecyclerView;

public final class MineFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedRecyclerView nrvNews;

  @NonNull
  public final ScrollDragView sdvScrollDragView;

  @NonNull
  public final TitleView xsbViewTitle;

  private MineFragmentBinding(@NonNull FrameLayout rootView, @NonNull NestedRecyclerView nrvNews,
      @NonNull ScrollDragView sdvScrollDragView, @NonNull TitleView xsbViewTitle) {
    this.rootView = rootView;
    this.nrvNews = nrvNews;
    this.sdvScrollDragView = sdvScrollDragView;
    this.xsbViewTitle = xsbViewTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the root is attached by the addView below,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.xsb_mine_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentBinding bind(@NonNull View rootView) {
    // Lookups run in the order nrv_News, sdv_ScrollDragView, xsb_view_title. id follows the
    // current lookup, so the exception after the block names whichever view failed first. The ID
    // names keep the mixed case under which they are declared in R.
    int id;
    missingId: {
      id = R.id.nrv_News;
      NestedRecyclerView nrvNews = rootView.findViewById(id);
      if (nrvNews == null) {
        break missingId;
      }

      id = R.id.sdv_ScrollDragView;
      ScrollDragView sdvScrollDragView = rootView.findViewById(id);
      if (sdvScrollDragView == null) {
        break missingId;
      }

      id = R.id.xsb_view_title;
      TitleView xsbViewTitle = rootView.findViewById(id);
      if (xsbViewTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so this binding only fits a layout whose top element is a
      // FrameLayout.
      return new MineFragmentBinding((FrameLayout) rootView, nrvNews, sdvScrollDragView,
          xsbViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
