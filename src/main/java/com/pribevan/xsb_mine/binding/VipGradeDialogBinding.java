/*
 * Binds the VIP grade dialog layout: a LinearLayout root containing a close image, a FrameLayout
 * popup container, a second image and a message text view. inflate passes the inflated root to
 * bind. bind looks up close, fl_popupLayout, imgUse and rtvMessage in that order and builds the
 * holder only when all four are found. The first missing id stops binding and becomes part of a
 * NullPointerException message.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;

public final class VipGradeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final FrameLayout popupLayout;

  @NonNull
  public final ImageView useImage;

  @NonNull
  public final RoundTextView message;

  private VipGradeDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeView,
      @NonNull FrameLayout popupLayout, @NonNull ImageView useImage,
      @NonNull RoundTextView message) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.popupLayout = popupLayout;
    this.useImage = useImage;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipGradeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipGradeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps the dialog root, not the parent, as
    // the object that bind checks and getRoot returns.
    View root = inflater.inflate(R.layout.xsb_mine_dialog_vip_grade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipGradeDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // A lookup returning a view of the wrong class fails with ClassCastException at the
      // assignment, not with the missing-id error.
      id = R.id.close;
      ImageView closeView = rootView.findViewById(id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.fl_popupLayout;
      FrameLayout popupLayout = rootView.findViewById(id);
      if (popupLayout == null) {
        break missingId;
      }

      id = R.id.imgUse;
      ImageView useImage = rootView.findViewById(id);
      if (useImage == null) {
        break missingId;
      }

      id = R.id.rtvMessage;
      RoundTextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      return new VipGradeDialogBinding((LinearLayout) rootView, closeView, popupLayout, useImage,
          message);
    }
    // For example, if only imgUse is absent, id still holds R.id.imgUse here and the message ends
    // with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
