/*
 * Butter Knife binding for NewsDetailWebActivity. The constructor looks up the bottom-bar views
 * under the source view, stores them in the activity's fields and routes their clicks to
 * target.onClick; unbind undoes all of this. The superclass binding runs first in the constructor
 * and last in unbind, so the base activity's views are bound before these and released after them.
 */
package com.pribevan.xsb_news.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.view.RoundTextView;
import com.pribevan.view.item.ImgTextLayout;
import com.pribevan.web.BaseWebActivity_ViewBinding;
import com.pribevan.xsb_news.R;

public class NewsDetailWebActivity_ViewBinding extends BaseWebActivity_ViewBinding {
  /**
   * Cleared by unbind; a second unbind finds it null and throws IllegalStateException.
   */
  private NewsDetailWebActivity target;

  /**
   * The bound views are kept here as well, so unbind can still remove their listeners after it has
   * nulled the activity's fields.
   */
  private View viewItlCollection;

  private View viewItlBottomZan;

  private View viewItlBottomShare;

  private View viewItlComment;

  private View viewRtvBottomComment;

  @UiThread
  public NewsDetailWebActivity_ViewBinding(NewsDetailWebActivity target) {
    // Binding directly from an activity uses its window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailWebActivity_ViewBinding(final NewsDetailWebActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required view that is missing makes the binding fail; the description string names the
    // member that needed it.
    view = Utils.findRequiredView(source, R.id.itl_collection, "method 'onClick'");
    target.itl_collection = Utils.castView(view, R.id.itl_collection, "field 'itl_collection'", ImgTextLayout.class);
    viewItlCollection = view;
    // Each of the five debounced listeners forwards the clicked view, so onClick dispatches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.itl_bottom_zan, "method 'onClick'");
    target.itl_bottom_zan = Utils.castView(view, R.id.itl_bottom_zan, "field 'itl_bottom_zan'", ImgTextLayout.class);
    viewItlBottomZan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.itl_bottom_share, "method 'onClick'");
    target.itl_bottom_share = Utils.castView(view, R.id.itl_bottom_share, "field 'itl_bottom_share'", ImgTextLayout.class);
    viewItlBottomShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.itl_comment, "method 'onClick'");
    target.itl_comment = Utils.castView(view, R.id.itl_comment, "field 'itl_comment'", ImgTextLayout.class);
    viewItlComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_bottom_comment, "method 'onClick'");
    target.rtv_bottom_comment = Utils.castView(view, R.id.rtv_bottom_comment, "field 'rtv_bottom_comment'", RoundTextView.class);
    viewRtvBottomComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_bottom is optional and stays null when the layout lacks it.
    target.ll_bottom = Utils.findOptionalViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewsDetailWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a repeated unbind fails at the check above.
    this.target = null;

    target.itl_collection = null;
    target.itl_bottom_zan = null;
    target.itl_bottom_share = null;
    target.itl_comment = null;
    target.rtv_bottom_comment = null;
    target.ll_bottom = null;

    viewItlCollection.setOnClickListener(null);
    viewItlCollection = null;
    viewItlBottomZan.setOnClickListener(null);
    viewItlBottomZan = null;
    viewItlBottomShare.setOnClickListener(null);
    viewItlBottomShare = null;
    viewItlComment.setOnClickListener(null);
    viewItlComment = null;
    viewRtvBottomComment.setOnClickListener(null);
    viewRtvBottomComment = null;

    super.unbind();
  }
}
