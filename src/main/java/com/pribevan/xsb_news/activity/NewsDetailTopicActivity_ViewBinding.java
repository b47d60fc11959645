/*
 * Adds the topic screen's group tab layout to the base detail bindings. unbind clears it before
 * handing over to the parent, and a second call throws IllegalStateException.
 */
package com.pribevan.xsb_news.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.xsb_news.R;

/**
 * Binds the group tabs on top of NewsDetailActivity's bindings.
 */
public class NewsDetailTopicActivity_ViewBinding extends NewsDetailActivity_ViewBinding {
  private NewsDetailTopicActivity target;

  @UiThread
  public NewsDetailTopicActivity_ViewBinding(NewsDetailTopicActivity target, View source) {
    // The base fields are bound first, then the tab layout.
    super(target, source);
    this.target = target;
    target.vtl_VTab = Utils.findRequiredViewAsType(source, R.id.vtl_vTab, "field 'vtl_VTab'", ViewPagerTabLayout.class);
  }

  @Override
  public void unbind() {
    NewsDetailTopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.vtl_VTab = null;
    super.unbind();
  }
}
