/*
 * Binds a LinearLayout that shows a topic TextView, a tag-picking TextView and a RecyclerView of
 * tags. inflate reads R.layout.include_publish_selected_tags and calls bind, which resolves
 * rv_tags, tvSelectTag and tv_topic in that order and throws on the first absent view. The
 * moderation dialog layout also uses the id rv_tags. findViewById searches only the given root and
 * the views under it, so each binding must be handed its own layout's root.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;

/**
 * Binds the views of include_publish_selected_tags: the chosen topic and its tags.
 */
public final class IncludePublishSelectedTagsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final TextView tvSelectTag;

  @NonNull
  public final TextView tvTopic;

  private IncludePublishSelectedTagsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvTags, @NonNull TextView tvSelectTag, @NonNull TextView tvTopic) {
    this.rootView = rootView;
    this.rvTags = rvTags;
    this.tvSelectTag = tvSelectTag;
    this.tvTopic = tvTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePublishSelectedTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePublishSelectedTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the new LinearLayout for bind; addView then attaches it when asked,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.include_publish_selected_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePublishSelectedTagsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_tags;
      RecyclerView rvTags = rootView.findViewById(id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.tvSelectTag;
      TextView tvSelectTag = rootView.findViewById(id);
      if (tvSelectTag == null) {
        break missingId;
      }

      // Example: a layout that has rv_tags and tvSelectTag but no tv_topic passes two checks and
      // throws with a name ending id/tv_topic.
      id = R.id.tv_topic;
      TextView tvTopic = rootView.findViewById(id);
      if (tvTopic == null) {
        break missingId;
      }

      return new IncludePublishSelectedTagsBinding((LinearLayout) rootView, rvTags, tvSelectTag, tvTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
