/*
 * Wires views of NewsDetailActivity into its fields and attaches one debounced click handler to
 * the five bottom-bar views. The first constructor binds against the window's decor view, and both
 * constructors must run on the UI thread. unbind must be called only once: it clears the fields
 * and the listeners, and a second call throws because target is already null.
 */
package com.pribevan.xsb_news.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.item.ImgTextLayout;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_news.R;

/**
 * Binds NewsDetailActivity's optional views (a subclass's layout may lack any of them) and sends
 * the bottom bar's clicks to target.onClick.
 */
public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  /**
   * Kept so that unbind can remove exactly the listeners it set; an entry is null where the layout
   * has no such view.
   */
  private View[] clickViews;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    this.target = target;

    // findOptionalViewAsType leaves a field null when the id is missing instead of failing, so the
    // activity must check each field before using it.
    target.xrv_newsDetail = Utils.findOptionalViewAsType(source, R.id.xrv_newsDetail, "field 'xrv_newsDetail'", XRecyclerView.class);
    target.lv_loading = Utils.findOptionalViewAsType(source, R.id.lv_loading, "field 'lv_loading'", LoadingView.class);
    target.itl_comment = Utils.findOptionalViewAsType(source, R.id.itl_comment, "field 'itl_comment'", ImgTextLayout.class);
    target.itl_bottom_zan = Utils.findOptionalViewAsType(source, R.id.itl_bottom_zan, "field 'itl_bottom_zan'", ImgTextLayout.class);
    target.itl_bottom_share = Utils.findOptionalViewAsType(source, R.id.itl_bottom_share, "field 'itl_bottom_share'", ImgTextLayout.class);
    target.itl_collection = Utils.findOptionalViewAsType(source, R.id.itl_collection, "field 'itl_collection'", ImgTextLayout.class);
    target.rtv_bottom_comment = Utils.findOptionalViewAsType(source, R.id.rtv_bottom_comment, "field 'rtv_bottom_comment'", RoundTextView.class);
    target.ll_bottom = Utils.findOptionalViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);

    // @OnClick @Optional: the views present get the click, debounced.
    clickViews = new View[]{source.findViewById(R.id.rtv_bottom_comment), source.findViewById(R.id.itl_comment),
        source.findViewById(R.id.itl_bottom_zan), source.findViewById(R.id.itl_collection), source.findViewById(R.id.itl_bottom_share)};
    for (View view : clickViews) {
      // DebouncingOnClickListener drops a click that arrives before the previous one has been
      // re-enabled, so a fast double tap reaches onClick only once.
      if (view != null) view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    NewsDetailActivity target = this.target;
    // Clearing target first marks the binding as used; the check makes a second unbind fail loudly
    // instead of touching an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrv_newsDetail = null;
    target.lv_loading = null;
    target.itl_comment = null;
    target.itl_bottom_zan = null;
    target.itl_bottom_share = null;
    target.itl_collection = null;
    target.rtv_bottom_comment = null;
    target.ll_bottom = null;

    // Removing the listeners drops the references to the activity that the views held through the
    // anonymous listeners.
    for (View view : clickViews) {
      if (view != null) view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
