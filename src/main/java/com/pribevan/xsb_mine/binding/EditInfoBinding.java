/*
 * Binds the edit-info layout: a rounded edit field plus a remark text view nested in its own
 * LinearLayout. Callers inflate through one of the inflate overloads, which defer to bind. bind
 * resolves et_content, ll_nickname_remark and nickname_remark in that order and constructs the
 * holder only when all three are found. Any missing one raises a NullPointerException naming it,
 * so fields are never null after construction.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundEditTextView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;

public final class EditInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundEditTextView contentEdit;

  /**
   * Bound separately from nicknameRemark even though both are looked up under the same root; bind
   * fails if either is absent.
   */
  @NonNull
  public final LinearLayout nicknameRemarkLayout;

  @NonNull
  public final RoundTextView nicknameRemark;

  private EditInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RoundEditTextView contentEdit, @NonNull LinearLayout nicknameRemarkLayout,
      @NonNull RoundTextView nicknameRemark) {
    this.rootView = rootView;
    this.contentEdit = contentEdit;
    this.nicknameRemarkLayout = nicknameRemarkLayout;
    this.nicknameRemark = nicknameRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xsb_mine_activity_edit_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Order matters only for the error. With et_content present and both remark ids missing, the
      // exception names ll_nickname_remark.
      id = R.id.et_content;
      RoundEditTextView contentEdit = rootView.findViewById(id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.ll_nickname_remark;
      LinearLayout nicknameRemarkLayout = rootView.findViewById(id);
      if (nicknameRemarkLayout == null) {
        break missingId;
      }

      id = R.id.nickname_remark;
      RoundTextView nicknameRemark = rootView.findViewById(id);
      if (nicknameRemark == null) {
        break missingId;
      }

      return new EditInfoBinding((LinearLayout) rootView, contentEdit, nicknameRemarkLayout,
          nicknameRemark);
    }
    // Reached only through a break, with id still holding the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
