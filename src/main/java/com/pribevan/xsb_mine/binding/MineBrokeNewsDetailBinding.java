/*
 * Binds the xsb_mine_activity_mine_broke_news_detail layout, whose LinearLayout root must contain
 * an XRecyclerView with id xrv_imgAndVideo. inflate always ends in bind, and bind throws, naming
 * that id, when the list is absent.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_mine.R;

public final class MineBrokeNewsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final XRecyclerView xrvImgAndVideo;

  private MineBrokeNewsDetailBinding(@NonNull LinearLayout root,
      @NonNull XRecyclerView xrvImgAndVideo) {
    this.root = root;
    this.xrvImgAndVideo = xrvImgAndVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MineBrokeNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineBrokeNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. If attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.xsb_mine_activity_mine_broke_news_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineBrokeNewsDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // This is the only required child. Any other views in the layout are not exposed and are not
      // checked.
      id = R.id.xrv_imgAndVideo;
      XRecyclerView xrvImgAndVideo = rootView.findViewById(id);
      if (xrvImgAndVideo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the lookup succeeds, so a root of another type
      // throws ClassCastException here.
      return new MineBrokeNewsDetailBinding((LinearLayout) rootView, xrvImgAndVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
