/*
 * Looks up the comment list and loading view in an inflated layout and stores them on the
 * fragment's fields; unbind sets both back to null. Each binding can be unbound only once.
 */
package com.pribevan.xsb_news.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.view.LoadingView;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_news.R;

/**
 * Binds the voice album comments' list and loading view.
 */
public class NewsVoiceAlbumCommentFragment_ViewBinding implements Unbinder {
  private NewsVoiceAlbumCommentFragment target;

  @UiThread
  public NewsVoiceAlbumCommentFragment_ViewBinding(NewsVoiceAlbumCommentFragment target, View source) {
    this.target = target;
    target.xrc_content = Utils.findRequiredViewAsType(source, R.id.xrc_content, "field 'xrc_content'", XRecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    NewsVoiceAlbumCommentFragment target = this.target;
    // A second unbind throws, because target was cleared the first time; the fragment's fields are
    // nulled only after the binding lets go of it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.xrc_content = null;
    target.loadingView = null;
  }
}
