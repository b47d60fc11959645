/*
 * Binds a photo-browser page whose FrameLayout root holds a PhotoView and a video area made of two
 * FrameLayouts, a control ImageView and a VideoView. inflate builds the tree, optionally attaches
 * it, and calls bind. bind finds the five children by id in turn and either returns all of them in
 * one instance or throws a NullPointerException naming the first absent id.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.photoview.PhotoView;
import com.pribevan.xsb_mine.R;

public final class PhotoBrowserItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout videoLayout;

  @NonNull
  public final FrameLayout videoContentLayout;

  @NonNull
  public final ImageView controlImage;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final VideoView videoView;

  private PhotoBrowserItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout videoLayout, @NonNull FrameLayout videoContentLayout,
      @NonNull ImageView controlImage, @NonNull PhotoView photoView, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.videoLayout = videoLayout;
    this.videoContentLayout = videoContentLayout;
    this.controlImage = controlImage;
    this.photoView = photoView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoBrowserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoBrowserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout params while leaving
    // attachment to the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.xsb_mine_adapter_photo_browser_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoBrowserItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.fl_video;
      FrameLayout videoLayout = rootView.findViewById(id);
      // Lookup order is fl_video, fl_video_content, iv_control, photo, video. The first null
      // breaks out with id still set to that view, so a layout lacking only the VideoView reports
      // video after the other four lookups succeed.
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.fl_video_content;
      FrameLayout videoContentLayout = rootView.findViewById(id);
      if (videoContentLayout == null) {
        break missingId;
      }

      id = R.id.iv_control;
      ImageView controlImage = rootView.findViewById(id);
      if (controlImage == null) {
        break missingId;
      }

      id = R.id.photo;
      PhotoView photoView = rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.video;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException here
      // instead of the missing-view message.
      return new PhotoBrowserItemBinding((FrameLayout) rootView, videoLayout, videoContentLayout,
          controlImage, photoView, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
