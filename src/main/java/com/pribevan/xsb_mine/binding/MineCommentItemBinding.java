/*
 * Binds one comment row of the message notification list: a LinearLayout root with a header image,
 * an ImgTextLayout, a right-hand LinearLayout, five RoundTextViews and a ViewStub. inflate
 * inflates the row and hands it to bind. bind finds all nine children in a fixed order and returns
 * a holder whose fields are all non-null. If any lookup fails, bind stops at that point and throws
 * a NullPointerException with the resource name of the missing id. The root is cast to
 * LinearLayout only after every lookup succeeds.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.item.ImgTextLayout;
import com.pribevan.xsb_mine.R;

public final class MineCommentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView civHeader;

  @NonNull
  public final ImgTextLayout itlZan;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final RoundTextView rtvDel;

  @NonNull
  public final RoundTextView rtvIsJingXuan;

  @NonNull
  public final RoundTextView rtvName;

  @NonNull
  public final RoundTextView rtvReplay;

  @NonNull
  public final RoundTextView rtvTitle;

  /**
   * Holds the stub object itself. Once ViewStub.inflate runs, the stub removes itself from the
   * hierarchy, and this field still points at the detached stub.
   */
  @NonNull
  public final ViewStub vsComment;

  private MineCommentItemBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView civHeader,
      @NonNull ImgTextLayout itlZan, @NonNull LinearLayout llRight, @NonNull RoundTextView rtvDel,
      @NonNull RoundTextView rtvIsJingXuan, @NonNull RoundTextView rtvName,
      @NonNull RoundTextView rtvReplay, @NonNull RoundTextView rtvTitle,
      @NonNull ViewStub vsComment) {
    this.rootView = rootView;
    this.civHeader = civHeader;
    this.itlZan = itlZan;
    this.llRight = llRight;
    this.rtvDel = rtvDel;
    this.rtvIsJingXuan = rtvIsJingXuan;
    this.rtvName = rtvName;
    this.rtvReplay = rtvReplay;
    this.rtvTitle = rtvTitle;
    this.vsComment = vsComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the row layout params from that parent
    // without adding it.
    View root = inflater.inflate(R.layout.xsb_mine_item_message_notify_mine_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineCommentItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.civ_header;
      CircleImageView civHeader = rootView.findViewById(id);
      if (civHeader == null) {
        break missingId;
      }

      id = R.id.itl_zan;
      ImgTextLayout itlZan = rootView.findViewById(id);
      if (itlZan == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = rootView.findViewById(id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.rtv_del;
      RoundTextView rtvDel = rootView.findViewById(id);
      if (rtvDel == null) {
        break missingId;
      }

      id = R.id.rtv_isJingXuan;
      RoundTextView rtvIsJingXuan = rootView.findViewById(id);
      if (rtvIsJingXuan == null) {
        break missingId;
      }

      id = R.id.rtv_name;
      RoundTextView rtvName = rootView.findViewById(id);
      if (rtvName == null) {
        break missingId;
      }

      id = R.id.rtv_replay;
      RoundTextView rtvReplay = rootView.findViewById(id);
      if (rtvReplay == null) {
        break missingId;
      }

      id = R.id.rtv_title;
      RoundTextView rtvTitle = rootView.findViewById(id);
      if (rtvTitle == null) {
        break missingId;
      }

      // The stub is looked up like any other view, so bind must run on a row whose stub has not
      // been inflated yet. After inflation, vs_comment no longer resolves to a ViewStub and
      // binding fails.
      id = R.id.vs_comment;
      ViewStub vsComment = rootView.findViewById(id);
      if (vsComment == null) {
        break missingId;
      }

      // Worked case: a row missing rtv_del and rtv_title breaks at rtv_del, the fourth lookup, so
      // rtv_title is never checked.
      return new MineCommentItemBinding((LinearLayout) rootView, civHeader, itlZan, llRight,
          rtvDel, rtvIsJingXuan, rtvName, rtvReplay, rtvTitle, vsComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
