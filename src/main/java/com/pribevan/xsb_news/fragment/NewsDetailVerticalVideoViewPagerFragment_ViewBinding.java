/*
 * Attaches the vertical video pager page's views to its fragment. The constructor looks up each
 * required view in the inflated source view, stores it in the fragment's field and sends
 * back-button taps to target.onClick. unbind() clears all of it, and may run only once: a second
 * call throws.
 */
package com.pribevan.xsb_news.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.view.LoadingView;
import com.pribevan.view.MultipleViewPager;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news.R;

/**
 * Binds the vertical video feed's pager, load-more text, loading view, back button (click to
 * target.onClick) and refresh layout.
 */
public class NewsDetailVerticalVideoViewPagerFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() is detected.
   */
  private NewsDetailVerticalVideoViewPagerFragment target;

  /**
   * Kept apart from target.img_back so unbind() can still remove the listener after it has cleared
   * the fragment's field.
   */
  private View viewImgBack;

  @UiThread
  public NewsDetailVerticalVideoViewPagerFragment_ViewBinding(final NewsDetailVerticalVideoViewPagerFragment target, View source) {
    this.target = target;
    // A view that is missing or of another class throws at once, and the quoted name goes into
    // that error message.
    target.vvp_video = Utils.findRequiredViewAsType(source, R.id.vvp_video, "field 'vvp_video'", MultipleViewPager.class);
    target.lv_more = Utils.findRequiredViewAsType(source, R.id.lv_more, "field 'lv_more'", RoundTextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingView.class);
    target.srl_layout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srl_layout'", SwipeRefreshLayout.class);
    View view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = view;
    viewImgBack = view;
    // The debouncing listener ignores a repeat tap that comes before the next frame, so a double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewsDetailVerticalVideoViewPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.vvp_video = null;
    target.lv_more = null;
    target.loadingView = null;
    target.srl_layout = null;
    target.img_back = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
