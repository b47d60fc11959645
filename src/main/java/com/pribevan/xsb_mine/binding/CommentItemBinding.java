/*
 * Binds the comment item layout, a LinearLayout root with sixteen child views: two
 * CircleImageViews, an ImgTextLayout, four LinearLayout containers, two AlignCornerTextView text
 * bodies, six RoundTextViews and a divider. Both inflate overloads create the view tree from a
 * layout resource. Bind looks up each child in a fixed order and builds the holder only when every
 * one is present. The first absent ID stops the search and goes into a NullPointerException
 * message; the holder itself only stores these references and the root.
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
import com.pribevan.view.item.ImgTextLayout;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_news_common.widget.AlignCornerTextView;

public final class CommentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView headerImage;

  /**
   * likeLayout is found under R.id.itl_zan, and several other fields are also named differently
   * from their IDs. For example, contentLayout comes from R.id.rlv_content and is typed as
   * LinearLayout.
   */
  @NonNull
  public final ImgTextLayout likeLayout;

  @NonNull
  public final CircleImageView articleImage;

  @NonNull
  public final LinearLayout articleLayout;

  @NonNull
  public final LinearLayout parentCommentLayout;

  @NonNull
  public final LinearLayout userLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AlignCornerTextView contentText;

  @NonNull
  public final RoundTextView moreText;

  @NonNull
  public final AlignCornerTextView parentContentText;

  @NonNull
  public final RoundTextView parentNameText;

  @NonNull
  public final RoundTextView timeText;

  @NonNull
  public final RoundTextView userNameText;

  @NonNull
  public final RoundTextView articleText;

  @NonNull
  public final RoundTextView replyToYouText;

  @NonNull
  public final View dividerView;

  /**
   * The seventeen parameters are positional and many share a type. Swapping two RoundTextView or
   * LinearLayout arguments still compiles but binds the wrong view, so keep the argument order in
   * bind matching this signature.
   */
  private CommentItemBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView headerImage,
      @NonNull ImgTextLayout likeLayout, @NonNull CircleImageView articleImage,
      @NonNull LinearLayout articleLayout, @NonNull LinearLayout parentCommentLayout,
      @NonNull LinearLayout userLayout, @NonNull LinearLayout contentLayout,
      @NonNull AlignCornerTextView contentText, @NonNull RoundTextView moreText,
      @NonNull AlignCornerTextView parentContentText, @NonNull RoundTextView parentNameText,
      @NonNull RoundTextView timeText, @NonNull RoundTextView userNameText,
      @NonNull RoundTextView articleText, @NonNull RoundTextView replyToYouText,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.headerImage = headerImage;
    this.likeLayout = likeLayout;
    this.articleImage = articleImage;
    this.articleLayout = articleLayout;
    this.parentCommentLayout = parentCommentLayout;
    this.userLayout = userLayout;
    this.contentLayout = contentLayout;
    this.contentText = contentText;
    this.moreText = moreText;
    this.parentContentText = parentContentText;
    this.parentNameText = parentNameText;
    this.timeText = timeText;
    this.userNameText = userNameText;
    this.articleText = articleText;
    this.replyToYouText = replyToYouText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xsb_mine_adapter_comment_item_3_3_0, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException
      // after inflation has already happened.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentItemBinding bind(@NonNull View rootView) {
    int id;
    // The sixteen lookups run in this order. If ll_user is absent, the five views before it are
    // found, id is set to R.id.ll_user, the break fires, and the message ends with that ID's
    // resource name.
    missingId: {
      id = R.id.civ_header;
      CircleImageView headerImage = rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.itl_zan;
      ImgTextLayout likeLayout = rootView.findViewById(id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.iv_article;
      CircleImageView articleImage = rootView.findViewById(id);
      if (articleImage == null) {
        break missingId;
      }

      id = R.id.ll_article;
      LinearLayout articleLayout = rootView.findViewById(id);
      if (articleLayout == null) {
        break missingId;
      }

      id = R.id.ll_parentComment;
      LinearLayout parentCommentLayout = rootView.findViewById(id);
      if (parentCommentLayout == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout userLayout = rootView.findViewById(id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.rlv_content;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.rtv_content;
      // findViewById casts to the declared type through its generic return, so if the layout uses
      // another widget class for this ID, the assignment throws ClassCastException here.
      AlignCornerTextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.rtv_more;
      RoundTextView moreText = rootView.findViewById(id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.rtv_parentContent;
      AlignCornerTextView parentContentText = rootView.findViewById(id);
      if (parentContentText == null) {
        break missingId;
      }

      id = R.id.rtv_parentName;
      RoundTextView parentNameText = rootView.findViewById(id);
      if (parentNameText == null) {
        break missingId;
      }

      id = R.id.rtv_time;
      RoundTextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.rtv_userName;
      RoundTextView userNameText = rootView.findViewById(id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.tv_article;
      RoundTextView articleText = rootView.findViewById(id);
      if (articleText == null) {
        break missingId;
      }

      id = R.id.tv_reply_to_you;
      RoundTextView replyToYouText = rootView.findViewById(id);
      if (replyToYouText == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly, and all sixteen child
      // references are non-null at this point.
      return new CommentItemBinding((LinearLayout) rootView, headerImage, likeLayout, articleImage,
          articleLayout, parentCommentLayout, userLayout, contentLayout, contentText, moreText,
          parentContentText, parentNameText, timeText, userNameText, articleText, replyToYouText,
          dividerView);
    }
    // getResourceName turns the numeric ID into its package-qualified resource name, so the
    // message shows a readable ID instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
