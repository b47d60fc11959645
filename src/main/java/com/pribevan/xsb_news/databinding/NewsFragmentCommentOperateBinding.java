/*
 * Binds the four RoundTextView children of the news_fragment_comment_operate layout, whose root
 * must be a ConstraintLayout, to final fields. Both inflate overloads end in bind, which looks
 * each view up by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news.R;

public final class NewsFragmentCommentOperateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView operateItemCancel;

  @NonNull
  public final RoundTextView operateItemCopy;

  @NonNull
  public final RoundTextView operateItemDelete;

  @NonNull
  public final RoundTextView operateItemReply;

  private NewsFragmentCommentOperateBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView operateItemCancel, @NonNull RoundTextView operateItemCopy,
      @NonNull RoundTextView operateItemDelete, @NonNull RoundTextView operateItemReply) {
    this.rootView = rootView;
    this.operateItemCancel = operateItemCancel;
    this.operateItemCopy = operateItemCopy;
    this.operateItemDelete = operateItemDelete;
    this.operateItemReply = operateItemReply;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsFragmentCommentOperateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes have no container to be resolved
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsFragmentCommentOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the code below, and a non-null parent only supplies layout
    // params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.news_fragment_comment_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsFragmentCommentOperateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // Checks run in the order cancel, copy, delete, reply. If copy and reply were both absent, id
    // would hold operate_item_copy when the block is left, so that is the name reported.
    missingId: {
      id = R.id.operate_item_cancel;
      RoundTextView operateItemCancel = rootView.findViewById(id);
      if (operateItemCancel == null) {
        break missingId;
      }

      id = R.id.operate_item_copy;
      RoundTextView operateItemCopy = rootView.findViewById(id);
      if (operateItemCopy == null) {
        break missingId;
      }

      id = R.id.operate_item_delete;
      RoundTextView operateItemDelete = rootView.findViewById(id);
      if (operateItemDelete == null) {
        break missingId;
      }

      id = R.id.operate_item_reply;
      RoundTextView operateItemReply = rootView.findViewById(id);
      if (operateItemReply == null) {
        break missingId;
      }

      // Nothing earlier checks the root's type, so a root that is not a ConstraintLayout throws
      // ClassCastException here even after all four views were found.
      return new NewsFragmentCommentOperateBinding((ConstraintLayout) rootView, operateItemCancel,
          operateItemCopy, operateItemDelete, operateItemReply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
