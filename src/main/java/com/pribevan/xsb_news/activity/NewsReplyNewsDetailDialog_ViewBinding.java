/*
 * Assigns each bound field of the dialog from views looked up by id under a root view, failing if
 * a required view is missing. It routes clicks on the submit button to the dialog's onClick
 * through a debouncing listener. unbind nulls those fields, detaches the listener and may run only
 * once.
 */
package com.pribevan.xsb_news.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news.R;

public class NewsReplyNewsDetailDialog_ViewBinding implements Unbinder {
  private NewsReplyNewsDetailDialog target;

  private View submitView;

  @UiThread
  public NewsReplyNewsDetailDialog_ViewBinding(NewsReplyNewsDetailDialog target) {
    // Uses the dialog window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsReplyNewsDetailDialog_ViewBinding(final NewsReplyNewsDetailDialog target,
      View source) {
    this.target = target;

    View view;
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // The same view is both the bound field and the click source; it is kept in submitView so
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.rtv_submit, "field 'rtv_submit' and method 'onClick'");
    target.rtv_submit = Utils.castView(view, R.id.rtv_submit, "field 'rtv_submit'", RoundTextView.class);
    submitView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so rapid taps
    // reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rtv_textCount = Utils.findRequiredViewAsType(source, R.id.rtv_textCount, "field 'rtv_textCount'", RoundTextView.class);
    target.rtv_hasInput_textCount = Utils.findRequiredViewAsType(source, R.id.rtv_hasInput_textCount, "field 'rtv_hasInput_textCount'", RoundTextView.class);
    target.imgOpenEmoji = Utils.findRequiredViewAsType(source, R.id.imgOpenEmoji, "field 'imgOpenEmoji'", ImageView.class);
    target.flEmojiContain = Utils.findRequiredViewAsType(source, R.id.flEmojiContain, "field 'flEmojiContain'", FrameLayout.class);
    target.dialogView = Utils.findRequiredView(source, R.id.v_viewDrag, "field 'dialogView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsReplyNewsDetailDialog target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;
    target.rtv_submit = null;
    target.rtv_textCount = null;
    target.rtv_hasInput_textCount = null;
    target.imgOpenEmoji = null;
    target.flEmojiContain = null;
    target.dialogView = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
