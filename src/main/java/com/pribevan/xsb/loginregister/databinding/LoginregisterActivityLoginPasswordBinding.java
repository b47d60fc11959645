/*
 * Gives typed access to the nineteen views of the password login layout. These are the name and
 * password fields, the login and text buttons, five image and layout pairs, and a tip container.
 * inflate creates the layout and passes it to bind. bind looks up each id in the order the fields
 * are declared and stops at the first absent view, so a returned binding always has every field
 * set. The constructor is private, so bind is the only way to build an instance.
 */
package com.pribevan.xsb.loginregister.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb.loginregister.R;
import com.pribevan.xsb.loginregister.widget.EasyEditText;
import com.pribevan.xsb.loginregister.widget.PhoneEditText;

public final class LoginregisterActivityLoginPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Six fields are RoundTextView: btnLogin, rtvBottom, tvForgetPwd, tvSmsLogin, tvThird and
   * tvTitle. All of them must be that class in the layout.
   */
  @NonNull
  public final RoundTextView btnLogin;

  @NonNull
  public final PhoneEditText etName;

  @NonNull
  public final EasyEditText etPwd;

  /**
   * Each image field has a layout field with the same suffix, such as ivQq and llQq. The binding
   * only pairs them by name and does not link them in code.
   */
  @NonNull
  public final ImageView ivDingding;

  @NonNull
  public final ImageView ivOa;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final ImageView ivWeibo;

  @NonNull
  public final LinearLayout llDingding;

  @NonNull
  public final LinearLayout llOa;

  @NonNull
  public final LinearLayout llQq;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final LinearLayout llWeibo;

  /**
   * The only RelativeLayout field, so the view under rl_third_tip must be a RelativeLayout or a
   * subclass.
   */
  @NonNull
  public final RelativeLayout rlThirdTip;

  @NonNull
  public final RoundTextView rtvBottom;

  @NonNull
  public final RoundTextView tvForgetPwd;

  @NonNull
  public final RoundTextView tvSmsLogin;

  @NonNull
  public final RoundTextView tvThird;

  @NonNull
  public final RoundTextView tvTitle;

  private LoginregisterActivityLoginPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull RoundTextView btnLogin, @NonNull PhoneEditText etName, @NonNull EasyEditText etPwd,
      @NonNull ImageView ivDingding, @NonNull ImageView ivOa, @NonNull ImageView ivQq,
      @NonNull ImageView ivWechat, @NonNull ImageView ivWeibo, @NonNull LinearLayout llDingding,
      @NonNull LinearLayout llOa, @NonNull LinearLayout llQq, @NonNull LinearLayout llWechat,
      @NonNull LinearLayout llWeibo, @NonNull RelativeLayout rlThirdTip,
      @NonNull RoundTextView rtvBottom, @NonNull RoundTextView tvForgetPwd,
      @NonNull RoundTextView tvSmsLogin, @NonNull RoundTextView tvThird,
      @NonNull RoundTextView tvTitle) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etName = etName;
    this.etPwd = etPwd;
    this.ivDingding = ivDingding;
    this.ivOa = ivOa;
    this.ivQq = ivQq;
    this.ivWechat = ivWechat;
    this.ivWeibo = ivWeibo;
    this.llDingding = llDingding;
    this.llOa = llOa;
    this.llQq = llQq;
    this.llWechat = llWechat;
    this.llWeibo = llWeibo;
    this.rlThirdTip = rlThirdTip;
    this.rtvBottom = rtvBottom;
    this.tvForgetPwd = tvForgetPwd;
    this.tvSmsLogin = tvSmsLogin;
    this.tvThird = tvThird;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginregisterActivityLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginregisterActivityLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to the parent only when attachToParent is true. In
    // that case a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.loginregister_activity_login_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginregisterActivityLoginPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in declaration order, and id keeps the last one tried, so only the first missing
    // view is reported. For example, if both ll_oa and ll_qq are absent, the error names ll_oa,
    // and ll_qq is never checked.
    missingId: {
      id = R.id.btn_login;
      RoundTextView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_name;
      PhoneEditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      // Typed as EasyEditText, while etName is a PhoneEditText. If the class under an id does not
      // match, the generic findViewById throws ClassCastException here instead of reporting a
      // missing view.
      EasyEditText etPwd = rootView.findViewById(id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.iv_dingding;
      ImageView ivDingding = rootView.findViewById(id);
      if (ivDingding == null) {
        break missingId;
      }

      id = R.id.iv_oa;
      ImageView ivOa = rootView.findViewById(id);
      if (ivOa == null) {
        break missingId;
      }

      id = R.id.iv_qq;
      ImageView ivQq = rootView.findViewById(id);
      if (ivQq == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = rootView.findViewById(id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.iv_weibo;
      ImageView ivWeibo = rootView.findViewById(id);
      if (ivWeibo == null) {
        break missingId;
      }

      id = R.id.ll_dingding;
      LinearLayout llDingding = rootView.findViewById(id);
      if (llDingding == null) {
        break missingId;
      }

      id = R.id.ll_oa;
      LinearLayout llOa = rootView.findViewById(id);
      if (llOa == null) {
        break missingId;
      }

      id = R.id.ll_qq;
      LinearLayout llQq = rootView.findViewById(id);
      if (llQq == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout llWechat = rootView.findViewById(id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.ll_weibo;
      LinearLayout llWeibo = rootView.findViewById(id);
      if (llWeibo == null) {
        break missingId;
      }

      id = R.id.rl_third_tip;
      RelativeLayout rlThirdTip = rootView.findViewById(id);
      if (rlThirdTip == null) {
        break missingId;
      }

      id = R.id.rtv_bottom;
      RoundTextView rtvBottom = rootView.findViewById(id);
      if (rtvBottom == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      RoundTextView tvForgetPwd = rootView.findViewById(id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tv_sms_login;
      RoundTextView tvSmsLogin = rootView.findViewById(id);
      if (tvSmsLogin == null) {
        break missingId;
      }

      id = R.id.tv_third;
      RoundTextView tvThird = rootView.findViewById(id);
      if (tvThird == null) {
        break missingId;
      }

      id = R.id.tv_title;
      RoundTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after all lookups succeed, so a root of another type
      // throws ClassCastException only at this point.
      return new LoginregisterActivityLoginPasswordBinding((LinearLayout) rootView, btnLogin,
          etName, etPwd, ivDingding, ivOa, ivQq, ivWechat, ivWeibo, llDingding, llOa, llQq,
          llWechat, llWeibo, rlThirdTip, rtvBottom, tvForgetPwd, tvSmsLogin, tvThird, tvTitle);
    }
    // getResourceName gives the full name in package:type/entry form, so the message ends with the
    // id's entry, such as id/et_pwd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
