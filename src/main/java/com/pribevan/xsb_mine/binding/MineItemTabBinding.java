/*
 * Binds xsb_mine_item_tab_layout, whose whole content is one RoundTextView root. inflate creates
 * it, optionally attaches it, and passes it to bind. bind casts the root and exposes it both
 * through getRoot and as tabView, which are the same object.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;

public final class MineItemTabBinding implements ViewBinding {
  @NonNull
  private final RoundTextView rootView;

  @NonNull
  public final RoundTextView tabView;

  private MineItemTabBinding(@NonNull RoundTextView rootView, @NonNull RoundTextView tabView) {
    this.rootView = rootView;
    this.tabView = tabView;
  }

  @Override
  @NonNull
  public RoundTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MineItemTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params; the manual addView attaches the root when
    // asked, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.xsb_mine_item_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineItemTabBinding bind(@NonNull View rootView) {
    // bind performs no ID lookups, so the only checks are this null test and the RoundTextView
    // cast below, which throws ClassCastException for a root of another type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RoundTextView tabView = (RoundTextView) rootView;

    return new MineItemTabBinding((RoundTextView) rootView, tabView);
  }
}
