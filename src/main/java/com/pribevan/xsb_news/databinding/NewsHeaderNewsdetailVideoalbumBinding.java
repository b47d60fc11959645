/*
 * Binds the seven views of the news_header_newsdetail_videoalbum layout, whose root must be a
 * LinearLayout, to final fields. Both inflate overloads inflate the layout, attach it to the
 * parent only on request and then call bind. bind checks each id in turn and stops at the first
 * missing one with a NullPointerException naming it, so a returned binding never holds a null
 * view.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.widget.ExpandLinearLayout;
import com.pribevan.xsb_news.R;

public final class NewsHeaderNewsdetailVideoalbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMoreAlbum;

  @NonNull
  public final ImageView imgMoreMsg;

  @NonNull
  public final LinearLayout llVideoAlbumContent;

  /**
   * This is declared as ExpandLinearLayout, so the view with id ll_videoMessage must be that class
   * or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ExpandLinearLayout llVideoMessage;

  @NonNull
  public final RecyclerView rclVideoAlbum;

  @NonNull
  public final RoundTextView tvTitle;

  @NonNull
  public final RoundTextView tvVideoAlbumMsg;

  private NewsHeaderNewsdetailVideoalbumBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgMoreAlbum, @NonNull ImageView imgMoreMsg,
      @NonNull LinearLayout llVideoAlbumContent, @NonNull ExpandLinearLayout llVideoMessage,
      @NonNull RecyclerView rclVideoAlbum, @NonNull RoundTextView tvTitle,
      @NonNull RoundTextView tvVideoAlbumMsg) {
    this.rootView = rootView;
    this.imgMoreAlbum = imgMoreAlbum;
    this.imgMoreMsg = imgMoreMsg;
    this.llVideoAlbumContent = llVideoAlbumContent;
    this.llVideoMessage = llVideoMessage;
    this.rclVideoAlbum = rclVideoAlbum;
    this.tvTitle = tvTitle;
    this.tvVideoAlbumMsg = tvVideoAlbumMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsHeaderNewsdetailVideoalbumBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and nothing is attached, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsHeaderNewsdetailVideoalbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params. Attaching happens in the next step and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.news_header_newsdetail_videoalbum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsHeaderNewsdetailVideoalbumBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // If img_moreAlbum is found but img_moreMsg is not, the block is left with id equal to
    // R.id.img_moreMsg, and the throw after the block names that resource.
    missingId: {
      id = R.id.img_moreAlbum;
      ImageView imgMoreAlbum = rootView.findViewById(id);
      if (imgMoreAlbum == null) {
        break missingId;
      }

      id = R.id.img_moreMsg;
      ImageView imgMoreMsg = rootView.findViewById(id);
      if (imgMoreMsg == null) {
        break missingId;
      }

      id = R.id.ll_videoAlbumContent;
      LinearLayout llVideoAlbumContent = rootView.findViewById(id);
      if (llVideoAlbumContent == null) {
        break missingId;
      }

      id = R.id.ll_videoMessage;
      ExpandLinearLayout llVideoMessage = rootView.findViewById(id);
      if (llVideoMessage == null) {
        break missingId;
      }

      id = R.id.rcl_videoAlbum;
      RecyclerView rclVideoAlbum = rootView.findViewById(id);
      if (rclVideoAlbum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      RoundTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_videoAlbumMsg;
      RoundTextView tvVideoAlbumMsg = rootView.findViewById(id);
      if (tvVideoAlbumMsg == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven lookups pass, so a root of another
      // type fails here with ClassCastException instead of a missing-id message.
      return new NewsHeaderNewsdetailVideoalbumBinding((LinearLayout) rootView, imgMoreAlbum,
          imgMoreMsg, llVideoAlbumContent, llVideoMessage, rclVideoAlbum, tvTitle, tvVideoAlbumMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
