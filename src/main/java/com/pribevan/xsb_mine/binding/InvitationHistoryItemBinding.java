/*
 * Binds one invitation-history row: a RelativeLayout root with a left LinearLayout and three
 * RoundTextViews for nickname, phone and time. inflate produces the view tree and passes it to
 * bind. bind finds the four children by id and returns them in one instance, or throws a
 * NullPointerException naming the first absent id.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;

public final class InvitationHistoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final RoundTextView nicknameText;

  @NonNull
  public final RoundTextView phoneText;

  @NonNull
  public final RoundTextView timeText;

  private InvitationHistoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout leftLayout, @NonNull RoundTextView nicknameText,
      @NonNull RoundTextView phoneText, @NonNull RoundTextView timeText) {
    this.rootView = rootView;
    this.leftLayout = leftLayout;
    this.nicknameText = nicknameText;
    this.phoneText = phoneText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitationHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitationHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params for the root while attachToRoot false keeps it
    // detached; attachToParent true then requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.xsb_mine_adapter_invitation_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitationHistoryItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.ll_left;
      LinearLayout leftLayout = rootView.findViewById(id);
      // Lookups go ll_left, tv_nickname, tv_phone, tv_time, and any null breaks straight to the
      // throw. The message therefore always names the earliest missing view in that order, and
      // later ids are never looked up.
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      RoundTextView nicknameText = rootView.findViewById(id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      RoundTextView phoneText = rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      RoundTextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type fails here with
      // ClassCastException instead of the missing-view message.
      return new InvitationHistoryItemBinding((RelativeLayout) rootView, leftLayout, nicknameText,
          phoneText, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
