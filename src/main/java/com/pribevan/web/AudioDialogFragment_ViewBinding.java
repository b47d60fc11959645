/*
 * Looks up the views of an AudioDialogFragment's layout under a given root and stores them in the
 * fragment's fields. It then routes clicks on the close arrow, the submit text and the play/pause
 * icon to the fragment's single onClick. The constructor needs the fragment's view to exist
 * already. unbind reverses the work, clearing the fields and the listeners, and may run only once.
 */
package com.pribevan.web;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.xsb_news.R;

/**
 * ButterKnife binding of AudioDialogFragment: its @BindView fields and onClick for the close arrow,
 * submit and play/pause.
 */
public class AudioDialogFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a second unbind is detected.
     */
    private AudioDialogFragment target;
    /**
     * The three views that got a listener, kept so unbind removes exactly those.
     */
    private View[] clickViews;

    @UiThread
    public AudioDialogFragment_ViewBinding(final AudioDialogFragment target, View source) {
        this.target = target;
        // A required lookup throws when the id is missing or the view has another type; the quoted
        // text names the field and method in that error.
        target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow' and method 'onClick'", ImageView.class);
        target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'", TextView.class);
        target.mIvPlayPause = Utils.findRequiredViewAsType(source, R.id.iv_play_pause, "field 'mIvPlayPause' and method 'onClick'", ImageView.class);
        target.mTvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'mTvTime1'", TextView.class);
        target.mTvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'mTvTime2'", TextView.class);
        target.mPbBar = Utils.findRequiredViewAsType(source, R.id.pb_bar, "field 'mPbBar'", SeekBar.class);
        target.mTvDesText = Utils.findRequiredViewAsType(source, R.id.tv_desText, "field 'mTvDesText'", TextView.class);
        target.mVTopContainer = Utils.findRequiredViewAsType(source, R.id.v_top_container, "field 'mVTopContainer'", RelativeLayout.class);
        // Built after all lookups, so every entry is a bound, non-null view.
        clickViews = new View[]{target.mIvArrow, target.mTvSubmit, target.mIvPlayPause};
        for (View view : clickViews) {
            // Debouncing drops a tap that comes right after another, so a double tap does not run
            // onClick twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        AudioDialogFragment target = this.target;
        // A second call fails loudly instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mIvArrow = null;
        target.mTvSubmit = null;
        target.mIvPlayPause = null;
        target.mTvTime1 = null;
        target.mTvTime2 = null;
        target.mPbBar = null;
        target.mTvDesText = null;
        target.mVTopContainer = null;
        // Removing the listeners stops the views from holding the fragment through the anonymous
        // listener.
        for (View view : clickViews) view.setOnClickListener(null);
        clickViews = null;
    }
}
