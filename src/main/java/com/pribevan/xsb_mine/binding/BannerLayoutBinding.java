/*
 * Binds the banner section layout: a Banner widget plus two RoundTextViews, one for the title and
 * one for "more", inside a ConstraintLayout root. Inflate creates the tree from its layout
 * resource and passes it to bind. Bind finds the three children in a fixed order and builds the
 * holder, or reports the first ID it could not find.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.widget.banner.Banner;

public final class BannerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RoundTextView titleText;

  @NonNull
  public final RoundTextView moreText;

  private BannerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull RoundTextView titleText, @NonNull RoundTextView moreText) {
    this.rootView = rootView;
    this.banner = banner;
    this.titleText = titleText;
    this.moreText = moreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The Banner field is read from R.id.banner1, the title from R.id.bannerTitle and the more
      // text from R.id.hasMore. Because IDs and field names differ, search the layout by these IDs
      // when editing it.
      id = R.id.banner1;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bannerTitle;
      RoundTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.hasMore;
      RoundTextView moreText = rootView.findViewById(id);
      if (moreText == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views, so the holder never carries a
      // missing child.
      return new BannerLayoutBinding((ConstraintLayout) rootView, banner, titleText, moreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
