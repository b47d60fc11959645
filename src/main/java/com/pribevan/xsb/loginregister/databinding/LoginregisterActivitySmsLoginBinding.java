/*
 * Gives typed access to the views of the SMS login screen layout, whose root is a LinearLayout.
 * The inflate overloads build the view tree and hand it to bind. bind looks up every required
 * child by ID in a fixed order and calls the private constructor only after all twenty lookups
 * succeed, so a binding object always holds every view. If any lookup returns null, bind stops at
 * that ID and throws a NullPointerException naming the resource, so the layout and this binding
 * must keep the same IDs.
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
import com.pribevan.xsb.loginregister.widget.CountDownButton;
import com.pribevan.xsb.loginregister.widget.PhoneEditText;

/**
 * Holds one final reference per view, so callers read the fields directly instead of calling
 * findViewById again.
 */
public final class LoginregisterActivitySmsLoginBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed through getRoot rather than as a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final PhoneEditText etPhonenum;

  @NonNull
  public final ImageView ivDingding;

  @NonNull
  public final ImageView ivOa;

  @NonNull
  public final ImageView ivPhone;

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
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llQq;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final LinearLayout llWeibo;

  @NonNull
  public final RelativeLayout rlThirdTip;

  @NonNull
  public final RoundTextView tvPasswordLogin;

  /**
   * Send-code control; it is a CountDownButton rather than a plain text view, even though its ID
   * starts with tv.
   */
  @NonNull
  public final CountDownButton tvSendSms;

  @NonNull
  public final RoundTextView tvThird;

  @NonNull
  public final RoundTextView tvTitle;

  /**
   * Private so that only bind can create instances, and bind calls it only after every lookup has
   * succeeded; it stores the references without checking them again.
   */
  private LoginregisterActivitySmsLoginBinding(@NonNull LinearLayout rootView, @NonNull View divider,
                                               @NonNull PhoneEditText etPhonenum, @NonNull ImageView ivDingding,
                                               @NonNull ImageView ivOa, @NonNull ImageView ivPhone,
                                               @NonNull ImageView ivQq, @NonNull ImageView ivWechat,
                                               @NonNull ImageView ivWeibo, @NonNull LinearLayout llDingding,
                                               @NonNull LinearLayout llOa, @NonNull LinearLayout llPhone,
                                               @NonNull LinearLayout llQq, @NonNull LinearLayout llWechat,
                                               @NonNull LinearLayout llWeibo, @NonNull RelativeLayout rlThirdTip,
                                               @NonNull RoundTextView tvPasswordLogin,
                                               @NonNull CountDownButton tvSendSms,
                                               @NonNull RoundTextView tvThird, @NonNull RoundTextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.etPhonenum = etPhonenum;
    this.ivDingding = ivDingding;
    this.ivOa = ivOa;
    this.ivPhone = ivPhone;
    this.ivQq = ivQq;
    this.ivWechat = ivWechat;
    this.ivWeibo = ivWeibo;
    this.llDingding = llDingding;
    this.llOa = llOa;
    this.llPhone = llPhone;
    this.llQq = llQq;
    this.llWechat = llWechat;
    this.llWeibo = llWeibo;
    this.rlThirdTip = rlThirdTip;
    this.tvPasswordLogin = tvPasswordLogin;
    this.tvSendSms = tvSendSms;
    this.tvThird = tvThird;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginregisterActivitySmsLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root is not attached
    // anywhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginregisterActivitySmsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view afterwards, so root is the layout's own
    // LinearLayout rather than the parent, which bind needs for its cast; when attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.loginregister_activity_sms_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginregisterActivitySmsLoginBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up, so after a break it names the first view
    // the layout lacks.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the exception below.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.et_phonenum;
      PhoneEditText etPhonenum = rootView.findViewById(id);
      if (etPhonenum == null) {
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

      id = R.id.iv_phone;
      ImageView ivPhone = rootView.findViewById(id);
      if (ivPhone == null) {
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

      id = R.id.ll_phone;
      LinearLayout llPhone = rootView.findViewById(id);
      if (llPhone == null) {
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

      id = R.id.tv_password_login;
      RoundTextView tvPasswordLogin = rootView.findViewById(id);
      if (tvPasswordLogin == null) {
        break missingId;
      }

      id = R.id.tv_send_sms;
      CountDownButton tvSendSms = rootView.findViewById(id);
      if (tvSendSms == null) {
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

      // Reached only when all twenty lookups succeed; the cast requires rootView to be the
      // layout's LinearLayout root, such as the view returned by inflate.
      return new LoginregisterActivitySmsLoginBinding((LinearLayout) rootView, divider, etPhonenum,
          ivDingding, ivOa, ivPhone, ivQq, ivWechat, ivWeibo, llDingding, llOa, llPhone, llQq,
          llWechat, llWeibo, rlThirdTip, tvPasswordLogin, tvSendSms, tvThird, tvTitle);
    }
    // Turns the numeric ID into its full resource name, for example package:id/tv_send_sms, so the
    // message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
