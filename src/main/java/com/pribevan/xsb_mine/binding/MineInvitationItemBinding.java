/*
 * Binds one row of the invitation list, a ConstraintLayout holding four RoundTextViews for a code,
 * a name, a subtitle and a time. inflate inflates the row and delegates to bind. bind resolves
 * tv_code, tv_invitationName, tv_subTitle and tv_time in order and constructs the holder only when
 * all are present. A missing view ends binding with a NullPointerException naming the first id
 * that failed.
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

public final class MineInvitationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView code;

  @NonNull
  public final RoundTextView invitationName;

  @NonNull
  public final RoundTextView subTitle;

  @NonNull
  public final RoundTextView time;

  /**
   * Private, so instances only come from bind, which guarantees every argument was found.
   */
  private MineInvitationItemBinding(@NonNull ConstraintLayout rootView, @NonNull RoundTextView code,
      @NonNull RoundTextView invitationName, @NonNull RoundTextView subTitle,
      @NonNull RoundTextView time) {
    this.rootView = rootView;
    this.code = code;
    this.invitationName = invitationName;
    this.subTitle = subTitle;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineInvitationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineInvitationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never lets the inflater attach. Calling addView afterwards keeps root as the bound
    // view, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.xsb_mine_item_mine_invitation_me_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineInvitationItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_code;
      RoundTextView code = rootView.findViewById(id);
      if (code == null) {
        break missingId;
      }

      id = R.id.tv_invitationName;
      RoundTextView invitationName = rootView.findViewById(id);
      if (invitationName == null) {
        break missingId;
      }

      id = R.id.tv_subTitle;
      RoundTextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      RoundTextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here, not the missing-id NullPointerException.
      return new MineInvitationItemBinding((ConstraintLayout) rootView, code, invitationName,
          subTitle, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
