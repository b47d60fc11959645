/*
 * Gives typed access to the views of the xsb_mine_fragment_mine_3_3_0 layout: a RelativeLayout
 * tree with CircleImageViews, ItemLayout rows, RoundTextView labels, a CardDragView, a
 * NoTouchEventScrollView and two plain views. The inflate overloads build the tree and hand it to
 * bind. bind looks up every required id in a fixed order and calls the private constructor only
 * after all of them are found, so every public field of a returned instance is non-null. bind can
 * also be called on an existing tree, as long as its root is a RelativeLayout containing all
 * thirty-one ids.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.item.ItemLayout;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.widget.CardDragView;
import com.pribevan.xsb_mine.widget.NoTouchEventScrollView;

public final class MineFragmentBinding2 implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also exposed publicly as rootContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView civRightArrow;

  /**
   * Typed as plain View, so any widget class in the layout satisfies the lookup; vMessageUnread
   * works the same way.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final ItemLayout itemActivity;

  @NonNull
  public final ItemLayout itemAsk;

  @NonNull
  public final ItemLayout itemFeedback;

  @NonNull
  public final ItemLayout itemInvitation;

  @NonNull
  public final FrameLayout itemLine2;

  @NonNull
  public final ItemLayout itemReport;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final CircleImageView ivHeaderBg;

  @NonNull
  public final CircleImageView ivSettings;

  @NonNull
  public final CardDragView llCard;

  @NonNull
  public final LinearLayout llGrade;

  @NonNull
  public final LinearLayout llMemberAndMall;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final LinearLayout llState;

  @NonNull
  public final RelativeLayout rlMall;

  @NonNull
  public final RelativeLayout rlMember;

  @NonNull
  public final RelativeLayout rlMemberTwo;

  @NonNull
  public final RelativeLayout rlMessage;

  /**
   * Not looked up by id: bind fills it with the cast root itself, so it always equals getRoot().
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final NoTouchEventScrollView svCard;

  @NonNull
  public final RoundTextView tvComment;

  @NonNull
  public final RoundTextView tvFavourite;

  @NonNull
  public final RoundTextView tvGrade;

  @NonNull
  public final RoundTextView tvIntegral;

  @NonNull
  public final RoundTextView tvMall;

  @NonNull
  public final RoundTextView tvMember;

  @NonNull
  public final RoundTextView tvMemberTwo;

  @NonNull
  public final RoundTextView tvNickname;

  @NonNull
  public final View vMessageUnread;

  /**
   * Only bind calls this, after checking every argument. Argument order must match the call at the
   * end of bind. Many parameters share a type, so a swapped pair would compile but wire the wrong
   * view to a field.
   */
  private MineFragmentBinding2(@NonNull RelativeLayout rootView, @NonNull CircleImageView civRightArrow,
      @NonNull View divider, @NonNull FrameLayout flAvatar, @NonNull ItemLayout itemActivity,
      @NonNull ItemLayout itemAsk, @NonNull ItemLayout itemFeedback,
      @NonNull ItemLayout itemInvitation, @NonNull FrameLayout itemLine2,
      @NonNull ItemLayout itemReport, @NonNull CircleImageView ivAvatar,
      @NonNull CircleImageView ivHeaderBg, @NonNull CircleImageView ivSettings,
      @NonNull CardDragView llCard, @NonNull LinearLayout llGrade,
      @NonNull LinearLayout llMemberAndMall, @NonNull LinearLayout llMessage,
      @NonNull LinearLayout llState, @NonNull RelativeLayout rlMall, @NonNull RelativeLayout rlMember,
      @NonNull RelativeLayout rlMemberTwo, @NonNull RelativeLayout rlMessage,
      @NonNull RelativeLayout rootContainer, @NonNull NoTouchEventScrollView svCard,
      @NonNull RoundTextView tvComment, @NonNull RoundTextView tvFavourite,
      @NonNull RoundTextView tvGrade, @NonNull RoundTextView tvIntegral, @NonNull RoundTextView tvMall,
      @NonNull RoundTextView tvMember, @NonNull RoundTextView tvMemberTwo,
      @NonNull RoundTextView tvNickname, @NonNull View vMessageUnread) {
    this.rootView = rootView;
    this.civRightArrow = civRightArrow;
    this.divider = divider;
    this.flAvatar = flAvatar;
    this.itemActivity = itemActivity;
    this.itemAsk = itemAsk;
    this.itemFeedback = itemFeedback;
    this.itemInvitation = itemInvitation;
    this.itemLine2 = itemLine2;
    this.itemReport = itemReport;
    this.ivAvatar = ivAvatar;
    this.ivHeaderBg = ivHeaderBg;
    this.ivSettings = ivSettings;
    this.llCard = llCard;
    this.llGrade = llGrade;
    this.llMemberAndMall = llMemberAndMall;
    this.llMessage = llMessage;
    this.llState = llState;
    this.rlMall = rlMall;
    this.rlMember = rlMember;
    this.rlMemberTwo = rlMemberTwo;
    this.rlMessage = rlMessage;
    this.rootContainer = rootContainer;
    this.svCard = svCard;
    this.tvComment = tvComment;
    this.tvFavourite = tvFavourite;
    this.tvGrade = tvGrade;
    this.tvIntegral = tvIntegral;
    this.tvMall = tvMall;
    this.tvMember = tvMember;
    this.tvMemberTwo = tvMemberTwo;
    this.tvNickname = tvNickname;
    this.vMessageUnread = vMessageUnread;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentBinding2 inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a given parent only provides layout params for the root,
    // and attaching happens through addView below. Passing attachToParent as true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.xsb_mine_fragment_mine_3_3_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentBinding2 bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before calling findViewById, so the first null result breaks out
    // with id still naming that view. Example: if ll_card is absent, the twelve lookups before it
    // succeed, id holds R.id.ll_card at the break, and the exception message ends with that id's
    // name in the package:type/entry form that getResourceName returns.
    missingId: {
      id = R.id.civ_right_arrow;
      CircleImageView civRightArrow = rootView.findViewById(id);
      if (civRightArrow == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fl_avatar;
      FrameLayout flAvatar = rootView.findViewById(id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.item_activity;
      ItemLayout itemActivity = rootView.findViewById(id);
      if (itemActivity == null) {
        break missingId;
      }

      id = R.id.item_ask;
      ItemLayout itemAsk = rootView.findViewById(id);
      if (itemAsk == null) {
        break missingId;
      }

      id = R.id.item_feedback;
      ItemLayout itemFeedback = rootView.findViewById(id);
      if (itemFeedback == null) {
        break missingId;
      }

      id = R.id.item_invitation;
      ItemLayout itemInvitation = rootView.findViewById(id);
      if (itemInvitation == null) {
        break missingId;
      }

      id = R.id.item_line2;
      FrameLayout itemLine2 = rootView.findViewById(id);
      if (itemLine2 == null) {
        break missingId;
      }

      id = R.id.item_report;
      ItemLayout itemReport = rootView.findViewById(id);
      if (itemReport == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_header_bg;
      CircleImageView ivHeaderBg = rootView.findViewById(id);
      if (ivHeaderBg == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      CircleImageView ivSettings = rootView.findViewById(id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.ll_card;
      CardDragView llCard = rootView.findViewById(id);
      if (llCard == null) {
        break missingId;
      }

      id = R.id.ll_grade;
      LinearLayout llGrade = rootView.findViewById(id);
      if (llGrade == null) {
        break missingId;
      }

      id = R.id.ll_member_and_mall;
      LinearLayout llMemberAndMall = rootView.findViewById(id);
      if (llMemberAndMall == null) {
        break missingId;
      }

      id = R.id.ll_message;
      LinearLayout llMessage = rootView.findViewById(id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.ll_state;
      LinearLayout llState = rootView.findViewById(id);
      if (llState == null) {
        break missingId;
      }

      id = R.id.rl_mall;
      RelativeLayout rlMall = rootView.findViewById(id);
      if (rlMall == null) {
        break missingId;
      }

      id = R.id.rl_member;
      RelativeLayout rlMember = rootView.findViewById(id);
      if (rlMember == null) {
        break missingId;
      }

      id = R.id.rl_member_two;
      RelativeLayout rlMemberTwo = rootView.findViewById(id);
      if (rlMemberTwo == null) {
        break missingId;
      }

      id = R.id.rl_message;
      RelativeLayout rlMessage = rootView.findViewById(id);
      if (rlMessage == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a RelativeLayout fails with
      // ClassCastException only when the twenty-one lookups above all succeed. A missing id
      // earlier in the order is reported first, as a NullPointerException.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      // The ten lookups from here to v_message_unread follow the same set-then-check rule and run
      // after the root cast.
      id = R.id.sv_card;
      NoTouchEventScrollView svCard = rootView.findViewById(id);
      if (svCard == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      RoundTextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_favourite;
      RoundTextView tvFavourite = rootView.findViewById(id);
      if (tvFavourite == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      RoundTextView tvGrade = rootView.findViewById(id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_integral;
      RoundTextView tvIntegral = rootView.findViewById(id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tv_mall;
      RoundTextView tvMall = rootView.findViewById(id);
      if (tvMall == null) {
        break missingId;
      }

      id = R.id.tv_member;
      RoundTextView tvMember = rootView.findViewById(id);
      if (tvMember == null) {
        break missingId;
      }

      id = R.id.tv_member_two;
      RoundTextView tvMemberTwo = rootView.findViewById(id);
      if (tvMemberTwo == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      RoundTextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.v_message_unread;
      View vMessageUnread = rootView.findViewById(id);
      if (vMessageUnread == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups returned non-null. rootView is cast again and
      // passed alongside rootContainer, so both fields hold the same object.
      return new MineFragmentBinding2((RelativeLayout) rootView, civRightArrow, divider, flAvatar,
          itemActivity, itemAsk, itemFeedback, itemInvitation, itemLine2, itemReport, ivAvatar,
          ivHeaderBg, ivSettings, llCard, llGrade, llMemberAndMall, llMessage, llState, rlMall,
          rlMember, rlMemberTwo, rlMessage, rootContainer, svCard, tvComment, tvFavourite, tvGrade,
          tvIntegral, tvMall, tvMember, tvMemberTwo, tvNickname, vMessageUnread);
    }
    // Runs only after a break; id still holds the value set by the failing step, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
