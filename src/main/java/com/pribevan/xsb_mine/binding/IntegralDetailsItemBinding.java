/*
 * Binds the xsb_mine_adapter_integral_details_item layout, a LinearLayout wrapping one
 * ItemTwoLinesLayout, so an adapter reaches that row through a field. inflate ends in bind, which
 * throws NullPointerException if the item id is absent.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.item.ItemTwoLinesLayout;
import com.pribevan.xsb_mine.R;

/**
 * 页面：我的 > 积分详情<br/>
 *  类   型：布局
 */
public final class IntegralDetailsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * item 布局
   */
  @NonNull
  public final ItemTwoLinesLayout item;

  private IntegralDetailsItemBinding(@NonNull LinearLayout root,
      @NonNull ItemTwoLinesLayout item) {
    this.root = root;
    this.item = item;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static IntegralDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntegralDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the item root rather than parent. parent only
    // lends layout params, and attaching happens below only when asked.
    View root = inflater.inflate(R.layout.xsb_mine_adapter_integral_details_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntegralDetailsItemBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break leaves id as R.id.item, which the message below names.
    missingId: {
      id = R.id.item;
      ItemTwoLinesLayout item = (ItemTwoLinesLayout) rootView.findViewById(id);
      if (item == null) {
        break missingId;
      }

      // The root view must itself be a LinearLayout, or this throws ClassCastException.
      return new IntegralDetailsItemBinding((LinearLayout) rootView, item);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
