/*
 * Gives typed access to the views of the dialog_text_input layout, a ConstraintLayout holding an
 * emoji container, input and submit controls, and an image list. inflate creates the tree and
 * defers to bind. bind looks up all seven ids in order and either builds the binding or throws for
 * the first one that is absent. The binding holds no logic of its own; text, listeners and
 * adapters are applied through its public fields by whoever owns it.
 */
package com.pribevan.xsb_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundEditTextView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_live.R;

public final class DialogTextInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flEmojiContainer;

  @NonNull
  public final ImageView ivAddEmoji;

  @NonNull
  public final ImageView ivAddImage;

  @NonNull
  public final RoundEditTextView rtvInput;

  @NonNull
  public final RoundTextView rtvSubmit;

  @NonNull
  public final RecyclerView rvSelectImage;

  @NonNull
  public final RoundTextView tvMaxLength;

  /**
   * Private, so an instance can only come from inflate or bind, and therefore only with every view
   * present.
   */
  private DialogTextInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flEmojiContainer, @NonNull ImageView ivAddEmoji,
      @NonNull ImageView ivAddImage, @NonNull RoundEditTextView rtvInput,
      @NonNull RoundTextView rtvSubmit, @NonNull RecyclerView rvSelectImage,
      @NonNull RoundTextView tvMaxLength) {
    this.rootView = rootView;
    this.flEmojiContainer = flEmojiContainer;
    this.ivAddEmoji = ivAddEmoji;
    this.ivAddImage = ivAddImage;
    this.rtvInput = rtvInput;
    this.rtvSubmit = rtvSubmit;
    this.rvSelectImage = rvSelectImage;
    this.tvMaxLength = tvMaxLength;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout parameters here; attaching is a separate
    // step so bind sees the layout root itself.
    View root = inflater.inflate(R.layout.dialog_text_input, parent, false);
    // A non-null parent is required whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTextInputBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Checks run from fl_emoji_container down to tv_max_length; if iv_add_image and rtv_submit
      // are both missing, only iv_add_image is reported.
      id = R.id.fl_emoji_container;
      FrameLayout flEmojiContainer = rootView.findViewById(id);
      if (flEmojiContainer == null) {
        break missingId;
      }

      id = R.id.iv_add_emoji;
      ImageView ivAddEmoji = rootView.findViewById(id);
      if (ivAddEmoji == null) {
        break missingId;
      }

      id = R.id.iv_add_image;
      ImageView ivAddImage = rootView.findViewById(id);
      if (ivAddImage == null) {
        break missingId;
      }

      id = R.id.rtv_input;
      RoundEditTextView rtvInput = rootView.findViewById(id);
      if (rtvInput == null) {
        break missingId;
      }

      id = R.id.rtv_submit;
      RoundTextView rtvSubmit = rootView.findViewById(id);
      if (rtvSubmit == null) {
        break missingId;
      }

      id = R.id.rv_select_image;
      // This only locates the list; a RecyclerView shows nothing until a layout manager and
      // adapter are set on it.
      RecyclerView rvSelectImage = rootView.findViewById(id);
      if (rvSelectImage == null) {
        break missingId;
      }

      id = R.id.tv_max_length;
      RoundTextView tvMaxLength = rootView.findViewById(id);
      if (tvMaxLength == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new DialogTextInputBinding((ConstraintLayout) rootView, flEmojiContainer, ivAddEmoji,
          ivAddImage, rtvInput, rtvSubmit, rvSelectImage, tvMaxLength);
    }
    // The numeric id is converted to its resource name so the exception message names the view
    // instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
