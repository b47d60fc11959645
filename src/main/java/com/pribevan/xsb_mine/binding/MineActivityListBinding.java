/*
 * Binds the xsb_mine_activity_list layout, which has a LinearLayout root holding a LoadingView and
 * an XRecyclerView. Both inflate methods end in bind, and bind can also be called directly on a
 * root that is already inflated. bind looks up each child by ID and throws before construction if
 * one is absent, so every field of a returned instance is set.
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

public final class MineActivityListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final XRecyclerView rvData;

  /**
   * Private, so instances come only from bind, after both lookups have succeeded.
   */
  private MineActivityListBinding(@NonNull LinearLayout rootView, @NonNull LoadingView lvLoading,
      @NonNull XRecyclerView rvData) {
    this.rootView = rootView;
    this.lvLoading = lvLoading;
    this.rvData = rvData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attachToParent is held at false here; the addView below then attaches the root when asked.
    // For that reason, passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.xsb_mine_activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineActivityListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lv_loading;
      LoadingView lvLoading = rootView.findViewById(id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.rv_data;
      XRecyclerView rvData = rootView.findViewById(id);
      if (rvData == null) {
        break missingId;
      }

      return new MineActivityListBinding((LinearLayout) rootView, lvLoading, rvData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
