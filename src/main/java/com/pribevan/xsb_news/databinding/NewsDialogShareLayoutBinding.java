/*
 * Binds the views of the news_dialog_share_layout resource to typed final fields so callers can
 * reach them without their own lookups. Callers get an instance from either inflate overload,
 * which inflates and then calls bind, or from bind on a root they already have. bind looks up each
 * required child by id in a fixed order and builds the holder only when all are found. The first
 * missing id ends the lookups with a NullPointerException that names that resource. The root must
 * be a FrameLayout, and it serves both as getRoot() and as flContent.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news.R;

public final class NewsDialogShareLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView bottomRecyclerView;

  @NonNull
  public final FrameLayout flContent;

  /**
   * It is declared as a plain View, so callers need a cast to use anything beyond View methods.
   */
  @NonNull
  public final View flShareCard;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgLeftChoose;

  @NonNull
  public final ImageView imgRightChoose;

  @NonNull
  public final ImageView imgShareCard;

  @NonNull
  public final LinearLayout llCardLeft;

  @NonNull
  public final LinearLayout llCardRight;

  @NonNull
  public final LinearLayout llShareCard;

  @NonNull
  public final RecyclerView topRecyclerView;

  @NonNull
  public final RoundTextView tvCancel;

  @NonNull
  public final RoundTextView tvShareLinkTypeFrom;

  @NonNull
  public final RoundTextView tvShareLinkTypeTitle;

  private NewsDialogShareLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView bottomRecyclerView, @NonNull FrameLayout flContent,
      @NonNull View flShareCard, @NonNull ImageView imgIcon, @NonNull ImageView imgLeftChoose,
      @NonNull ImageView imgRightChoose, @NonNull ImageView imgShareCard,
      @NonNull LinearLayout llCardLeft, @NonNull LinearLayout llCardRight,
      @NonNull LinearLayout llShareCard, @NonNull RecyclerView topRecyclerView,
      @NonNull RoundTextView tvCancel, @NonNull RoundTextView tvShareLinkTypeFrom,
      @NonNull RoundTextView tvShareLinkTypeTitle) {
    this.rootView = rootView;
    this.bottomRecyclerView = bottomRecyclerView;
    this.flContent = flContent;
    this.flShareCard = flShareCard;
    this.imgIcon = imgIcon;
    this.imgLeftChoose = imgLeftChoose;
    this.imgRightChoose = imgRightChoose;
    this.imgShareCard = imgShareCard;
    this.llCardLeft = llCardLeft;
    this.llCardRight = llCardRight;
    this.llShareCard = llShareCard;
    this.topRecyclerView = topRecyclerView;
    this.tvCancel = tvCancel;
    this.tvShareLinkTypeFrom = tvShareLinkTypeFrom;
    this.tvShareLinkTypeTitle = tvShareLinkTypeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDialogShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and nothing is attached, so the root's own layout_ attributes have no
    // container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDialogShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the parent, when given, only supplies layout
    // params for the root. Attaching is done by hand below, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.news_dialog_share_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a failed lookup throws with the view already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static NewsDialogShareLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // Lookups run in declaration order and any failure leaves the block at once. If several views
    // are missing, only the first is reported, for example bottomRecyclerView before fl_shareCard.
    missingId: {
      id = R.id.bottomRecyclerView;
      RecyclerView bottomRecyclerView = rootView.findViewById(id);
      if (bottomRecyclerView == null) {
        break missingId;
      }

      // There is no lookup here: the root is cast to FrameLayout, so a root of any other type
      // throws ClassCastException at this point rather than a missing-id error.
      FrameLayout flContent = (FrameLayout) rootView;

      id = R.id.fl_shareCard;
      View flShareCard = rootView.findViewById(id);
      if (flShareCard == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.img_leftChoose;
      ImageView imgLeftChoose = rootView.findViewById(id);
      if (imgLeftChoose == null) {
        break missingId;
      }

      id = R.id.img_rightChoose;
      ImageView imgRightChoose = rootView.findViewById(id);
      if (imgRightChoose == null) {
        break missingId;
      }

      id = R.id.img_shareCard;
      ImageView imgShareCard = rootView.findViewById(id);
      if (imgShareCard == null) {
        break missingId;
      }

      id = R.id.ll_cardLeft;
      LinearLayout llCardLeft = rootView.findViewById(id);
      if (llCardLeft == null) {
        break missingId;
      }

      id = R.id.ll_cardRight;
      LinearLayout llCardRight = rootView.findViewById(id);
      if (llCardRight == null) {
        break missingId;
      }

      id = R.id.ll_shareCard;
      LinearLayout llShareCard = rootView.findViewById(id);
      if (llShareCard == null) {
        break missingId;
      }

      id = R.id.topRecyclerView;
      RecyclerView topRecyclerView = rootView.findViewById(id);
      if (topRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      RoundTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_shareLinkTypeFrom;
      RoundTextView tvShareLinkTypeFrom = rootView.findViewById(id);
      if (tvShareLinkTypeFrom == null) {
        break missingId;
      }

      id = R.id.tv_shareLinkTypeTitle;
      RoundTextView tvShareLinkTypeTitle = rootView.findViewById(id);
      if (tvShareLinkTypeTitle == null) {
        break missingId;
      }

      // This is reached only when every findViewById returned non-null, so no field of the binding
      // is null.
      return new NewsDialogShareLayoutBinding((FrameLayout) rootView, bottomRecyclerView, flContent,
          flShareCard, imgIcon, imgLeftChoose, imgRightChoose, imgShareCard, llCardLeft, llCardRight,
          llShareCard, topRecyclerView, tvCancel, tvShareLinkTypeFrom, tvShareLinkTypeTitle);
    }
    // This turns the integer id left by the failed lookup into its package:type/entry resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
