/*
 * Holds references to the five views of the item_input_view layout, found by id. inflate puts the
 * layout into the given parent, which becomes the root, and bind then looks up each id in turn. If
 * a view is missing, the first missing id is turned into its resource name and thrown in a
 * NullPointerException, so a binding is returned only when all five views exist.
 */
package com.pribevan.xsb_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_live.R;
import com.pribevan.xsb_live.widget.ShowVoiceButton;

public final class ItemInputViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flIcon;

  @NonNull
  public final FrameLayout flText;

  @NonNull
  public final ShowVoiceButton flVoice;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RoundTextView tvTextHint;

  private ItemInputViewBinding(@NonNull View rootView, @NonNull FrameLayout flIcon,
      @NonNull FrameLayout flText, @NonNull ShowVoiceButton flVoice, @NonNull ImageView ivIcon,
      @NonNull RoundTextView tvTextHint) {
    this.rootView = rootView;
    this.flIcon = flIcon;
    this.flText = flText;
    this.flVoice = flVoice;
    this.ivIcon = ivIcon;
    this.tvTextHint = tvTextHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is needed because the layout is added to it and the parent itself becomes the
    // binding's root. A null parent fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the layout to parent, so bind searches from parent rather than
    // from a separate inflated view.
    inflater.inflate(R.layout.item_input_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemInputViewBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Each lookup sets id before it searches, so a break leaves id naming the missing view. For
    // example, if fl_text is absent, fl_icon has already passed and the message names fl_text.
    missingId: {
      id = R.id.fl_icon;
      FrameLayout flIcon = rootView.findViewById(id);
      if (flIcon == null) {
        break missingId;
      }

      id = R.id.fl_text;
      FrameLayout flText = rootView.findViewById(id);
      if (flText == null) {
        break missingId;
      }

      id = R.id.fl_voice;
      ShowVoiceButton flVoice = rootView.findViewById(id);
      if (flVoice == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_text_hint;
      RoundTextView tvTextHint = rootView.findViewById(id);
      if (tvTextHint == null) {
        break missingId;
      }

      return new ItemInputViewBinding(rootView, flIcon, flText, flVoice, ivIcon, tvTextHint);
    }
    // getResourceName turns the int id into a readable "package:id/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
