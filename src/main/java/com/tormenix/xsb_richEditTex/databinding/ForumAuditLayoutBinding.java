/*
 * Collects the eleven child views of a ConstraintLayout dialog layout into public final fields.
 * bind checks the ids in a fixed order, from et_input through tvTitle, and stops at the first one
 * findViewById cannot find, so each failure reports only one missing view. The two Group fields
 * are ConstraintLayout helpers that set the visibility of the views they reference, so a caller
 * can show or hide a whole section through one field. Callers use inflate when they need a fresh
 * tree and bind when the view already exists.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;

/**
 * Binds the views of forum_audit_layout, the moderation dialog.
 */
public final class ForumAuditLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final Group groupAll;

  @NonNull
  public final Group groupEdittext;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvNotifyUserNo;

  @NonNull
  public final TextView tvNotifyUserYes;

  @NonNull
  public final TextView tvTextCount;

  @NonNull
  public final TextView tvTextPreview;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind, which has already checked that none of the twelve
   * arguments is null.
   */
  private ForumAuditLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etInput, @NonNull Group groupAll, @NonNull Group groupEdittext, @NonNull RecyclerView rvTags, @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvNotifyUserNo, @NonNull TextView tvNotifyUserYes, @NonNull TextView tvTextCount, @NonNull TextView tvTextPreview, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.groupAll = groupAll;
    this.groupEdittext = groupEdittext;
    this.rvTags = rvTags;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvNotifyUserNo = tvNotifyUserNo;
    this.tvNotifyUserYes = tvNotifyUserYes;
    this.tvTextCount = tvTextCount;
    this.tvTextPreview = tvTextPreview;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumAuditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumAuditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; addView below attaches the view when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.forum_audit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumAuditLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout ids mix snake case (et_input, rv_tags) with camel case, while the Java fields
      // use camel case for all of them, so renaming an id in the layout changes which R.id
      // constant this lookup must use.
      id = R.id.et_input;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.groupAll;
      Group groupAll = rootView.findViewById(id);
      if (groupAll == null) {
        break missingId;
      }

      id = R.id.groupEdittext;
      Group groupEdittext = rootView.findViewById(id);
      if (groupEdittext == null) {
        break missingId;
      }

      id = R.id.rv_tags;
      RecyclerView rvTags = rootView.findViewById(id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvNotifyUserNo;
      TextView tvNotifyUserNo = rootView.findViewById(id);
      if (tvNotifyUserNo == null) {
        break missingId;
      }

      id = R.id.tvNotifyUserYes;
      TextView tvNotifyUserYes = rootView.findViewById(id);
      if (tvNotifyUserYes == null) {
        break missingId;
      }

      id = R.id.tvTextCount;
      TextView tvTextCount = rootView.findViewById(id);
      if (tvTextCount == null) {
        break missingId;
      }

      id = R.id.tvTextPreview;
      TextView tvTextPreview = rootView.findViewById(id);
      if (tvTextPreview == null) {
        break missingId;
      }

      // Example: if only tvTitle is absent, the ten earlier checks pass, id is left as
      // R.id.tvTitle, and the exception message ends with id/tvTitle.
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new ForumAuditLayoutBinding((ConstraintLayout) rootView, etInput, groupAll, groupEdittext, rvTags, tvCancel, tvConfirm, tvNotifyUserNo, tvNotifyUserYes, tvTextCount, tvTextPreview, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
