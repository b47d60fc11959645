/*
 * View binding for the link post editor: inflate inflates the layout and passes its root to bind.
 * bind finds twelve required views in a fixed order and throws a NullPointerException naming the
 * first absent id. The root is cast to LinearLayout. includeSelectedTags is an include bound
 * through IncludePublishSelectedTagsBinding, so callers reach its children through that nested
 * binding.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.item.ItemLayout;
import com.tormenix.xsb_richEditTex.R;

/**
 * Binds the views of activity_publish_link, the link post editor.
 */
public final class ActivityPublishLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etLinkUrl;

  @NonNull
  public final FrameLayout flGetTitle;

  @NonNull
  public final ItemLayout iLChooseLocation;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgDel;

  /**
   * A nested binding, not a View; its root is the include found under R.id.includeSelectedTags.
   */
  @NonNull
  public final IncludePublishSelectedTagsBinding includeSelectedTags;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView linkTitleCount;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Field names are camel-cased from the ids, so rtv_next becomes rtvNext just as img_back becomes
   * imgBack.
   */
  @NonNull
  public final TextView rtvNext;

  @NonNull
  public final TextView rtvSaveDraft;

  @NonNull
  public final TextView tvGetTitle;

  /**
   * Private: instances come only from bind, after every view was found.
   */
  private ActivityPublishLinkBinding(@NonNull LinearLayout rootView, @NonNull EditText etLinkUrl, @NonNull FrameLayout flGetTitle, @NonNull ItemLayout iLChooseLocation, @NonNull ImageView imgBack, @NonNull ImageView imgDel, @NonNull IncludePublishSelectedTagsBinding includeSelectedTags, @NonNull ImageView ivImg, @NonNull TextView linkTitleCount, @NonNull LinearLayout llBottom, @NonNull TextView rtvNext, @NonNull TextView rtvSaveDraft, @NonNull TextView tvGetTitle) {
    this.rootView = rootView;
    this.etLinkUrl = etLinkUrl;
    this.flGetTitle = flGetTitle;
    this.iLChooseLocation = iLChooseLocation;
    this.imgBack = imgBack;
    this.imgDel = imgDel;
    this.includeSelectedTags = includeSelectedTags;
    this.ivImg = ivImg;
    this.linkTitleCount = linkTitleCount;
    this.llBottom = llBottom;
    this.rtvNext = rtvNext;
    this.rtvSaveDraft = rtvSaveDraft;
    this.tvGetTitle = tvGetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the root still gets parent's layout params; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_publish_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishLinkBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error after the block can name it.
    int id;
    // Lookups run in constructor order; for example, if imgDel is absent the block exits after
    // etLinkUrl through imgBack succeeded, and the message names imgDel.
    missingId: {
      id = R.id.etLinkUrl;
      EditText etLinkUrl = rootView.findViewById(id);
      if (etLinkUrl == null) {
        break missingId;
      }

      id = R.id.flGetTitle;
      FrameLayout flGetTitle = rootView.findViewById(id);
      if (flGetTitle == null) {
        break missingId;
      }

      id = R.id.iLChooseLocation;
      ItemLayout iLChooseLocation = rootView.findViewById(id);
      if (iLChooseLocation == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgDel;
      ImageView imgDel = rootView.findViewById(id);
      if (imgDel == null) {
        break missingId;
      }

      id = R.id.includeSelectedTags;
      View includeSelectedTags = rootView.findViewById(id);
      if (includeSelectedTags == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so any failure it raises comes before
      // theirs.
      IncludePublishSelectedTagsBinding binding_includeSelectedTags = IncludePublishSelectedTagsBinding.bind(includeSelectedTags);

      id = R.id.ivImg;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.linkTitleCount;
      TextView linkTitleCount = rootView.findViewById(id);
      if (linkTitleCount == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rtv_next;
      TextView rtvNext = rootView.findViewById(id);
      if (rtvNext == null) {
        break missingId;
      }

      id = R.id.rtv_save_draft;
      TextView rtvSaveDraft = rootView.findViewById(id);
      if (rtvSaveDraft == null) {
        break missingId;
      }

      id = R.id.tvGetTitle;
      TextView tvGetTitle = rootView.findViewById(id);
      if (tvGetTitle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root element is
      // of another type.
      return new ActivityPublishLinkBinding((LinearLayout) rootView, etLinkUrl, flGetTitle, iLChooseLocation, imgBack, imgDel, binding_includeSelectedTags, ivImg, linkTitleCount, llBottom, rtvNext, rtvSaveDraft, tvGetTitle);
    }
    // Turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
