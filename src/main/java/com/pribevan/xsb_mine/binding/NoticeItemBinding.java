/*
 * Binds a notice row whose root LinearLayout also serves as contentLayout, plus four
 * RoundTextViews for content, feedback content, time and title. inflate builds the tree and calls
 * bind. bind looks the four text views up by id and returns a populated instance or throws, naming
 * the first missing id.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;

public final class NoticeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, so changes made through contentLayout and through getRoot
   * affect one view.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RoundTextView contentText;

  @NonNull
  public final RoundTextView feedbackContentText;

  @NonNull
  public final RoundTextView timeText;

  @NonNull
  public final RoundTextView titleText;

  private NoticeItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull RoundTextView contentText, @NonNull RoundTextView feedbackContentText,
      @NonNull RoundTextView timeText, @NonNull RoundTextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.contentText = contentText;
    this.feedbackContentText = feedbackContentText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lends layout params without attaching the root; attachToParent true then
    // needs that parent to be non-null.
    View root = inflater.inflate(R.layout.xsb_mine_adapter_notice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // contentLayout is taken from the root itself rather than found by id, so it can never be
      // missing. This cast throws ClassCastException before any lookup runs if the root is not a
      // LinearLayout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.tv_content;
      RoundTextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        // A null result breaks past the remaining lookups, so with both tv_content and tv_title
        // absent the message names tv_content.
        break missingId;
      }

      id = R.id.tv_feedbackContent;
      RoundTextView feedbackContentText = rootView.findViewById(id);
      if (feedbackContentText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      RoundTextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      RoundTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast a second time here; the earlier cast already proved it is a LinearLayout,
      // so this one cannot fail.
      return new NoticeItemBinding((LinearLayout) rootView, contentLayout, contentText,
          feedbackContentText, timeText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
