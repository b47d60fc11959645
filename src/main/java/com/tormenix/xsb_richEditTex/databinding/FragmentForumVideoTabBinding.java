/*
 * Holds the views of a video tab: a FrameLayout root with a back ImageView, a LoadingView, a title
 * TextView and a ViewPager2. Both inflate overloads end in bind, which resolves imgBack,
 * loadingView, tvTitle and vpVideo in that order and throws on the first absent one. Other layouts
 * use the same ids imgBack, loadingView and tvTitle, and each of these names maps to one shared
 * R.id constant. Each binding still searches only within its own root.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pribevan.view.LoadingView;
import com.tormenix.xsb_richEditTex.R;

/**
 * Binds the views of fragment_forum_video_tab: the vertical pager of video posts, its back button and title.
 */
public final class FragmentForumVideoTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vpVideo;

  private FragmentForumVideoTabBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgBack, @NonNull LoadingView loadingView, @NonNull TextView tvTitle, @NonNull ViewPager2 vpVideo) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.loadingView = loadingView;
    this.tvTitle = tvTitle;
    this.vpVideo = vpVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForumVideoTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForumVideoTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the new FrameLayout rather than the parent, which bind requires.
    View root = inflater.inflate(R.layout.fragment_forum_video_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForumVideoTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // vpVideo must be a ViewPager2 in the layout; a view of another type with this id throws
      // ClassCastException at this assignment, because the generic result of findViewById is cast
      // to the declared type.
      id = R.id.vpVideo;
      ViewPager2 vpVideo = rootView.findViewById(id);
      if (vpVideo == null) {
        break missingId;
      }

      // All four checks have passed, so every field is non-null.
      return new FragmentForumVideoTabBinding((FrameLayout) rootView, imgBack, loadingView, tvTitle, vpVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
