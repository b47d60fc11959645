/*
 * Wraps the about-us layout so callers get typed references to its logo, name text, version text
 * and two item rows. Callers either inflate the layout through inflate, which ends in bind, or
 * call bind on a view tree they already hold. bind looks each view up once, so later access is a
 * plain field read. It throws NullPointerException if any of the five views is absent.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.item.ItemLayout;
import com.pribevan.xsb_mine.R;

/**
 * 页面：关于我们
 * <br/>
 * 类    型：布局
 */
public final class AboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * 版权所有
   */
  @NonNull
  public final ItemLayout copyrightItem;

  /**
   * 用户服务协议
   */
  @NonNull
  public final ItemLayout protocolItem;

  /**
   * logo
   */
  @NonNull
  public final CircleImageView logo;

  /**
   * 客户端名称
   */
  @NonNull
  public final RoundTextView nameText;

  /**
   * 客户端版本号
   */
  @NonNull
  public final RoundTextView versionText;

  private AboutUsBinding(@NonNull LinearLayout root, @NonNull ItemLayout copyrightItem,
      @NonNull ItemLayout protocolItem, @NonNull CircleImageView logo,
      @NonNull RoundTextView nameText, @NonNull RoundTextView versionText) {
    this.root = root;
    this.copyrightItem = copyrightItem;
    this.protocolItem = protocolItem;
    this.logo = logo;
    this.nameText = nameText;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach, because with attach set it would return parent
    // instead of the inflated root, and bind would search from the wrong view. Passing parent
    // still gives the root that parent's layout params.
    View root = inflater.inflate(R.layout.xsb_mine_activity_about_us, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutUsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the first view in this
    // order that the layout lacks.
    missingId: {
      id = R.id.item_copyright;
      ItemLayout copyrightItem = (ItemLayout) rootView.findViewById(id);
      if (copyrightItem == null) {
        break missingId;
      }

      id = R.id.item_protocol;
      ItemLayout protocolItem = (ItemLayout) rootView.findViewById(id);
      if (protocolItem == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      CircleImageView logo = (CircleImageView) rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      RoundTextView nameText = (RoundTextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_version;
      RoundTextView versionText = (RoundTextView) rootView.findViewById(id);
      if (versionText == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new AboutUsBinding((LinearLayout) rootView, copyrightItem, protocolItem, logo,
          nameText, versionText);
    }
    // getResourceName turns the numeric id back into its resource name so the message says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
