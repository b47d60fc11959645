/*
 * Binds the xsb_mine_item_viewpager_vip_grade layout, whose root is a CardView, to typed fields: a
 * ConstraintLayout Group, two CircleImageViews, a ProgressBar and seven RoundTextViews. Either
 * inflate overload creates the tree with attachToRoot false and passes it to bind. bind checks the
 * eleven ids one by one and constructs the binding only if all are present. Otherwise it throws
 * NullPointerException naming the first missing id.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;

public final class VipGradeItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A ConstraintLayout Group draws nothing itself; its visibility applies to the views it
   * references, so one call on this field shows or hides that whole set.
   */
  @NonNull
  public final Group groupCurrent;

  @NonNull
  public final CircleImageView imgGrade;

  @NonNull
  public final CircleImageView imgGradeBg;

  @NonNull
  public final ProgressBar pbGrade;

  @NonNull
  public final RoundTextView rtvCurrentStatus;

  @NonNull
  public final RoundTextView rtvGrade;

  @NonNull
  public final RoundTextView rtvGradeName;

  @NonNull
  public final RoundTextView rtvGradeRight;

  @NonNull
  public final RoundTextView rtvGradeStatus;

  @NonNull
  public final RoundTextView rtvGradeValue;

  @NonNull
  public final RoundTextView rtvLeftGrade;

  private VipGradeItemBinding(@NonNull CardView rootView, @NonNull Group groupCurrent,
      @NonNull CircleImageView imgGrade, @NonNull CircleImageView imgGradeBg,
      @NonNull ProgressBar pbGrade, @NonNull RoundTextView rtvCurrentStatus,
      @NonNull RoundTextView rtvGrade, @NonNull RoundTextView rtvGradeName,
      @NonNull RoundTextView rtvGradeRight, @NonNull RoundTextView rtvGradeStatus,
      @NonNull RoundTextView rtvGradeValue, @NonNull RoundTextView rtvLeftGrade) {
    this.rootView = rootView;
    this.groupCurrent = groupCurrent;
    this.imgGrade = imgGrade;
    this.imgGradeBg = imgGradeBg;
    this.pbGrade = pbGrade;
    this.rtvCurrentStatus = rtvCurrentStatus;
    this.rtvGrade = rtvGrade;
    this.rtvGradeName = rtvGradeName;
    this.rtvGradeRight = rtvGradeRight;
    this.rtvGradeStatus = rtvGradeStatus;
    this.rtvGradeValue = rtvGradeValue;
    this.rtvLeftGrade = rtvLeftGrade;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VipGradeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipGradeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the addView call does the attaching and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.xsb_mine_item_viewpager_vip_grade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipGradeItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids are checked in this order, and id is set before each findViewById, so the first null
    // leaves id on the failing view. Example: if rtvGradeName is missing, the six lookups before
    // it succeed, the break leaves id at R.id.rtvGradeName, and the exception message ends with
    // that id's resource name.
    missingId: {
      id = R.id.groupCurrent;
      Group groupCurrent = rootView.findViewById(id);
      if (groupCurrent == null) {
        break missingId;
      }

      id = R.id.imgGrade;
      CircleImageView imgGrade = rootView.findViewById(id);
      if (imgGrade == null) {
        break missingId;
      }

      id = R.id.imgGradeBg;
      CircleImageView imgGradeBg = rootView.findViewById(id);
      if (imgGradeBg == null) {
        break missingId;
      }

      id = R.id.pbGrade;
      ProgressBar pbGrade = rootView.findViewById(id);
      if (pbGrade == null) {
        break missingId;
      }

      id = R.id.rtvCurrentStatus;
      RoundTextView rtvCurrentStatus = rootView.findViewById(id);
      if (rtvCurrentStatus == null) {
        break missingId;
      }

      id = R.id.rtvGrade;
      RoundTextView rtvGrade = rootView.findViewById(id);
      if (rtvGrade == null) {
        break missingId;
      }

      id = R.id.rtvGradeName;
      RoundTextView rtvGradeName = rootView.findViewById(id);
      if (rtvGradeName == null) {
        break missingId;
      }

      id = R.id.rtvGradeRight;
      RoundTextView rtvGradeRight = rootView.findViewById(id);
      if (rtvGradeRight == null) {
        break missingId;
      }

      id = R.id.rtvGradeStatus;
      RoundTextView rtvGradeStatus = rootView.findViewById(id);
      if (rtvGradeStatus == null) {
        break missingId;
      }

      id = R.id.rtvGradeValue;
      RoundTextView rtvGradeValue = rootView.findViewById(id);
      if (rtvGradeValue == null) {
        break missingId;
      }

      id = R.id.rtvLeftGrade;
      RoundTextView rtvLeftGrade = rootView.findViewById(id);
      if (rtvLeftGrade == null) {
        break missingId;
      }

      // Reached only when all eleven views were found. The root cast throws ClassCastException if
      // the root is not a CardView. Because the cast comes after the lookups, a missing id is
      // reported before a wrong root type.
      return new VipGradeItemBinding((CardView) rootView, groupCurrent, imgGrade, imgGradeBg,
          pbGrade, rtvCurrentStatus, rtvGrade, rtvGradeName, rtvGradeRight, rtvGradeStatus,
          rtvGradeValue, rtvLeftGrade);
    }
    // Runs only after a break, turning the stored id into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
