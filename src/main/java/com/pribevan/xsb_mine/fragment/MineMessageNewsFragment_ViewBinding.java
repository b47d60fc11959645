/*
 * Binds the fragment's loading view and list by id when constructed, and clears both fields on
 * unbind. Both views are required: findRequiredViewAsType fails when an id is missing or has
 * another type.
 */
package com.pribevan.xsb_mine.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.view.LoadingView;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_mine.R;

/**
 * ButterKnife binding of MineMessageNewsFragment's @BindView fields.
 */
public class MineMessageNewsFragment_ViewBinding implements Unbinder {
  private MineMessageNewsFragment target;

  @UiThread
  public MineMessageNewsFragment_ViewBinding(MineMessageNewsFragment target, View source) {
    this.target = target;

    // The string names the field in the error that a failed lookup reports.
    target.lv_loading = Utils.findRequiredViewAsType(source, R.id.lv_loading, "field 'lv_loading'", LoadingView.class);
    target.rv_data = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rv_data'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineMessageNewsFragment target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields, so the binder holds no reference afterwards.
    this.target = null;

    target.lv_loading = null;
    target.rv_data = null;
  }
}
