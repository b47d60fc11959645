/*
 * Binds the publish screen's views to fields of PublishImageTextForumActivity and routes six of
 * them to its single onClick(View) handler. The constructor finds each view by id under a root
 * view and stores it on the activity. For clickable views it also keeps its own reference.
 * unbind() reverses this: it nulls the activity's fields, detaches the click listeners through the
 * kept references, and can run only once per binding.
 */
package com.tormenix.xsb_richEditText.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormenix.xsb_richEditTex.R;

/**
 * @description: 发布图文帖子页面的视图绑定
 */

public class PublishImageTextForumActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind() sets it to null, and that null is how a second unbind() call is
   * detected.
   */
  private PublishImageTextForumActivity target;

  /**
   * Clickable views are kept here as well as on the activity, so unbind() can still reach them to
   * remove their listeners after the activity's fields are cleared.
   */
  private View viewSaveDraft;

  private View viewNext;

  private View viewTopic;

  private View viewBack;

  private View viewSelectTag;

  private View viewLocation;

  @UiThread
  public PublishImageTextForumActivity_ViewBinding(PublishImageTextForumActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishImageTextForumActivity_ViewBinding(PublishImageTextForumActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: if the id is not found under source, it fails with an error built from
    // this description instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.rtv_save_draft, "field 'rtv_save_draft' and method 'onClick'");
    target.rtv_save_draft = Utils.castView(view, R.id.rtv_save_draft, "field 'rtv_save_draft'", TextView.class);
    viewSaveDraft = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap does not fire onClick
    // twice. All six listeners call the same target.onClick, which has to tell the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_next, "field 'rtv_next' and method 'onClick'");
    target.rtv_next = Utils.castView(view, R.id.rtv_next, "field 'rtv_next'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_topic, "field 'tv_topic' and method 'onClick'");
    target.tv_topic = Utils.castView(view, R.id.tv_topic, "field 'tv_topic'", TextView.class);
    viewTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get no listener, so no separate reference is kept, and unbind() only nulls the
    // activity field.
    target.rv_tags = Utils.findRequiredViewAsType(source, R.id.rv_tags, "field 'rv_tags'", RecyclerView.class);
    target.line_ver = Utils.findRequiredView(source, R.id.line_ver, "field 'line_ver'");
    target.ll_publish_normal_title = Utils.findRequiredView(source, R.id.ll_publish_normal_title, "field 'll_publish_normal_title'");
    target.ll_publish_subsection_title = Utils.findRequiredView(source, R.id.ll_publish_subsection_title, "field 'll_publish_subsection_title'");
    target.view_titleLine = Utils.findRequiredView(source, R.id.view_titleLine, "field 'view_titleLine'");
    target.ll_piecewise = Utils.findRequiredViewAsType(source, R.id.ll_piecewise, "field 'll_piecewise'", LinearLayout.class);
    target.titleCount = Utils.findRequiredViewAsType(source, R.id.titleCount, "field 'titleCount'", TextView.class);
    // Unlike rtv_save_draft, no cast is applied here, so the activity field takes the found View
    // as is; tvSelectTag below is handled the same way.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = view;
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flEditText = Utils.findRequiredView(source, R.id.flEditText, "field 'flEditText'");
    view = Utils.findRequiredView(source, R.id.tvSelectTag, "field 'tvSelectTag' and method 'onClick'");
    target.tvSelectTag = view;
    viewSelectTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_location, "field 'rtv_location' and method 'onClick'");
    target.rtv_location = Utils.castView(view, R.id.rtv_location, "field 'rtv_location'", TextView.class);
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishImageTextForumActivity target = this.target;
    // A second call, or any call after clearing, throws instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above fails on every later call.
    this.target = null;

    target.rtv_save_draft = null;
    target.rtv_next = null;
    target.tv_topic = null;
    target.rv_tags = null;
    target.line_ver = null;
    target.ll_publish_normal_title = null;
    target.ll_publish_subsection_title = null;
    target.view_titleLine = null;
    target.ll_piecewise = null;
    target.titleCount = null;
    target.img_back = null;
    target.flEditText = null;
    target.tvSelectTag = null;
    target.rtv_location = null;

    // Listeners are removed through the kept references because the activity fields were nulled
    // just above. This drops the anonymous listeners, which capture the activity.
    viewSaveDraft.setOnClickListener(null);
    viewSaveDraft = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewTopic.setOnClickListener(null);
    viewTopic = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSelectTag.setOnClickListener(null);
    viewSelectTag = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
  }
}
