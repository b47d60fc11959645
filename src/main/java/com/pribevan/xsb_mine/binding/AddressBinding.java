/*
 * Wraps the address layout's root LinearLayout and its three ItemLayout rows, so callers reach the
 * rows through fields instead of repeated lookups. Both inflate overloads build the view tree and
 * pass it to bind. bind resolves each row by id and either returns an instance with every field
 * set or throws, so no field is left null.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.item.ItemLayout;
import com.pribevan.xsb_mine.R;

public final class AddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemLayout addressItem;

  @NonNull
  public final ItemLayout nameItem;

  @NonNull
  public final ItemLayout phoneItem;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private AddressBinding(@NonNull LinearLayout rootView, @NonNull ItemLayout addressItem,
      @NonNull ItemLayout nameItem, @NonNull ItemLayout phoneItem) {
    this.rootView = rootView;
    this.addressItem = addressItem;
    this.nameItem = nameItem;
    this.phoneItem = phoneItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent only supplies layout params for the root;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.xsb_mine_activity_address, parent, false);
    // Passing true requires a non-null parent, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.item_address;
      ItemLayout addressItem = rootView.findViewById(id);
      // The break jumps past the return to the shared throw with id still naming this view, so a
      // missing address row reports item_address even if later rows are also absent.
      if (addressItem == null) {
        break missingId;
      }

      id = R.id.item_name;
      ItemLayout nameItem = rootView.findViewById(id);
      if (nameItem == null) {
        break missingId;
      }

      id = R.id.item_phone;
      ItemLayout phoneItem = rootView.findViewById(id);
      if (phoneItem == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException rather than the missing-view message.
      return new AddressBinding((LinearLayout) rootView, addressItem, nameItem, phoneItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
