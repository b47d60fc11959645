/*
 * Holds the views of the video-error layout. inflate builds the view tree and hands it to bind.
 * bind looks up the continue button and the message text by id and wraps them, together with the
 * root, in one binding object. The root must be a LinearLayout because bind casts it. If a lookup
 * finds nothing, binding stops and throws with the resource name of the id that was not found.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.tormenix.xsb_richEditTex.R;

/**
 * Binds the views of layout_video_error, the message over a video that cannot play.
 */
public final class LayoutVideoErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextView rtvVideoContinue;

  @NonNull
  public final TextView tvVideoErrorMsg;

  private LayoutVideoErrorBinding(@NonNull LinearLayout rootView, @NonNull RoundTextView rtvVideoContinue, @NonNull TextView tvVideoErrorMsg) {
    this.rootView = rootView;
    this.rtvVideoContinue = rtvVideoContinue;
    this.tvVideoErrorMsg = tvVideoErrorMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the tree is built first. Attaching is then done by addView
    // only when asked, so a parent must be given whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_video_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoErrorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. Breaking out of this block therefore leaves id
    // naming the first view that was not found, and the throw below reports it.
    missingId: {
      id = R.id.rtvVideoContinue;
      RoundTextView rtvVideoContinue = rootView.findViewById(id);
      if (rtvVideoContinue == null) {
        break missingId;
      }

      id = R.id.tvVideoErrorMsg;
      TextView tvVideoErrorMsg = rootView.findViewById(id);
      if (tvVideoErrorMsg == null) {
        break missingId;
      }

      return new LayoutVideoErrorBinding((LinearLayout) rootView, rtvVideoContinue, tvVideoErrorMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
