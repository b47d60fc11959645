/*
 * Binds the views of the xsb_mine_activity_mine_info layout to typed fields: a logout button, five
 * ItemLayout rows, an avatar inside its container, and invitation views. Both inflate overloads
 * lead to bind. bind requires thirteen children in a fixed order and throws, naming the first id
 * it cannot find. The last child is a nested layout. Its plain View is handed to
 * DividerLineBinding.bind, and the resulting binding, not the view, is stored, so callers reach
 * that line's parts through vLastLine.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.item.ItemLayout;
import com.pribevan.xsb_mine.R;

public final class MineInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RoundTextView btnLogout;

  @NonNull
  public final ItemLayout itemAccount;

  @NonNull
  public final ItemLayout itemAddress;

  @NonNull
  public final ItemLayout itemInvitation;

  @NonNull
  public final ItemLayout itemNickname;

  @NonNull
  public final ItemLayout itemPhone;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final LinearLayout llInvitation;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final RoundTextView rtvHeaderVerifyTag;

  @NonNull
  public final RoundTextView tvInvitationCode;

  @NonNull
  public final RoundTextView tvInvitationNickname;

  /**
   * Holds a nested binding for the included line rather than a view. It is built from the view
   * with id v_last_line during bind.
   */
  @NonNull
  public final DividerLineBinding vLastLine;

  /**
   * Private, so instances come only from bind. Every argument, including the nested binding, has
   * already been created by the time it is called.
   */
  private MineInfoBinding(@NonNull LinearLayout root, @NonNull RoundTextView btnLogout,
      @NonNull ItemLayout itemAccount, @NonNull ItemLayout itemAddress,
      @NonNull ItemLayout itemInvitation, @NonNull ItemLayout itemNickname,
      @NonNull ItemLayout itemPhone, @NonNull CircleImageView ivAvatar,
      @NonNull LinearLayout llInvitation, @NonNull RelativeLayout rlAvatar,
      @NonNull RoundTextView rtvHeaderVerifyTag, @NonNull RoundTextView tvInvitationCode,
      @NonNull RoundTextView tvInvitationNickname, @NonNull DividerLineBinding vLastLine) {
    this.root = root;
    this.btnLogout = btnLogout;
    this.itemAccount = itemAccount;
    this.itemAddress = itemAddress;
    this.itemInvitation = itemInvitation;
    this.itemNickname = itemNickname;
    this.itemPhone = itemPhone;
    this.ivAvatar = ivAvatar;
    this.llInvitation = llInvitation;
    this.rlAvatar = rlAvatar;
    this.rtvHeaderVerifyTag = rtvHeaderVerifyTag;
    this.tvInvitationCode = tvInvitationCode;
    this.tvInvitationNickname = tvInvitationNickname;
    this.vLastLine = vLastLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MineInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. The root is added afterward when asked, and that
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.xsb_mine_activity_mine_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_logout;
      RoundTextView btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.item_account;
      // Each ItemLayout lookup casts to ItemLayout. A view with this id but another class throws
      // ClassCastException rather than being reported as missing.
      ItemLayout itemAccount = rootView.findViewById(id);
      if (itemAccount == null) {
        break missingId;
      }

      id = R.id.item_address;
      ItemLayout itemAddress = rootView.findViewById(id);
      if (itemAddress == null) {
        break missingId;
      }

      id = R.id.item_invitation;
      ItemLayout itemInvitation = rootView.findViewById(id);
      if (itemInvitation == null) {
        break missingId;
      }

      id = R.id.item_nickname;
      ItemLayout itemNickname = rootView.findViewById(id);
      if (itemNickname == null) {
        break missingId;
      }

      id = R.id.item_phone;
      ItemLayout itemPhone = rootView.findViewById(id);
      if (itemPhone == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_invitation;
      LinearLayout llInvitation = rootView.findViewById(id);
      if (llInvitation == null) {
        break missingId;
      }

      id = R.id.rl_avatar;
      RelativeLayout rlAvatar = rootView.findViewById(id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.rtv_headerVerifyTag;
      RoundTextView rtvHeaderVerifyTag = rootView.findViewById(id);
      if (rtvHeaderVerifyTag == null) {
        break missingId;
      }

      // Example: if the first ten lookups succeed and tv_invitation_code is absent, id holds
      // R.id.tv_invitation_code when the block is left, and that name appears in the exception.
      id = R.id.tv_invitation_code;
      RoundTextView tvInvitationCode = rootView.findViewById(id);
      if (tvInvitationCode == null) {
        break missingId;
      }

      id = R.id.tv_invitation_nickname;
      RoundTextView tvInvitationNickname = rootView.findViewById(id);
      if (tvInvitationNickname == null) {
        break missingId;
      }

      id = R.id.v_last_line;
      // Fetched as a plain View, with only its presence checked here. Any further requirement on
      // its contents comes from DividerLineBinding.bind on the next step.
      View vLastLine = rootView.findViewById(id);
      if (vLastLine == null) {
        break missingId;
      }
      // Runs only after v_last_line is found, so a missing include is reported under v_last_line
      // before the nested bind is ever called.
      DividerLineBinding binding_vLastLine = DividerLineBinding.bind(vLastLine);

      // Reached only after all thirteen lookups and the nested bind have succeeded. The
      // LinearLayout cast of the root happens last.
      return new MineInfoBinding((LinearLayout) rootView, btnLogout, itemAccount, itemAddress,
          itemInvitation, itemNickname, itemPhone, ivAvatar, llInvitation, rlAvatar,
          rtvHeaderVerifyTag, tvInvitationCode, tvInvitationNickname, binding_vLastLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
