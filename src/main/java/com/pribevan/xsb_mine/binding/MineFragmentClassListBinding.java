/*
 * Binds the xsb_mine_fragment_class_list layout, whose FrameLayout root contains a LoadingView and
 * an XRecyclerView. inflate creates the tree and forwards it to bind. bind finds the two children
 * by ID and exposes the root a second time as rvContent. A missing child stops binding with an
 * exception naming that child's resource.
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

public final class MineFragmentClassListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final FrameLayout rvContent;

  @NonNull
  public final XRecyclerView rvClassList;

  private MineFragmentClassListBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingView loadingView, @NonNull FrameLayout rvContent,
      @NonNull XRecyclerView rvClassList) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.rvContent = rvContent;
    this.rvClassList = rvClassList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentClassListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentClassListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xsb_mine_fragment_class_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentClassListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // loading_view is checked before rv_class_list, so when both are absent the exception names
      // loading_view.
      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      // rvContent comes from no ID lookup: it is the root itself, cast to FrameLayout. rvContent
      // and getRoot() therefore return the same object, and this step cannot trigger the
      // missing-ID break.
      FrameLayout rvContent = (FrameLayout) rootView;

      id = R.id.rv_class_list;
      XRecyclerView rvClassList = rootView.findViewById(id);
      if (rvClassList == null) {
        break missingId;
      }

      return new MineFragmentClassListBinding((FrameLayout) rootView, loadingView, rvContent,
          rvClassList);
    }
    // id still holds the lookup that failed, because each assignment to id happens just before its
    // findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
