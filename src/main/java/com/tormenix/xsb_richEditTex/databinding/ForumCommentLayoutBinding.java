/*
 * Binds the forum_comment_layout hierarchy, a ConstraintLayout root with sixteen typed children,
 * to public final fields. inflate builds the views and hands the root to bind. bind resolves
 * fifteen of the fields by id in a fixed order and takes the root field from the root view itself.
 * The first failed lookup ends the search and raises an exception naming that id. A returned
 * binding therefore never holds a null field and can be reused for the life of the view.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;
import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.item.ImgTextLayout;

public final class ForumCommentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgQuality;

  @NonNull
  public final ImgTextLayout itlZan;

  @NonNull
  public final ImageView ivForumComment;

  @NonNull
  public final CircleImageView ivHeader;

  @NonNull
  public final LinearLayout llQuality;

  /**
   * This field is the same object as rootView and getRoot, exposed under the name root; no id
   * lookup produces it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RoundTextView rtvMoreReply;

  @NonNull
  public final RecyclerView rvReply;

  @NonNull
  public final RoundTextView tvContent;

  @NonNull
  public final RoundTextView tvExperience;

  @NonNull
  public final RoundTextView tvExperienceName;

  @NonNull
  public final RoundTextView tvFrom;

  @NonNull
  public final RoundTextView tvIntegral;

  @NonNull
  public final RoundTextView tvIntegralName;

  @NonNull
  public final RoundTextView tvName;

  @NonNull
  public final View viewLine;

  private ForumCommentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgQuality, @NonNull ImgTextLayout itlZan,
      @NonNull ImageView ivForumComment, @NonNull CircleImageView ivHeader,
      @NonNull LinearLayout llQuality, @NonNull ConstraintLayout root,
      @NonNull RoundTextView rtvMoreReply, @NonNull RecyclerView rvReply,
      @NonNull RoundTextView tvContent, @NonNull RoundTextView tvExperience,
      @NonNull RoundTextView tvExperienceName, @NonNull RoundTextView tvFrom,
      @NonNull RoundTextView tvIntegral, @NonNull RoundTextView tvIntegralName,
      @NonNull RoundTextView tvName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.imgQuality = imgQuality;
    this.itlZan = itlZan;
    this.ivForumComment = ivForumComment;
    this.ivHeader = ivHeader;
    this.llQuality = llQuality;
    this.root = root;
    this.rtvMoreReply = rtvMoreReply;
    this.rvReply = rvReply;
    this.tvContent = tvContent;
    this.tvExperience = tvExperience;
    this.tvExperienceName = tvExperienceName;
    this.tvFrom = tvFrom;
    this.tvIntegral = tvIntegral;
    this.tvIntegralName = tvIntegralName;
    this.tvName = tvName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached hierarchy; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with attachToRoot false so that it returns the layout root and not parent.
    // Passing parent still applies its layout params. When attachToParent is true, the root is
    // added afterwards, so parent must be non-null.
    View root = inflater.inflate(R.layout.forum_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumCommentLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error names the missing view.
    int id;
    // Lookups run in field order, and each null result breaks here with id holding that view's id.
    // For example, if the first five views are present but rtvMoreReply is not, the message names
    // R.id.rtvMoreReply.
    missingId: {
      id = R.id.imgQuality;
      ImageView imgQuality = rootView.findViewById(id);
      if (imgQuality == null) {
        break missingId;
      }

      id = R.id.itl_zan;
      ImgTextLayout itlZan = rootView.findViewById(id);
      if (itlZan == null) {
        break missingId;
      }

      id = R.id.iv_forum_comment;
      ImageView ivForumComment = rootView.findViewById(id);
      if (ivForumComment == null) {
        break missingId;
      }

      id = R.id.iv_header;
      CircleImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.llQuality;
      LinearLayout llQuality = rootView.findViewById(id);
      if (llQuality == null) {
        break missingId;
      }

      // The root field is the root view itself rather than a child found by id. If the root is not
      // a ConstraintLayout, this cast throws ClassCastException before any later lookup runs.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.rtvMoreReply;
      RoundTextView rtvMoreReply = rootView.findViewById(id);
      if (rtvMoreReply == null) {
        break missingId;
      }

      id = R.id.rv_reply;
      RecyclerView rvReply = rootView.findViewById(id);
      if (rvReply == null) {
        break missingId;
      }

      id = R.id.tv_content;
      RoundTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvExperience;
      RoundTextView tvExperience = rootView.findViewById(id);
      if (tvExperience == null) {
        break missingId;
      }

      id = R.id.tvExperienceName;
      RoundTextView tvExperienceName = rootView.findViewById(id);
      if (tvExperienceName == null) {
        break missingId;
      }

      id = R.id.tv_from;
      RoundTextView tvFrom = rootView.findViewById(id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tvIntegral;
      RoundTextView tvIntegral = rootView.findViewById(id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tvIntegralName;
      RoundTextView tvIntegralName = rootView.findViewById(id);
      if (tvIntegralName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      RoundTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The same root view is passed twice: once as rootView for getRoot, and once as the public
      // root field.
      return new ForumCommentLayoutBinding((ConstraintLayout) rootView, imgQuality, itlZan,
          ivForumComment, ivHeader, llQuality, root, rtvMoreReply, rvReply, tvContent, tvExperience,
          tvExperienceName, tvFrom, tvIntegral, tvIntegralName, tvName, viewLine);
    }
    // Control reaches here only through a break, so id always names a view that was not found.
    // getResourceName gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
