/*
 * Keeps typed references to the views of the live room top layout, so callers can reach each child
 * without their own lookups. The inflate overloads build the view tree and hand it to bind. bind
 * looks up every child by id and either builds the binding or throws, naming the first id it could
 * not find. Once built, every public field is non-null and never reassigned, and getRoot returns
 * the tree's root layout.
 */
package com.pribevan.xsb_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zhpan.bannerview.BannerViewPager;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_live.R;

/**
 * Each public field holds the child view whose id has the same name in the layout.
 */
public final class ActivityLiveRoomTopViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RoundTextView comment;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final BannerViewPager left;

  @NonNull
  public final ImageView leftX;

  @NonNull
  public final RoundTextView like;

  @NonNull
  public final ImageFilterView liveIcon;

  @NonNull
  public final RoundTextView liveState;

  @NonNull
  public final RoundTextView liveTitle;

  @NonNull
  public final RoundTextView look;

  @NonNull
  public final RoundTextView share;

  @NonNull
  public final RoundTextView summaryState;

  /**
   * The constructor is private and is reached only through bind, which has already checked every
   * argument for null; that check is what lets each field carry NonNull.
   */
  private ActivityLiveRoomTopViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull RoundTextView comment, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageView imageView2, @NonNull BannerViewPager left, @NonNull ImageView leftX,
      @NonNull RoundTextView like, @NonNull ImageFilterView liveIcon,
      @NonNull RoundTextView liveState, @NonNull RoundTextView liveTitle,
      @NonNull RoundTextView look, @NonNull RoundTextView share,
      @NonNull RoundTextView summaryState) {
    this.rootView = rootView;
    this.close = close;
    this.comment = comment;
    this.constraintLayout = constraintLayout;
    this.imageView2 = imageView2;
    this.left = left;
    this.leftX = leftX;
    this.like = like;
    this.liveIcon = liveIcon;
    this.liveState = liveState;
    this.liveTitle = liveTitle;
    this.look = look;
    this.share = share;
    this.summaryState = summaryState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveRoomTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params come from no parent and the root stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveRoomTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built from it; attaching is left
    // to the step below, which is why false is passed here.
    View root = inflater.inflate(R.layout.activity_live_room_top_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveRoomTopViewBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id of
    // the view that was missing.
    int id;
    // The lookups run in a fixed order and stop at the first absent view; if close is found but
    // comment is not, the break leaves id equal to R.id.comment and nothing after it is looked up.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.comment;
      RoundTextView comment = rootView.findViewById(id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.left;
      BannerViewPager left = rootView.findViewById(id);
      if (left == null) {
        break missingId;
      }

      id = R.id.leftX;
      ImageView leftX = rootView.findViewById(id);
      if (leftX == null) {
        break missingId;
      }

      id = R.id.like;
      RoundTextView like = rootView.findViewById(id);
      if (like == null) {
        break missingId;
      }

      id = R.id.liveIcon;
      ImageFilterView liveIcon = rootView.findViewById(id);
      if (liveIcon == null) {
        break missingId;
      }

      id = R.id.liveState;
      RoundTextView liveState = rootView.findViewById(id);
      if (liveState == null) {
        break missingId;
      }

      id = R.id.liveTitle;
      RoundTextView liveTitle = rootView.findViewById(id);
      if (liveTitle == null) {
        break missingId;
      }

      id = R.id.look;
      RoundTextView look = rootView.findViewById(id);
      if (look == null) {
        break missingId;
      }

      id = R.id.share;
      RoundTextView share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = R.id.summaryState;
      RoundTextView summaryState = rootView.findViewById(id);
      if (summaryState == null) {
        break missingId;
      }

      // This line is reached only when all thirteen lookups succeeded, and the cast throws
      // ClassCastException if the given root is not a ConstraintLayout.
      return new ActivityLiveRoomTopViewBinding((ConstraintLayout) rootView, close, comment,
          constraintLayout, imageView2, left, leftX, like, liveIcon, liveState, liveTitle, look,
          share, summaryState);
    }
    // Converts the numeric id into its resource name, so the exception message names the missing
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
