/*
 * View binding for the header of the reply list: inflate inflates activity_reply_list_header and
 * adds it to parent when asked. bind then finds rlvHeaderComment, tvComment and viewLine, throwing
 * a NullPointerException naming the first id not found. The root is cast to LinearLayout.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;

/**
 * Binds the views of activity_reply_list_header: the replied comment and the reply count.
 */
public final class ActivityReplyListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rlvHeaderComment;

  @NonNull
  public final TextView tvComment;

  /**
   * Typed as a plain View, so a view of any class with this id passes.
   */
  @NonNull
  public final View viewLine;

  private ActivityReplyListHeaderBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rlvHeaderComment, @NonNull TextView tvComment, @NonNull View viewLine) {
    this.rootView = rootView;
    this.rlvHeaderComment = rlvHeaderComment;
    this.tvComment = tvComment;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReplyListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReplyListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so it takes parent's layout params; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_reply_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReplyListHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first absent view, and id then names it for the message.
    missingId: {
      id = R.id.rlvHeaderComment;
      RecyclerView rlvHeaderComment = rootView.findViewById(id);
      if (rlvHeaderComment == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a LinearLayout.
      return new ActivityReplyListHeaderBinding((LinearLayout) rootView, rlvHeaderComment, tvComment, viewLine);
    }
    // For example, a missing viewLine gives a message ending in id/viewLine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
