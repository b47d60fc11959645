/*
 * Binds the views of the xsb_mine_layout_comment_collection_message layout to typed public fields,
 * so callers reach each child without searching for it again. Both inflate overloads inflate the
 * layout and then pass the root to bind, and callers that already hold an inflated root can call
 * bind directly. bind looks up seventeen required children in a fixed order. It stops at the first
 * one that is absent and throws, naming that id. Otherwise it builds an instance whose final
 * fields keep the same views for its whole lifetime.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;

public final class CommentCollectionMessageBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts the incoming root to LinearLayout, so a root of any other
   * type fails with ClassCastException instead of the missing-view message.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ConstraintLayout flMessage;

  @NonNull
  public final FrameLayout flNotifyPoint;

  @NonNull
  public final ConstraintLayout flTongZhi;

  @NonNull
  public final LinearLayout llMenuBottomItem;

  /**
   * Filled from the view with id ll_zj_female_menu_item, not an id that matches this field's name,
   * so search the layout for that id when changing this view.
   */
  @NonNull
  public final LinearLayout llTorsaDexMenuItem;

  @NonNull
  public final RoundTextView rtvActivities;

  @NonNull
  public final RoundTextView rtvCollection;

  @NonNull
  public final RoundTextView rtvComment;

  @NonNull
  public final RoundTextView rtvHuoDong;

  @NonNull
  public final RoundTextView rtvMsg;

  @NonNull
  public final RoundTextView rtvQuestion;

  @NonNull
  public final RoundTextView rtvStudy;

  @NonNull
  public final RoundTextView rtvTongZhi;

  @NonNull
  public final RoundTextView rtvZiXun;

  @NonNull
  public final RoundTextView tvNotifyPoint;

  @NonNull
  public final RoundTextView tvPoint;

  @NonNull
  public final FrameLayout vMessageUnread;

  /**
   * Private, so instances come only from bind, which has already rejected every null lookup. It
   * only stores references and performs no checks of its own.
   */
  private CommentCollectionMessageBinding(@NonNull LinearLayout root,
      @NonNull ConstraintLayout flMessage, @NonNull FrameLayout flNotifyPoint,
      @NonNull ConstraintLayout flTongZhi, @NonNull LinearLayout llMenuBottomItem,
      @NonNull LinearLayout llTorsaDexMenuItem, @NonNull RoundTextView rtvActivities,
      @NonNull RoundTextView rtvCollection, @NonNull RoundTextView rtvComment,
      @NonNull RoundTextView rtvHuoDong, @NonNull RoundTextView rtvMsg,
      @NonNull RoundTextView rtvQuestion, @NonNull RoundTextView rtvStudy,
      @NonNull RoundTextView rtvTongZhi, @NonNull RoundTextView rtvZiXun,
      @NonNull RoundTextView tvNotifyPoint, @NonNull RoundTextView tvPoint,
      @NonNull FrameLayout vMessageUnread) {
    this.root = root;
    this.flMessage = flMessage;
    this.flNotifyPoint = flNotifyPoint;
    this.flTongZhi = flTongZhi;
    this.llMenuBottomItem = llMenuBottomItem;
    this.llTorsaDexMenuItem = llTorsaDexMenuItem;
    this.rtvActivities = rtvActivities;
    this.rtvCollection = rtvCollection;
    this.rtvComment = rtvComment;
    this.rtvHuoDong = rtvHuoDong;
    this.rtvMsg = rtvMsg;
    this.rtvQuestion = rtvQuestion;
    this.rtvStudy = rtvStudy;
    this.rtvTongZhi = rtvTongZhi;
    this.rtvZiXun = rtvZiXun;
    this.tvNotifyPoint = tvNotifyPoint;
    this.tvPoint = tvPoint;
    this.vMessageUnread = vMessageUnread;
  }

  /**
   * Returns the exact object bind received. When inflate was called without attaching, this is the
   * view the caller still has to place in a hierarchy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CommentCollectionMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater builds no layout params for the root, so its layout_width
    // and layout_height take effect only once a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentCollectionMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attaching is
    // left false and done below so that the returned view is always the layout root. With
    // attachToRoot true, the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.xsb_mine_layout_comment_collection_message, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentCollectionMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.fl_message;
      // findViewById casts its result to the declared local type. A view that has the right id but
      // a different class throws ClassCastException rather than being reported as missing.
      ConstraintLayout flMessage = rootView.findViewById(id);
      // Example: if only rtv_comment is absent, the seven lookups before it succeed, id holds
      // R.id.rtv_comment when the block is left, and the exception message ends with that
      // resource's name.
      if (flMessage == null) {
        break missingId;
      }

      id = R.id.fl_notify_point;
      FrameLayout flNotifyPoint = rootView.findViewById(id);
      if (flNotifyPoint == null) {
        break missingId;
      }

      id = R.id.fl_tongZhi;
      ConstraintLayout flTongZhi = rootView.findViewById(id);
      if (flTongZhi == null) {
        break missingId;
      }

      id = R.id.ll_menuBottom_item;
      LinearLayout llMenuBottomItem = rootView.findViewById(id);
      if (llMenuBottomItem == null) {
        break missingId;
      }

      id = R.id.ll_zj_female_menu_item;
      LinearLayout llTorsaDexMenuItem = rootView.findViewById(id);
      if (llTorsaDexMenuItem == null) {
        break missingId;
      }

      id = R.id.rtv_activities;
      RoundTextView rtvActivities = rootView.findViewById(id);
      if (rtvActivities == null) {
        break missingId;
      }

      id = R.id.rtv_collection;
      RoundTextView rtvCollection = rootView.findViewById(id);
      if (rtvCollection == null) {
        break missingId;
      }

      id = R.id.rtv_comment;
      RoundTextView rtvComment = rootView.findViewById(id);
      if (rtvComment == null) {
        break missingId;
      }

      id = R.id.rtv_huoDong;
      RoundTextView rtvHuoDong = rootView.findViewById(id);
      if (rtvHuoDong == null) {
        break missingId;
      }

      id = R.id.rtv_msg;
      RoundTextView rtvMsg = rootView.findViewById(id);
      if (rtvMsg == null) {
        break missingId;
      }

      id = R.id.rtv_question;
      RoundTextView rtvQuestion = rootView.findViewById(id);
      if (rtvQuestion == null) {
        break missingId;
      }

      id = R.id.rtv_study;
      RoundTextView rtvStudy = rootView.findViewById(id);
      if (rtvStudy == null) {
        break missingId;
      }

      id = R.id.rtv_tongZhi;
      RoundTextView rtvTongZhi = rootView.findViewById(id);
      if (rtvTongZhi == null) {
        break missingId;
      }

      id = R.id.rtv_ziXun;
      RoundTextView rtvZiXun = rootView.findViewById(id);
      if (rtvZiXun == null) {
        break missingId;
      }

      id = R.id.tv_notify_point;
      RoundTextView tvNotifyPoint = rootView.findViewById(id);
      if (tvNotifyPoint == null) {
        break missingId;
      }

      id = R.id.tv_point;
      RoundTextView tvPoint = rootView.findViewById(id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.v_message_unread;
      FrameLayout vMessageUnread = rootView.findViewById(id);
      if (vMessageUnread == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null. The cast of rootView runs only
      // here, after every id check has passed.
      return new CommentCollectionMessageBinding((LinearLayout) rootView, flMessage, flNotifyPoint,
          flTongZhi, llMenuBottomItem, llTorsaDexMenuItem, rtvActivities, rtvCollection, rtvComment,
          rtvHuoDong, rtvMsg, rtvQuestion, rtvStudy, rtvTongZhi, rtvZiXun, tvNotifyPoint, tvPoint,
          vMessageUnread);
    }
    // Turns the numeric id into its full resource name, in package:type/name form, so the message
    // shows which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
