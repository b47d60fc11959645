/*
 * Binds the xsb_mine_fragment_courses_list layout: a FrameLayout root with a LoadingView and an
 * XRecyclerView for the courses list. inflate produces the tree and passes it to bind. bind
 * resolves both children by ID, reuses the root as rvContent, and builds the holder only once both
 * lookups have succeeded.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.LoadingView;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_mine.R;

public final class MineFragmentCoursesListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final FrameLayout rvContent;

  @NonNull
  public final XRecyclerView rvCoursesList;

  private MineFragmentCoursesListBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingView loadingView, @NonNull FrameLayout rvContent,
      @NonNull XRecyclerView rvCoursesList) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.rvContent = rvContent;
    this.rvCoursesList = rvCoursesList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentCoursesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentCoursesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation; when attachToParent is true, the addView below
    // does it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.xsb_mine_fragment_courses_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentCoursesListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for error reporting: loading_view is looked up first, then rv_courses_list,
      // and the exception names the first one missing.
      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      // rvContent is the root view under a second name, so it is the same object getRoot()
      // returns; it has no ID of its own to check.
      FrameLayout rvContent = (FrameLayout) rootView;

      id = R.id.rv_courses_list;
      XRecyclerView rvCoursesList = rootView.findViewById(id);
      if (rvCoursesList == null) {
        break missingId;
      }

      return new MineFragmentCoursesListBinding((FrameLayout) rootView, loadingView, rvContent,
          rvCoursesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
