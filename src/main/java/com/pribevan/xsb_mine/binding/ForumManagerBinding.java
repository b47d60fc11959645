/*
 * Binds the views of the xsb_mine_layout_forum_manager layout to typed fields. Both inflate
 * overloads lead to bind. bind casts the root to LinearLayout first, then requires three children
 * by id, and throws with the name of the first one it cannot find.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;

public final class ForumManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * The same object as root. bind assigns it by casting rootView rather than by looking it up, so
   * it can never be reported missing.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RoundTextView rtvForumCheck;

  @NonNull
  public final RoundTextView rtvForumPswSetting;

  @NonNull
  public final View viewForumManagerSpace;

  private ForumManagerBinding(@NonNull LinearLayout root, @NonNull LinearLayout layout,
      @NonNull RoundTextView rtvForumCheck, @NonNull RoundTextView rtvForumPswSetting,
      @NonNull View viewForumManagerSpace) {
    this.root = root;
    this.layout = layout;
    this.rtvForumCheck = rtvForumCheck;
    this.rtvForumPswSetting = rtvForumPswSetting;
    this.viewForumManagerSpace = viewForumManagerSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ForumManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. If attachToParent is true, parent must be
    // non-null for the addView call below.
    View root = inflater.inflate(R.layout.xsb_mine_layout_forum_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before the id checks.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.rtv_forum_check;
      RoundTextView rtvForumCheck = rootView.findViewById(id);
      if (rtvForumCheck == null) {
        break missingId;
      }

      id = R.id.rtv_forum_psw_setting;
      RoundTextView rtvForumPswSetting = rootView.findViewById(id);
      if (rtvForumPswSetting == null) {
        break missingId;
      }

      // Example: if both RoundTextViews are found but this id is absent, id stays
      // R.id.viewForumManagerSpace when the block is left, and the exception names it.
      id = R.id.viewForumManagerSpace;
      // The local is declared as a plain View, so any view class carrying this id is accepted
      // without a class check.
      View viewForumManagerSpace = rootView.findViewById(id);
      if (viewForumManagerSpace == null) {
        break missingId;
      }

      return new ForumManagerBinding((LinearLayout) rootView, layout, rtvForumCheck,
          rtvForumPswSetting, viewForumManagerSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
