/*
 * Binds the xsb_mine_header_message_notify_title layout, a LinearLayout holding a
 * BaseNativeWebView and two RoundTextViews, to typed fields. The inflate overloads inflate the
 * layout and attach it only on request, then hand it to bind. bind finds the web view, the
 * subtitle and the title in that order, and throws on the first one that is absent.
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
import com.pribevan.view.webview.BaseNativeWebView;
import com.pribevan.xsb_mine.R;

public final class MessageNotifyTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * The web view inside the header. Its content is not set here; the binding only exposes it.
   */
  @NonNull
  public final BaseNativeWebView bwvNewsDetail;

  @NonNull
  public final RoundTextView rtvSubTitle;

  @NonNull
  public final RoundTextView rtvTitle;

  private MessageNotifyTitleBinding(@NonNull LinearLayout root,
      @NonNull BaseNativeWebView bwvNewsDetail, @NonNull RoundTextView rtvSubTitle,
      @NonNull RoundTextView rtvTitle) {
    this.root = root;
    this.bwvNewsDetail = bwvNewsDetail;
    this.rtvSubTitle = rtvSubTitle;
    this.rtvTitle = rtvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MessageNotifyTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageNotifyTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The root is added by hand afterward so the
    // returned view is the layout root, and attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.xsb_mine_header_message_notify_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageNotifyTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in this order. If the web view and the subtitle are present but rtv_title is
      // not, the exception names rtv_title.
      id = R.id.bwv_news_detail;
      BaseNativeWebView bwvNewsDetail = rootView.findViewById(id);
      if (bwvNewsDetail == null) {
        break missingId;
      }

      id = R.id.rtv_subTitle;
      RoundTextView rtvSubTitle = rootView.findViewById(id);
      if (rtvSubTitle == null) {
        break missingId;
      }

      id = R.id.rtv_title;
      RoundTextView rtvTitle = rootView.findViewById(id);
      if (rtvTitle == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three views are found, so a root of the wrong
      // type passes the id checks and then throws ClassCastException.
      return new MessageNotifyTitleBinding((LinearLayout) rootView, bwvNewsDetail, rtvSubTitle,
          rtvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
