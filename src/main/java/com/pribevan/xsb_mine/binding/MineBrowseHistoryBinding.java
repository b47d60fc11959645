/*
 * Binds the xsb_mine_activity_mine_browse_history layout, exposing a LoadingView and an
 * XRecyclerView under a LinearLayout root. Both inflate overloads lead to bind, which requires
 * both children in a fixed order and throws, naming the first absent id. The binding only holds
 * the views; showing or hiding them is left to callers.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.LoadingView;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_mine.R;

public final class MineBrowseHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final XRecyclerView xrvContent;

  private MineBrowseHistoryBinding(@NonNull LinearLayout root, @NonNull LoadingView loadingView,
      @NonNull XRecyclerView xrvContent) {
    this.root = root;
    this.loadingView = loadingView;
    this.xrvContent = xrvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MineBrowseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineBrowseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand after inflating, so bind always receives the layout root.
    // Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.xsb_mine_activity_mine_browse_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineBrowseHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Looked up first. If both views are absent, the exception names loadingView, because the
      // block is left at the first failure.
      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.xrv_content;
      XRecyclerView xrvContent = rootView.findViewById(id);
      if (xrvContent == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null. The LinearLayout cast can still fail if
      // the layout's top view has another type.
      return new MineBrowseHistoryBinding((LinearLayout) rootView, loadingView, xrvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
