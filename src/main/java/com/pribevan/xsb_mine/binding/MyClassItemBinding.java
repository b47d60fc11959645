/*
 * Binds the class item layout: a ConstraintLayout root holding an ImageFilterView cover and three
 * RoundTextViews for course count, student number and title. Inflate creates the views from the
 * layout resource. Bind finds the four children in order and either builds the holder or throws a
 * NullPointerException naming the first missing ID.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;

public final class MyClassItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ImageFilterView comes from the ConstraintLayout utils package, so the layout's cover view must
   * be that class or a subclass for the typed lookup to succeed.
   */
  @NonNull
  public final ImageFilterView coverImage;

  @NonNull
  public final RoundTextView courseCountText;

  @NonNull
  public final RoundTextView studentNumberText;

  @NonNull
  public final RoundTextView titleText;

  /**
   * The three RoundTextView parameters share a type. Their order here and in bind's constructor
   * call must agree, or the fields silently get swapped views.
   */
  private MyClassItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView coverImage, @NonNull RoundTextView courseCountText,
      @NonNull RoundTextView studentNumberText, @NonNull RoundTextView titleText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.courseCountText = courseCountText;
    this.studentNumberText = studentNumberText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyClassItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyClassItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xsb_mine_rv_item_my_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyClassItemBinding bind(@NonNull View rootView) {
    int id;
    // If tv_student_number is missing, iv_cover and tv_course_count resolve first, id becomes
    // R.id.tv_student_number, and the break sends control to the error lines below.
    missingId: {
      id = R.id.iv_cover;
      ImageFilterView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.tv_course_count;
      RoundTextView courseCountText = rootView.findViewById(id);
      if (courseCountText == null) {
        break missingId;
      }

      id = R.id.tv_student_number;
      RoundTextView studentNumberText = rootView.findViewById(id);
      if (studentNumberText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      RoundTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new MyClassItemBinding((ConstraintLayout) rootView, coverImage, courseCountText,
          studentNumberText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
