/*
 * View binding for the reply list screen: inflate inflates activity_reply_list and adds it to
 * parent when asked. bind then finds rvList and tvReply, throwing a NullPointerException with the
 * resource name of the first one absent. The root is cast to RelativeLayout.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.tormenix.xsb_richEditTex.R;

/**
 * Binds the views of activity_reply_list: the replies of one comment and the reply bar.
 */
public final class ActivityReplyListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XRecyclerView rvList;

  @NonNull
  public final TextView tvReply;

  /**
   * Private: built only by bind once both views exist.
   */
  private ActivityReplyListBinding(@NonNull RelativeLayout rootView, @NonNull XRecyclerView rvList, @NonNull TextView tvReply) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.tvReply = tvReply;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReplyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation, so layout params come from parent; attachToParent with a
    // null parent throws.
    View root = inflater.inflate(R.layout.activity_reply_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReplyListBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id at the failed lookup, for example R.id.tvReply when only the reply
    // bar is missing.
    missingId: {
      id = R.id.rvList;
      XRecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvReply;
      TextView tvReply = rootView.findViewById(id);
      if (tvReply == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a RelativeLayout.
      return new ActivityReplyListBinding((RelativeLayout) rootView, rvList, tvReply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
