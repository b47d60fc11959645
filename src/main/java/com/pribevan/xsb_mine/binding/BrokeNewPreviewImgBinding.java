/*
 * Gives typed access to the single-image preview layout, whose FrameLayout root holds one
 * PhotoView. inflate inflates the layout and delegates to bind, which resolves the photo view by
 * id. bind returns a holder whose rootView and contentLayout fields are the same FrameLayout. A
 * missing photo view ends in a NullPointerException naming its resource.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.photoview.PhotoView;
import com.pribevan.xsb_mine.R;

public final class BrokeNewPreviewImgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final PhotoView photoView;

  private BrokeNewPreviewImgBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrokeNewPreviewImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrokeNewPreviewImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still lets the parent supply layout params. The
    // root is added by hand afterwards so that bind receives the root itself.
    View root = inflater.inflate(R.layout.xsb_mine_activity_broke_new_preview_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrokeNewPreviewImgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.pv_view;
      PhotoView photoView = rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      return new BrokeNewPreviewImgBinding(root, root, photoView);
    }
    // getResourceName turns the integer id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
