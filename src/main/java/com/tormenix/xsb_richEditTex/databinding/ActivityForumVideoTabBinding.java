/*
 * View binding with one required child: inflate inflates activity_forum_video_tab, adds it to
 * parent when asked, and bind looks up flVideoParent, throwing with its resource name if it is
 * absent.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;

/**
 * Binds the views of activity_forum_video_tab, the host of the forum video pager.
 */
public final class ActivityForumVideoTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flVideoParent;

  private ActivityForumVideoTabBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flVideoParent) {
    this.rootView = rootView;
    this.flVideoParent = flVideoParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForumVideoTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForumVideoTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the root keeps parent's layout params; a true flag
    // with a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_forum_video_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForumVideoTabBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits early on a missing view, leaving id at the one that failed.
    missingId: {
      id = R.id.flVideoParent;
      FrameLayout flVideoParent = rootView.findViewById(id);
      if (flVideoParent == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout's root element must be one.
      return new ActivityForumVideoTabBinding((FrameLayout) rootView, flVideoParent);
    }
    // Gives the message the full resource name, ending in id/flVideoParent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
