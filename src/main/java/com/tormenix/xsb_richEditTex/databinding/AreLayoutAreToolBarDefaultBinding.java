/*
 * Binds the toolbar layout are_layout_are_tool_bar_default to typed fields: two FrameLayouts, an
 * ImageView and two LinearLayouts under a LinearLayout root. inflate creates the hierarchy and
 * passes its root to bind. bind checks the five ids in declaration order and stops at the first
 * one that is absent. A successful call returns one immutable holder whose fields point straight
 * at the views.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;

public final class AreLayoutAreToolBarDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAreToolBarTop;

  @NonNull
  public final ImageView imgShowKeyboard;

  @NonNull
  public final LinearLayout llTools;

  @NonNull
  public final LinearLayout mContainer;

  @NonNull
  public final FrameLayout mEmojiPanelContainer;

  /**
   * The private constructor is reached only from bind, once all five views exist, so no field is
   * ever null.
   */
  private AreLayoutAreToolBarDefaultBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flAreToolBarTop, @NonNull ImageView imgShowKeyboard,
      @NonNull LinearLayout llTools, @NonNull LinearLayout mContainer,
      @NonNull FrameLayout mEmojiPanelContainer) {
    this.rootView = rootView;
    this.flAreToolBarTop = flAreToolBarTop;
    this.imgShowKeyboard = imgShowKeyboard;
    this.llTools = llTools;
    this.mContainer = mContainer;
    this.mEmojiPanelContainer = mEmojiPanelContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AreLayoutAreToolBarDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false yields a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreLayoutAreToolBarDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root itself, so bind searches the
    // right tree. Passing parent still lets that root take layout params matching the container. A
    // true attachToParent then adds it by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.are_layout_are_tool_bar_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreLayoutAreToolBarDefaultBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error names the missing view.
    int id;
    // id is reassigned before every lookup. A break therefore leaves it naming the view that was
    // missing; if only mContainer is absent, the message names R.id.mContainer.
    missingId: {
      id = R.id.fl_are_toolBarTop;
      FrameLayout flAreToolBarTop = rootView.findViewById(id);
      if (flAreToolBarTop == null) {
        break missingId;
      }

      id = R.id.img_showKeyboard;
      ImageView imgShowKeyboard = rootView.findViewById(id);
      if (imgShowKeyboard == null) {
        break missingId;
      }

      id = R.id.ll_tools;
      LinearLayout llTools = rootView.findViewById(id);
      if (llTools == null) {
        break missingId;
      }

      id = R.id.mContainer;
      LinearLayout mContainer = rootView.findViewById(id);
      if (mContainer == null) {
        break missingId;
      }

      id = R.id.mEmojiPanelContainer;
      FrameLayout mEmojiPanelContainer = rootView.findViewById(id);
      if (mEmojiPanelContainer == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the inflated root is not a LinearLayout.
      return new AreLayoutAreToolBarDefaultBinding((LinearLayout) rootView, flAreToolBarTop,
          imgShowKeyboard, llTools, mContainer, mEmojiPanelContainer);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
