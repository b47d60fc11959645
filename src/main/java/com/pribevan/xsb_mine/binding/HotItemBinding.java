/*
 * Binds the hot-item layout: a ConstraintLayout root holding a red-point image, top and bottom
 * dividers, a Space and three RoundTextViews for title, description and time. inflate creates the
 * tree, optionally adds it to a parent, then calls bind. bind fetches the seven children by id in
 * a fixed order. It either returns a binding with all of them set or throws, naming the first id
 * it could not find.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;

public final class HotItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView redPointImage;

  /**
   * bottomDivider and topDivider are typed as plain View, so code using them gets only View
   * methods unless it casts.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View topDivider;

  @NonNull
  public final Space spacer;

  @NonNull
  public final RoundTextView descText;

  @NonNull
  public final RoundTextView timeText;

  @NonNull
  public final RoundTextView titleText;

  private HotItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView redPointImage, @NonNull View bottomDivider, @NonNull View topDivider,
      @NonNull Space spacer, @NonNull RoundTextView descText, @NonNull RoundTextView timeText,
      @NonNull RoundTextView titleText) {
    this.rootView = rootView;
    this.redPointImage = redPointImage;
    this.bottomDivider = bottomDivider;
    this.topDivider = topDivider;
    this.spacer = spacer;
    this.descText = descText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lends layout params to the root without attaching it; attachToParent true
    // then needs that parent to be non-null for addView.
    View root = inflater.inflate(R.layout.xsb_mine_item_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.civ_red_point;
      CircleImageView redPointImage = rootView.findViewById(id);
      // The checks run in order from civ_red_point to tv_hot_title. On the first null the break
      // skips every later lookup, so a layout missing both space and tv_hot_time reports only
      // space.
      if (redPointImage == null) {
        break missingId;
      }

      id = R.id.divider_bottom;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View topDivider = rootView.findViewById(id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.space;
      Space spacer = rootView.findViewById(id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.tv_hot_des;
      RoundTextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_hot_time;
      RoundTextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_hot_title;
      RoundTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; any other root type throws
      // ClassCastException after all seven lookups have passed.
      return new HotItemBinding((ConstraintLayout) rootView, redPointImage, bottomDivider, topDivider,
          spacer, descText, timeText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
