/*
 * Assigns NewsDetailLiveSingleListFragment's list and loading view from its inflated view, and
 * clears them again in unbind. Both views are required, so a layout missing either one fails as
 * soon as the binding is created.
 */
package com.pribevan.xsb_news.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.view.LoadingView;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_news.R;

/**
 * ButterKnife binding of NewsDetailLiveSingleListFragment's @BindView fields.
 */
public class NewsDetailLiveSingleListFragment_ViewBinding implements Unbinder {
  private NewsDetailLiveSingleListFragment target;

  @UiThread
  public NewsDetailLiveSingleListFragment_ViewBinding(NewsDetailLiveSingleListFragment target, View source) {
    this.target = target;

    // Throws if rcv_content is missing or is not an XRecyclerView; the message names the field.
    target.rcv_content = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'rcv_content'", XRecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailLiveSingleListFragment target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views when the fragment's view is destroyed.
    target.rcv_content = null;
    target.loadingView = null;
  }
}
