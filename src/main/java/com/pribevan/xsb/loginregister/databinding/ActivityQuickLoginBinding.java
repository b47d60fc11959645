/*
 * View binding for the one-click login layout. inflate builds the layout and hands the root to
 * bind, which looks up the three required views and wraps them together with the root. Any missing
 * view aborts the binding with an exception that names its resource.
 */
package com.pribevan.xsb.loginregister.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.mvp.widget.TitleView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb.loginregister.R;

/**
 * View binding for activity_quick_login (one-click login page): title bar, login button and the
 * "other ways" link.
 */
public final class ActivityQuickLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextView rtvLogin;

  @NonNull
  public final TextView tvLoginOther;

  @NonNull
  public final TitleView xsbViewTitle;

  private ActivityQuickLoginBinding(@NonNull LinearLayout rootView, @NonNull RoundTextView rtvLogin,
      @NonNull TextView tvLoginOther, @NonNull TitleView xsbViewTitle) {
    this.rootView = rootView;
    this.rtvLogin = rtvLogin;
    this.tvLoginOther = tvLoginOther;
    this.xsbViewTitle = xsbViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so that attaching happens explicitly below; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_quick_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before the null check, so breaking out of the labeled block
    // leaves id at the first missing view, whose resource name is resolved below. For example, if
    // tv_login_other is absent, rtv_login passes and the message names tv_login_other.
    missingId: {
      id = R.id.rtv_login;
      RoundTextView rtvLogin = rootView.findViewById(id);
      if (rtvLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_other;
      TextView tvLoginOther = rootView.findViewById(id);
      if (tvLoginOther == null) {
        break missingId;
      }

      id = R.id.xsb_view_title;
      TitleView xsbViewTitle = rootView.findViewById(id);
      if (xsbViewTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails this cast.
      return new ActivityQuickLoginBinding((LinearLayout) rootView, rtvLogin, tvLoginOther, xsbViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
