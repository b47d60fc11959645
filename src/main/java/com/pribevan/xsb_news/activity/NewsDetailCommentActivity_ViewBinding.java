/*
 * Binds the comment screen's write-comment text view, list and loading view into the activity's
 * fields, and sends clicks on the text view to its onClick. unbind undoes all of it once; a second
 * call throws IllegalStateException.
 */
package com.pribevan.xsb_news.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.view.LoadingView;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_news.R;

/**
 * ButterKnife binding of NewsDetailCommentActivity's @BindView fields and its @OnClick (the
 * "write a comment" bar).
 */
public class NewsDetailCommentActivity_ViewBinding implements Unbinder {
  private NewsDetailCommentActivity target;

  /**
   * Kept apart from target.rtv_comment because unbind clears that field first and still has to
   * detach the listener afterwards.
   */
  private View commentView;

  @UiThread
  public NewsDetailCommentActivity_ViewBinding(final NewsDetailCommentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rtv_comment, "field 'rtv_comment' and method 'onClick'");
    target.rtv_comment = Utils.castView(view, R.id.rtv_comment, "field 'rtv_comment'", TextView.class);
    commentView = view;
    // The debouncing listener drops a click that comes too soon after another, so one tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.xrv_data = Utils.findRequiredViewAsType(source, R.id.xrv_data, "field 'xrv_data'", XRecyclerView.class);
    target.lv_loading = Utils.findRequiredViewAsType(source, R.id.lv_loading, "field 'lv_loading'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rtv_comment = null;
    target.xrv_data = null;
    target.lv_loading = null;

    commentView.setOnClickListener(null);
    commentView = null;
  }
}
