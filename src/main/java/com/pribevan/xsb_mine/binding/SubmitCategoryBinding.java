/*
 * Binds the xsb_mine_submit_category layout, a FrameLayout root holding a RecyclerView list. bind
 * looks up only the list by id and throws NullPointerException if it is absent. The container
 * field is the root itself rather than a separate view.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_mine.R;

/**
 * 页面：选择栏目<br/>
 *  类    型：布局
 */
public final class SubmitCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * 栏目列表
   */
  @NonNull
  public final RecyclerView folderList;

  /**
   * 布局
   */
  @NonNull
  public final FrameLayout container;

  private SubmitCategoryBinding(@NonNull FrameLayout root, @NonNull RecyclerView folderList,
      @NonNull FrameLayout container) {
    this.root = root;
    this.folderList = folderList;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SubmitCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmitCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the FrameLayout root rather than parent, which
    // only lends layout params.
    View root = inflater.inflate(R.layout.xsb_mine_submit_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmitCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // folder_list is the only id checked, so it is the only missing view this can report.
      id = R.id.folder_list;
      RecyclerView folderList = (RecyclerView) rootView.findViewById(id);
      if (folderList == null) {
        break missingId;
      }

      // container is not looked up. It is rootView cast again, so container and getRoot() return
      // the same FrameLayout object, and a change made through one shows through the other.
      FrameLayout container = (FrameLayout) rootView;

      return new SubmitCategoryBinding((FrameLayout) rootView, folderList, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
