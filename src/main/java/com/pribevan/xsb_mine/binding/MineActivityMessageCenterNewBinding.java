/*
 * Wraps the xsb_mine_activity_message_center_new layout, which has no child views to bind; only
 * its LinearLayout root is exposed, through getRoot. inflate builds the tree and passes it to
 * bind, which only checks and casts the root.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_mine.R;

public final class MineActivityMessageCenterNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MineActivityMessageCenterNewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineActivityMessageCenterNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineActivityMessageCenterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xsb_mine_activity_message_center_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineActivityMessageCenterNewBinding bind(@NonNull View rootView) {
    // With no child IDs to look up, a null root is the only case bind checks. It is reported as a
    // NullPointerException naming the parameter, while a root that is not a LinearLayout fails at
    // the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MineActivityMessageCenterNewBinding((LinearLayout) rootView);
  }
}
