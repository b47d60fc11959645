/*
 * Wraps the xsb_mine_header_message_notify_mine_comment layout, whose only view is a RoundTextView
 * at the top. bind checks for null, then casts the root and stores it twice, with no child lookup.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;

public final class MessageNotifyMineCommentBinding implements ViewBinding {
  @NonNull
  private final RoundTextView root;

  /**
   * The same object as root, exposed under a second name.
   */
  @NonNull
  public final RoundTextView textView;

  private MessageNotifyMineCommentBinding(@NonNull RoundTextView root,
      @NonNull RoundTextView textView) {
    this.root = root;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RoundTextView getRoot() {
    return root;
  }

  @NonNull
  public static MessageNotifyMineCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageNotifyMineCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xsb_mine_header_message_notify_mine_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageNotifyMineCommentBinding bind(@NonNull View rootView) {
    // A null root fails here with the argument name. A root that is not a RoundTextView fails at
    // the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RoundTextView textView = (RoundTextView) rootView;

    return new MessageNotifyMineCommentBinding((RoundTextView) rootView, textView);
  }
}
