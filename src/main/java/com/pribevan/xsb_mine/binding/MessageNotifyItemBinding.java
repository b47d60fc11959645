/*
 * Binds a message-notification item. Its ConstraintLayout root contains an ImageView, four
 * RoundTextViews (content, icon text, time, title) and two plain Views for an icon area and a
 * point marker. inflate creates the tree and hands it to bind, which resolves all seven children
 * by id, one after another. bind either returns an instance with every field set or raises a
 * NullPointerException naming the first id that found nothing.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;

public final class MessageNotifyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RoundTextView contentText;

  @NonNull
  public final RoundTextView iconText;

  @NonNull
  public final RoundTextView timeText;

  @NonNull
  public final RoundTextView titleText;

  /**
   * iconView and pointView are typed as View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View iconView;

  @NonNull
  public final View pointView;

  private MessageNotifyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull RoundTextView contentText,
      @NonNull RoundTextView iconText, @NonNull RoundTextView timeText,
      @NonNull RoundTextView titleText, @NonNull View iconView, @NonNull View pointView) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.contentText = contentText;
    this.iconText = iconText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.iconView = iconView;
    this.pointView = pointView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageNotifyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageNotifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params; adding to it happens below and
    // needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.xsb_mine_item_message_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageNotifyItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.img_icon;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        // Each null check breaks out to the shared throw with id unchanged. If img_icon is found
        // but rtv_content is not, the message names rtv_content and the remaining five ids are
        // never looked up.
        break missingId;
      }

      id = R.id.rtv_content;
      RoundTextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.rtv_icon;
      RoundTextView iconText = rootView.findViewById(id);
      if (iconText == null) {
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

      id = R.id.view_icon;
      View iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.view_point;
      View pointView = rootView.findViewById(id);
      if (pointView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven lookups succeed; any other root
      // type fails here with ClassCastException.
      return new MessageNotifyItemBinding((ConstraintLayout) rootView, iconImage, contentText,
          iconText, timeText, titleText, iconView, pointView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
