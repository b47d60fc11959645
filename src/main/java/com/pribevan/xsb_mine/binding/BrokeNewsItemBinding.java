/*
 * Binds the list item layout: a LinearLayout root with an image frame holding two circular images,
 * a delete ImageView, and three RoundTextViews for content, time and type. Both inflate overloads
 * produce the view tree from a layout resource and hand it to bind. Bind checks seven IDs in a
 * fixed order and either constructs the holder or throws naming the first absent one. Callers then
 * read the public fields directly; the holder keeps no other state.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;

/**
 * Adding a view means adding a field, a constructor parameter and assignment, and a lookup block
 * in bind. Because the fields are final, leaving the assignment out stops compilation.
 */
public final class BrokeNewsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final CircleImageView videoIcon;

  @NonNull
  public final FrameLayout imageFrame;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final RoundTextView contentText;

  @NonNull
  public final RoundTextView timeText;

  @NonNull
  public final RoundTextView typeText;

  private BrokeNewsItemBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView image,
      @NonNull CircleImageView videoIcon, @NonNull FrameLayout imageFrame,
      @NonNull ImageView deleteImage, @NonNull RoundTextView contentText,
      @NonNull RoundTextView timeText, @NonNull RoundTextView typeText) {
    this.rootView = rootView;
    this.image = image;
    this.videoIcon = videoIcon;
    this.imageFrame = imageFrame;
    this.deleteImage = deleteImage;
    this.contentText = contentText;
    this.timeText = timeText;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrokeNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrokeNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater gives the root layout params that match it.
    // Attaching is done separately by addView, which throws if attachToParent is true and parent
    // is null.
    View root = inflater.inflate(R.layout.xsb_mine_item_broke_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrokeNewsItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip past the constructor call to the error path
    // below, with id still set to the ID that failed.
    missingId: {
      id = R.id.civ_img;
      CircleImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.civ_videoIcon;
      CircleImageView videoIcon = rootView.findViewById(id);
      if (videoIcon == null) {
        break missingId;
      }

      id = R.id.fl_image;
      FrameLayout imageFrame = rootView.findViewById(id);
      if (imageFrame == null) {
        break missingId;
      }

      id = R.id.img_del;
      ImageView deleteImage = rootView.findViewById(id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.rtv_content;
      RoundTextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.rtv_time;
      RoundTextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.rtv_type;
      RoundTextView typeText = rootView.findViewById(id);
      if (typeText == null) {
        break missingId;
      }

      return new BrokeNewsItemBinding((LinearLayout) rootView, image, videoIcon, imageFrame,
          deleteImage, contentText, timeText, typeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
