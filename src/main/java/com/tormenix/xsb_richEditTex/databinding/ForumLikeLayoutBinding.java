/*
 * Resolves the three children of the forum_like_layout layout, an ImageView and two
 * RoundTextViews, into typed fields under a ConstraintLayout root. Both inflate methods end in
 * bind, which looks each view up once by id. An instance is built only when all three are found;
 * otherwise bind throws, naming the missing id.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;
import com.pribevan.view.RoundTextView;

public final class ForumLikeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView header;

  @NonNull
  public final RoundTextView tvName;

  @NonNull
  public final RoundTextView tvUserFans;

  private ForumLikeLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView header,
      @NonNull RoundTextView tvName, @NonNull RoundTextView tvUserFans) {
    this.rootView = rootView;
    this.header = header;
    this.tvName = tvName;
    this.tvUserFans = tvUserFans;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumLikeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is neither attached nor given layout
    // params by any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumLikeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forum_like_layout, parent, false);
    // The inflater never attaches; this call does, so a null parent with attachToParent true
    // throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumLikeLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    // id is overwritten just before each lookup, so a break leaves it on the failed one. If header
    // and tv_name exist but tv_user_fans does not, the message names tv_user_fans.
    missingId: {
      id = R.id.header;
      ImageView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.tv_name;
      RoundTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_user_fans;
      RoundTextView tvUserFans = rootView.findViewById(id);
      if (tvUserFans == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ForumLikeLayoutBinding((ConstraintLayout) rootView, header, tvName, tvUserFans);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
