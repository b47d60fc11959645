/*
 * Binds the news_activity_replay_comment_dialog layout: six child views are looked up by id, and
 * the FrameLayout root is also exposed as a field. The inflate methods and bind follow the same
 * path as the search binding. Lookups run in a fixed order, an exception names the first missing
 * id, and an instance exists only when all six are found.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundEditTextView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news.R;

public final class NewsActivityReplayCommentDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundEditTextView etContent;

  @NonNull
  public final FrameLayout flEmojiContain;

  @NonNull
  public final ImageView imgOpenEmoji;

  @NonNull
  public final RoundTextView rtvHasInputTextCount;

  @NonNull
  public final RoundTextView rtvSubmit;

  @NonNull
  public final RoundTextView rtvTextCount;

  /**
   * Never looked up by id. bind assigns the root itself here, so this field is always the same
   * object as getRoot() and can never cause a missing-view error.
   */
  @NonNull
  public final FrameLayout vViewDrag;

  private NewsActivityReplayCommentDialogBinding(@NonNull FrameLayout rootView,
      @NonNull RoundEditTextView etContent, @NonNull FrameLayout flEmojiContain,
      @NonNull ImageView imgOpenEmoji, @NonNull RoundTextView rtvHasInputTextCount,
      @NonNull RoundTextView rtvSubmit, @NonNull RoundTextView rtvTextCount,
      @NonNull FrameLayout vViewDrag) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.flEmojiContain = flEmojiContain;
    this.imgOpenEmoji = imgOpenEmoji;
    this.rtvHasInputTextCount = rtvHasInputTextCount;
    this.rtvSubmit = rtvSubmit;
    this.rtvTextCount = rtvTextCount;
    this.vViewDrag = vViewDrag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsActivityReplayCommentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsActivityReplayCommentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below, not by the inflater. A true attachToParent with a null
    // parent throws at that call, before bind runs.
    View root = inflater.inflate(R.layout.news_activity_replay_comment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsActivityReplayCommentDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the most recent id tried, which is the one reported if a lookup comes back
    // null.
    missingId: {
      id = R.id.et_content;
      RoundEditTextView etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.flEmojiContain;
      FrameLayout flEmojiContain = rootView.findViewById(id);
      if (flEmojiContain == null) {
        break missingId;
      }

      id = R.id.imgOpenEmoji;
      ImageView imgOpenEmoji = rootView.findViewById(id);
      if (imgOpenEmoji == null) {
        break missingId;
      }

      id = R.id.rtv_hasInput_textCount;
      RoundTextView rtvHasInputTextCount = rootView.findViewById(id);
      if (rtvHasInputTextCount == null) {
        break missingId;
      }

      id = R.id.rtv_submit;
      RoundTextView rtvSubmit = rootView.findViewById(id);
      if (rtvSubmit == null) {
        break missingId;
      }

      id = R.id.rtv_textCount;
      RoundTextView rtvTextCount = rootView.findViewById(id);
      if (rtvTextCount == null) {
        break missingId;
      }

      // This line and the rootView argument below both cast the same object to FrameLayout. A root
      // of another type therefore fails with ClassCastException only after the six lookups have
      // passed.
      FrameLayout vViewDrag = (FrameLayout) rootView;

      return new NewsActivityReplayCommentDialogBinding((FrameLayout) rootView, etContent,
          flEmojiContain, imgOpenEmoji, rtvHasInputTextCount, rtvSubmit, rtvTextCount, vViewDrag);
    }
    // Turns the failing numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
