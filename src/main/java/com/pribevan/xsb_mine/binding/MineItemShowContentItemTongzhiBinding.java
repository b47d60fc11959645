/*
 * Binds the xsb_mine_item_show_content_item_tongzhi_layout, whose ConstraintLayout root holds a
 * FrameLayout and two RoundTextViews. inflate builds the tree and calls bind. bind looks up
 * fl_notify_point, rtv_ContentName and tv_notify_point in that order, and exposes the root again
 * as rlContent. It throws, naming the first ID not found, so a returned binding always has all
 * five fields filled.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;

public final class MineItemShowContentItemTongzhiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flNotifyPoint;

  @NonNull
  public final ConstraintLayout rlContent;

  @NonNull
  public final RoundTextView rtvContentName;

  @NonNull
  public final RoundTextView tvNotifyPoint;

  private MineItemShowContentItemTongzhiBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flNotifyPoint, @NonNull ConstraintLayout rlContent,
      @NonNull RoundTextView rtvContentName, @NonNull RoundTextView tvNotifyPoint) {
    this.rootView = rootView;
    this.flNotifyPoint = flNotifyPoint;
    this.rlContent = rlContent;
    this.rtvContentName = rtvContentName;
    this.tvNotifyPoint = tvNotifyPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineItemShowContentItemTongzhiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineItemShowContentItemTongzhiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is left to the addView
    // below, which runs only for a true flag and then needs a non-null parent.
    View root = inflater.inflate(R.layout.xsb_mine_item_show_content_item_tongzhi_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineItemShowContentItemTongzhiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the first of three lookups. If fl_notify_point is missing, the break fires here,
      // and the later IDs are never checked or reported.
      id = R.id.fl_notify_point;
      FrameLayout flNotifyPoint = rootView.findViewById(id);
      if (flNotifyPoint == null) {
        break missingId;
      }

      // rlContent is the root itself cast to ConstraintLayout, so it equals getRoot() and needs no
      // lookup or null check.
      ConstraintLayout rlContent = (ConstraintLayout) rootView;

      id = R.id.rtv_ContentName;
      RoundTextView rtvContentName = rootView.findViewById(id);
      if (rtvContentName == null) {
        break missingId;
      }

      id = R.id.tv_notify_point;
      RoundTextView tvNotifyPoint = rootView.findViewById(id);
      if (tvNotifyPoint == null) {
        break missingId;
      }

      return new MineItemShowContentItemTongzhiBinding((ConstraintLayout) rootView, flNotifyPoint,
          rlContent, rtvContentName, tvNotifyPoint);
    }
    // The name reported is that of the last ID assigned before the break. For example, a layout
    // lacking only tv_notify_point passes the first two lookups and is reported as missing
    // tv_notify_point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
