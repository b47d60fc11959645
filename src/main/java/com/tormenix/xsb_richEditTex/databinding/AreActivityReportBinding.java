/*
 * Gives typed access to a report screen's root LinearLayout and to its EditText, RadioGroup and
 * TextView. The inflate overloads read R.layout.are_activity_report and pass the tree to bind.
 * bind looks up edtContent, rgRadioGroup and rtvReport in that order, and either constructs the
 * binding or throws naming the first missing view. The fields are public and final, so one binding
 * stays valid for the life of the view tree.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;

/**
 * Binds the views of are_activity_report: the report reasons, the extra text and the submit button.
 */
public final class AreActivityReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtContent;

  @NonNull
  public final RadioGroup rgRadioGroup;

  @NonNull
  public final TextView rtvReport;

  private AreActivityReportBinding(@NonNull LinearLayout rootView, @NonNull EditText edtContent, @NonNull RadioGroup rgRadioGroup, @NonNull TextView rtvReport) {
    this.rootView = rootView;
    this.edtContent = edtContent;
    this.rgRadioGroup = rgRadioGroup;
    this.rtvReport = rtvReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AreActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching happens on the next lines and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.are_activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreActivityReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edtContent;
      EditText edtContent = rootView.findViewById(id);
      if (edtContent == null) {
        break missingId;
      }

      id = R.id.rgRadioGroup;
      RadioGroup rgRadioGroup = rootView.findViewById(id);
      if (rgRadioGroup == null) {
        break missingId;
      }

      id = R.id.rtvReport;
      TextView rtvReport = rootView.findViewById(id);
      if (rtvReport == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here rather than a NullPointerException.
      return new AreActivityReportBinding((LinearLayout) rootView, edtContent, rgRadioGroup, rtvReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
