/*
 * Binds the preview views of NewsPreviewFileActivity and wires two click targets. The one-argument
 * constructor uses the window's decor view as source, and every view is looked up as required, so
 * a missing id throws during binding. rtv_error and rtv_down share one handler, target.onClick,
 * which tells them apart by the view it receives. The two clickable views are also held here so
 * unbind can detach their listeners after nulling the target's fields; unbind works only once.
 */
package com.pribevan.xsb_news.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.view.RoundTextView;
import com.pribevan.widget.DownloadProgressView;
import com.pribevan.xsb_news.R;

/**
 * Binds the attachment preview's views and sends the download and error texts' clicks to
 * target.onClick.
 */
public class NewsPreviewFileActivity_ViewBinding implements Unbinder {
  private NewsPreviewFileActivity target;

  /**
   * Kept apart from target.rtv_down so its listener can still be removed in unbind after the
   * target's field is nulled.
   */
  private View viewRtvDown;

  /**
   * Same role as viewRtvDown, for the error text.
   */
  private View viewRtvError;

  @UiThread
  public NewsPreviewFileActivity_ViewBinding(NewsPreviewFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsPreviewFileActivity_ViewBinding(final NewsPreviewFileActivity target, View source) {
    this.target = target;
    target.civ_img = Utils.findRequiredViewAsType(source, R.id.civ_img, "field 'civ_img'", ImageView.class);
    target.rtv_fileName = Utils.findRequiredViewAsType(source, R.id.rtv_fileName, "field 'rtv_fileName'", TextView.class);
    target.rtv_fileSize = Utils.findRequiredViewAsType(source, R.id.rtv_fileSize, "field 'rtv_fileSize'", TextView.class);
    target.downloadProgressView = Utils.findRequiredViewAsType(source, R.id.downloadProgressView, "field 'downloadProgressView'", DownloadProgressView.class);
    target.img_file = Utils.findRequiredViewAsType(source, R.id.img_file, "field 'img_file'", ImageView.class);
    target.rl_file = Utils.findRequiredView(source, R.id.rl_file, "field 'rl_file'");
    target.preview_Content = Utils.findRequiredViewAsType(source, R.id.preview_Content, "field 'preview_Content'", FrameLayout.class);
    // The view is fetched once: castView checks its type for the field, and the same view gets the
    // click listener.
    View view = Utils.findRequiredView(source, R.id.rtv_error, "field 'rtv_error' and method 'onClick'");
    target.rtv_error = Utils.castView(view, R.id.rtv_error, "field 'rtv_error'", TextView.class);
    viewRtvError = view;
    // DebouncingOnClickListener drops a click that follows another in quick succession, so a fast
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the final constructor parameter, so this listener keeps calling the bound
        // activity until unbind removes it.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_down, "field 'rtv_down' and method 'onClick'");
    target.rtv_down = Utils.castView(view, R.id.rtv_down, "field 'rtv_down'", RoundTextView.class);
    viewRtvDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewsPreviewFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.civ_img = null;
    target.rtv_fileName = null;
    target.rtv_fileSize = null;
    target.downloadProgressView = null;
    target.img_file = null;
    target.rtv_error = null;
    target.rtv_down = null;
    target.rl_file = null;
    target.preview_Content = null;
    // Removing the listeners drops the views' references to these anonymous listeners, which
    // capture target.
    viewRtvDown.setOnClickListener(null);
    viewRtvDown = null;
    viewRtvError.setOnClickListener(null);
    viewRtvError = null;
  }
}
