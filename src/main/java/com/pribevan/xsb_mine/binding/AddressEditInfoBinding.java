/*
 * Exposes the edit-info layout's root LinearLayout and its single RoundEditTextView. inflate
 * builds the tree and passes it to bind, which looks the edit text up by id and throws a
 * NullPointerException naming ret_info when it is absent.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundEditTextView;
import com.pribevan.xsb_mine.R;

public final class AddressEditInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundEditTextView infoEditText;

  private AddressEditInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RoundEditTextView infoEditText) {
    this.rootView = rootView;
    this.infoEditText = infoEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressEditInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; the view joins parent below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.xsb_mine_activity_address_edit_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressEditInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.ret_info;
      RoundEditTextView infoEditText = rootView.findViewById(id);
      if (infoEditText == null) {
        break missingId;
      }

      // Reached only after the lookup succeeded; the cast expects the root to be a LinearLayout
      // and throws ClassCastException otherwise.
      return new AddressEditInfoBinding((LinearLayout) rootView, infoEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
