/*
 * Binds the vip-mall view: a FrameLayout root holding two CircleImageViews, two LinearLayouts and
 * two RoundTextViews for top and bottom text. inflate produces the tree and hands it to bind. bind
 * resolves the six children by id in a fixed order and returns one instance with all of them set,
 * or throws naming the first id that found nothing.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;

public final class VipMallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final CircleImageView topImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final RoundTextView bottomText;

  @NonNull
  public final RoundTextView topText;

  private VipMallBinding(@NonNull FrameLayout rootView, @NonNull CircleImageView image,
      @NonNull CircleImageView topImage, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout rightLayout, @NonNull RoundTextView bottomText,
      @NonNull RoundTextView topText) {
    this.rootView = rootView;
    this.image = image;
    this.topImage = topImage;
    this.contentLayout = contentLayout;
    this.rightLayout = rightLayout;
    this.bottomText = bottomText;
    this.topText = topText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if non-null, only supplies layout params for the root; attachToParent true then
    // requires that parent to be non-null for addView.
    View root = inflater.inflate(R.layout.xsb_mine_view_vip_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipMallBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.civ_image;
      CircleImageView image = rootView.findViewById(id);
      if (image == null) {
        // A null at any step breaks to the throw with id unchanged. If civ_imageTop is absent, the
        // message names it and ll_content, llRightLayout and both text ids are never looked up.
        break missingId;
      }

      id = R.id.civ_imageTop;
      CircleImageView topImage = rootView.findViewById(id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.llRightLayout;
      LinearLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.rtv_bottomText;
      RoundTextView bottomText = rootView.findViewById(id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.rtv_topText;
      RoundTextView topText = rootView.findViewById(id);
      if (topText == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; a different root type throws ClassCastException only
      // after all six lookups have passed.
      return new VipMallBinding((FrameLayout) rootView, image, topImage, contentLayout, rightLayout,
          bottomText, topText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
