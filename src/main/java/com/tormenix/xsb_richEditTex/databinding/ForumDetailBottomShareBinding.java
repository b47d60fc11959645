/*
 * Gives typed access to a LinearLayout row of five ImageViews that act as share targets. The
 * inflate overloads create the row from R.layout.forum_detail_bottom_share and delegate to bind.
 * bind resolves the five images in the order of their fields and returns one binding, or throws
 * naming the first image that is missing.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;

/**
 * Binds the views of forum_detail_bottom_share, the share row under a reporter post.
 */
public final class ForumDetailBottomShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgShareDingDing;

  @NonNull
  public final ImageView imgShareMore;

  @NonNull
  public final ImageView imgShareQq;

  @NonNull
  public final ImageView imgShareWeChat;

  @NonNull
  public final ImageView imgShareWeChatFriend;

  /**
   * Receives views that bind has already checked are non-null; it only stores them, and the root
   * stored here is what getRoot returns.
   */
  private ForumDetailBottomShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgShareDingDing, @NonNull ImageView imgShareMore, @NonNull ImageView imgShareQq, @NonNull ImageView imgShareWeChat, @NonNull ImageView imgShareWeChatFriend) {
    this.rootView = rootView;
    this.imgShareDingDing = imgShareDingDing;
    this.imgShareMore = imgShareMore;
    this.imgShareQq = imgShareQq;
    this.imgShareWeChat = imgShareWeChat;
    this.imgShareWeChatFriend = imgShareWeChatFriend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumDetailBottomShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumDetailBottomShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the row itself rather than the parent, which bind
    // needs so it can cast the row to LinearLayout.
    View root = inflater.inflate(R.layout.forum_detail_bottom_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumDetailBottomShareBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup, so a break leaves id on the view that failed; for
    // example, a layout without img_share_qq passes the first two checks and throws with a name
    // ending id/img_share_qq.
    missingId: {
      id = R.id.img_share_dingDing;
      ImageView imgShareDingDing = rootView.findViewById(id);
      if (imgShareDingDing == null) {
        break missingId;
      }

      id = R.id.img_share_more;
      ImageView imgShareMore = rootView.findViewById(id);
      if (imgShareMore == null) {
        break missingId;
      }

      id = R.id.img_share_qq;
      ImageView imgShareQq = rootView.findViewById(id);
      if (imgShareQq == null) {
        break missingId;
      }

      id = R.id.img_share_weChat;
      ImageView imgShareWeChat = rootView.findViewById(id);
      if (imgShareWeChat == null) {
        break missingId;
      }

      id = R.id.img_share_weChatFriend;
      ImageView imgShareWeChatFriend = rootView.findViewById(id);
      if (imgShareWeChatFriend == null) {
        break missingId;
      }

      return new ForumDetailBottomShareBinding((LinearLayout) rootView, imgShareDingDing, imgShareMore, imgShareQq, imgShareWeChat, imgShareWeChatFriend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
