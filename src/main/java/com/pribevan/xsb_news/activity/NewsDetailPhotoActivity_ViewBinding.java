/*
 * Binds the photo screen's pager, drag frame, caption scroller, bottom panel and text views into
 * the activity, on top of the base detail bindings. The constructor lets the parent bind first and
 * then fills its own fields. unbind clears its own fields and then calls the parent's unbind, so
 * each level clears what it bound. A missing view, or one of the wrong type, makes the constructor
 * throw, and a second unbind throws IllegalStateException.
 */
package com.pribevan.xsb_news.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.internal.Utils;

import com.pribevan.view.MyViewPager;
import com.pribevan.view.RoundTextView;
import com.pribevan.widget.PicNestedScrollLayout;
import com.pribevan.xsb_news.R;

/**
 * Binds the photo screen's views (news_activity_news_detail_photo) on top of NewsDetailActivity's.
 */
public class NewsDetailPhotoActivity_ViewBinding extends NewsDetailActivity_ViewBinding {
  private NewsDetailPhotoActivity target;

  @UiThread
  public NewsDetailPhotoActivity_ViewBinding(NewsDetailPhotoActivity target) {
    // With no source given, views are looked up in the activity's window decor view, which holds
    // its whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailPhotoActivity_ViewBinding(NewsDetailPhotoActivity target, View source) {
    // The parent's fields are bound before this screen's own.
    super(target, source);
    this.target = target;
    target.mvp_photo = Utils.findRequiredViewAsType(source, R.id.mvp_photo, "field 'mvp_photo'", MyViewPager.class);
    target.v_viewDrag = Utils.findRequiredViewAsType(source, R.id.v_viewDrag, "field 'v_viewDrag'", FrameLayout.class);
    target.nsl_photoMsg = Utils.findRequiredViewAsType(source, R.id.nsl_photoMsg, "field 'nsl_photoMsg'", NestedScrollView.class);
    target.wsd_bottom = Utils.findRequiredViewAsType(source, R.id.wsd_bottom, "field 'wsd_bottom'", PicNestedScrollLayout.class);
    target.rtv_curPage = Utils.findRequiredViewAsType(source, R.id.rtv_curPage, "field 'rtv_curPage'", RoundTextView.class);
    target.rtv_allPage = Utils.findRequiredViewAsType(source, R.id.rtv_allPage, "field 'rtv_allPage'", RoundTextView.class);
    target.rtv_title = Utils.findRequiredViewAsType(source, R.id.rtv_title, "field 'rtv_title'", RoundTextView.class);
    target.rtv_content = Utils.findRequiredViewAsType(source, R.id.rtv_content, "field 'rtv_content'", RoundTextView.class);
    target.rtv_channel = Utils.findRequiredViewAsType(source, R.id.rtv_channel, "field 'rtv_channel'", RoundTextView.class);
    target.tv_timeAndReadCount = Utils.findRequiredViewAsType(source, R.id.tv_timeAndReadCount, "field 'tv_timeAndReadCount'", TextView.class);
    target.tv_newsSources = Utils.findRequiredViewAsType(source, R.id.tv_newsSources, "field 'tv_newsSources'", TextView.class);
    target.tv_Author = Utils.findRequiredViewAsType(source, R.id.tv_Author, "field 'tv_Author'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsDetailPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call stops at the check above instead of
    // touching the activity again.
    this.target = null;
    target.mvp_photo = null;
    target.v_viewDrag = null;
    target.nsl_photoMsg = null;
    target.wsd_bottom = null;
    target.rtv_curPage = null;
    target.rtv_allPage = null;
    target.rtv_title = null;
    target.rtv_content = null;
    target.rtv_channel = null;
    target.tv_timeAndReadCount = null;
    target.tv_newsSources = null;
    target.tv_Author = null;
    // The parent's fields are cleared last, after this level's own fields are null.
    super.unbind();
  }
}
