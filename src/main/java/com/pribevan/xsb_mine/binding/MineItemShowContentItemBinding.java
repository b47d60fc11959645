/*
 * Binds xsb_mine_item_show_content_item_layout, a layout that consists of a single RoundTextView.
 * bind casts the root once for contentView and again for the root field. Both therefore refer to
 * the same view, and no ID lookup takes place.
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

public final class MineItemShowContentItemBinding implements ViewBinding {
  @NonNull
  private final RoundTextView rootView;

  @NonNull
  public final RoundTextView contentView;

  private MineItemShowContentItemBinding(@NonNull RoundTextView rootView,
      @NonNull RoundTextView contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public RoundTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MineItemShowContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineItemShowContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built with the parent's layout params but left unattached; the code below
    // attaches it only when the flag is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.xsb_mine_item_show_content_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineItemShowContentItemBinding bind(@NonNull View rootView) {
    // A null root is the only case checked here. A root that is not a RoundTextView fails at the
    // cast below with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RoundTextView contentView = (RoundTextView) rootView;

    return new MineItemShowContentItemBinding((RoundTextView) rootView, contentView);
  }
}
