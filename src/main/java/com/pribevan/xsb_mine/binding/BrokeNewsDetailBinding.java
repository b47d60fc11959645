/*
 * Binds the detail item layout: a FrameLayout root holding two CircleImageView children, one for
 * the image and one for a video icon. Inflate builds the tree from its layout resource. Bind
 * resolves both children by ID and either returns the holder or throws with the name of the
 * missing ID.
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
import com.pribevan.xsb_mine.R;

public final class BrokeNewsDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final CircleImageView videoIcon;

  /**
   * Private, so bind is the single way to get an instance, and its checks always run first.
   */
  private BrokeNewsDetailBinding(@NonNull FrameLayout rootView, @NonNull CircleImageView image,
      @NonNull CircleImageView videoIcon) {
    this.rootView = rootView;
    this.image = image;
    this.videoIcon = videoIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrokeNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrokeNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xsb_mine_item_broke_news_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrokeNewsDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // civ_img is checked before civ_videoIcon, so when both are missing the message names
      // civ_img.
      id = R.id.civ_img;
      CircleImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.civ_videoIcon;
      CircleImageView videoIcon = rootView.findViewById(id);
      if (videoIcon == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException instead of the
      // missing-view error.
      return new BrokeNewsDetailBinding((FrameLayout) rootView, image, videoIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
