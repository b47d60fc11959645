/*
 * Binds a photo list adapter item: a FrameLayout root with a circular image and a duration text
 * view. inflate inflates the item and forwards it to bind, which casts the root first, then finds
 * iv_photo and tv_duration in that order. The resulting holder uses the root for both rootView and
 * contentLayout. A missing child causes a NullPointerException naming the first absent id.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;

public final class PhotoListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final CircleImageView photo;

  @NonNull
  public final RoundTextView duration;

  private PhotoListItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentLayout,
      @NonNull CircleImageView photo, @NonNull RoundTextView duration) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.photo = photo;
    this.duration = duration;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xsb_mine_adapter_photo_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Casting before the lookups means a non-FrameLayout root throws ClassCastException even
      // when both children exist.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.iv_photo;
      CircleImageView photo = rootView.findViewById(id);
      if (photo == null) {
        break missingId;
      }

      // Reached only when iv_photo was found, so a missing iv_photo is reported even if
      // tv_duration is also absent.
      id = R.id.tv_duration;
      RoundTextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      // root appears twice, so contentLayout and getRoot() return the same FrameLayout.
      return new PhotoListItemBinding(root, root, photo, duration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
