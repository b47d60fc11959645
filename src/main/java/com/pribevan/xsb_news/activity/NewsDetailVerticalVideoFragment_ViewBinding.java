/*
 * Binds a vertical video page's views into the fragment's fields and gives five of them one shared
 * click path to target.onClick. The required lookups throw if a view is missing or has the wrong
 * type, so the layout must hold every id listed. unbind detaches the click listeners and then
 * clears every field. It works once; a second call throws IllegalStateException.
 */
package com.pribevan.xsb_news.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.video.VideoPlayerView;
import com.pribevan.view.LoadingView;
import com.pribevan.view.item.ImgTextLayout;
import com.pribevan.widget.VrVideoExtraLayout;
import com.pribevan.xsb_news.R;

/**
 * Binds a vertical video page's views and sends the share, detail, comment, continue and like
 * clicks to target.onClick.
 */
public class NewsDetailVerticalVideoFragment_ViewBinding implements Unbinder {
  private NewsDetailVerticalVideoFragment target;

  /**
   * Holds the views whose listeners unbind must detach, since the target's fields are cleared in
   * the same call.
   */
  private View[] clickViews;

  @UiThread
  public NewsDetailVerticalVideoFragment_ViewBinding(final NewsDetailVerticalVideoFragment target, View source) {
    this.target = target;
    target.vr_layout = Utils.findRequiredViewAsType(source, R.id.vr_layout, "field 'vr_layout'", VrVideoExtraLayout.class);
    target.fl_VrVideo = Utils.findRequiredViewAsType(source, R.id.fl_VrVideo, "field 'fl_VrVideo'", FrameLayout.class);
    target.img_thumb = Utils.findRequiredViewAsType(source, R.id.img_thumb, "field 'img_thumb'", ImageView.class);
    target.lv_loading = Utils.findRequiredViewAsType(source, R.id.lv_loading, "field 'lv_loading'", LoadingView.class);
    target.vp_video = Utils.findRequiredViewAsType(source, R.id.vp_video, "field 'vp_video'", VideoPlayerView.class);
    target.itl_comment = Utils.findRequiredViewAsType(source, R.id.itl_comment, "field 'itl_comment'", ImgTextLayout.class);
    target.itl_bottom_zan = Utils.findRequiredViewAsType(source, R.id.itl_bottom_zan, "field 'itl_bottom_zan'", ImgTextLayout.class);
    target.civ_share = Utils.findRequiredViewAsType(source, R.id.civ_share, "field 'civ_share'", ImgTextLayout.class);
    target.rtv_detail = Utils.findRequiredViewAsType(source, R.id.rtv_detail, "field 'rtv_detail'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rtv_messageTitle = Utils.findRequiredViewAsType(source, R.id.rtv_messageTitle, "field 'rtv_messageTitle'", TextView.class);
    target.rtv_message = Utils.findRequiredViewAsType(source, R.id.rtv_message, "field 'rtv_message'", TextView.class);
    target.rtv_VideoContinue = Utils.findRequiredViewAsType(source, R.id.rtv_VideoContinue, "field 'rtv_VideoContinue'", TextView.class);
    // This view, ll_videoTextContent and ll_zanPingLunShare are bound as plain View, with no type
    // check.
    target.ll_videoExtra = Utils.findRequiredView(source, R.id.ll_videoExtra, "field 'll_videoExtra'");
    target.img_play = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'img_play'", ImageView.class);
    target.tv_Time = Utils.findRequiredViewAsType(source, R.id.tv_Time, "field 'tv_Time'", TextView.class);
    target.ll_videoTextContent = Utils.findRequiredView(source, R.id.ll_videoTextContent, "field 'll_videoTextContent'");
    target.ll_zanPingLunShare = Utils.findRequiredView(source, R.id.ll_zanPingLunShare, "field 'll_zanPingLunShare'");
    // Built from fields bound just above, so it must come after their lookups. The order is share,
    // detail, comment, continue, like.
    clickViews = new View[]{target.civ_share, target.rtv_detail, target.itl_comment, target.rtv_VideoContinue, target.itl_bottom_zan};
    for (View view : clickViews) {
      // Each view gets its own debouncing listener, which drops a click that comes too soon after
      // another. target.onClick receives the clicked view.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    NewsDetailVerticalVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Listeners are removed before the fields are cleared, while the views can still be reached
    // through clickViews.
    for (View view : clickViews) view.setOnClickListener(null);
    clickViews = null;
    target.vr_layout = null;
    target.fl_VrVideo = null;
    target.img_thumb = null;
    target.lv_loading = null;
    target.vp_video = null;
    target.itl_comment = null;
    target.itl_bottom_zan = null;
    target.civ_share = null;
    target.rtv_detail = null;
    target.tv_title = null;
    target.rtv_messageTitle = null;
    target.rtv_message = null;
    target.rtv_VideoContinue = null;
    target.ll_videoExtra = null;
    target.img_play = null;
    target.tv_Time = null;
    target.ll_videoTextContent = null;
    target.ll_zanPingLunShare = null;
  }
}
