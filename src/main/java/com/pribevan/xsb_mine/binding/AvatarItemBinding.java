/*
 * Wraps the avatar item layout, holding typed references to its root LinearLayout, a circular
 * image, an inner LinearLayout and a border view. Either inflate overload builds the view tree and
 * hands it to bind. Bind looks up each child by ID and either constructs the holder or throws if a
 * child is absent.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.CircleImageView;
import com.pribevan.xsb_mine.R;

/**
 * Instances come only from bind, so every public field is non-null once a binding exists.
 */
public final class AvatarItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final LinearLayout avatarLayout;

  @NonNull
  public final View borderView;

  private AvatarItemBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatarImage,
      @NonNull LinearLayout avatarLayout, @NonNull View borderView) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.avatarLayout = avatarLayout;
    this.borderView = borderView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from the
    // parent without adding the view. The view is added below only when asked, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.xsb_mine_adapter_avatar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding the first
    // absent view in check order.
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.ll_avatar;
      LinearLayout avatarLayout = rootView.findViewById(id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.v_border;
      View borderView = rootView.findViewById(id);
      if (borderView == null) {
        break missingId;
      }

      return new AvatarItemBinding((LinearLayout) rootView, avatarImage, avatarLayout, borderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
