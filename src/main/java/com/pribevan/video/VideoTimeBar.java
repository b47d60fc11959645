/*
 * Draws a thin horizontal progress bar for a player: a full-width background track, a buffered
 * segment and a played segment, each drawn from the left edge and scaled by the duration. The
 * player supplies values through the TimeBar setters, and each setter stores its value and
 * invalidates so that onDraw repaints. Touches become scrub events: a press starts scrubbing and
 * notifies every OnScrubListener, a move reports the new position, and a release or cancel stops
 * the scrub. While scrubbing is true, setPosition calls from the player are dropped so the finger
 * position is not overwritten, and a round thumb is drawn at that position.
 */
package com.pribevan.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.exoplayer2.ui.TimeBar;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 视频进度条：底色、缓冲、已播放三段，拖动时画圆点并通知 OnScrubListener
 */
public class VideoTimeBar extends View implements TimeBar {
    /**
     * A copy-on-write set lets listeners be added or removed while onTouchEvent is iterating over
     * them. A listener that is added twice is held only once.
     */
    private final CopyOnWriteArraySet<OnScrubListener> listeners = new CopyOnWriteArraySet<>();
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bufferedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint playedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int barHeight;
    private long duration;
    private long position;
    private long bufferedPosition;
    private boolean scrubbing;

    public VideoTimeBar(Context context) {
        this(context, null);
    }

    public VideoTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sets the default bar thickness to 2 dp, converted to pixels. For example, a density of
        // 3.0 gives 6 px.
        barHeight = (int) (2 * getResources().getDisplayMetrics().density);
        bgPaint.setColor(0x33FFFFFF);
        bufferedPaint.setColor(0x66FFFFFF);
        playedPaint.setColor(0xFFFFFFFF);
    }

    public void setPlayedColor(int color) {
        playedPaint.setColor(color);
        invalidate();
    }

    public void setBarHeight(int barHeight) {
        this.barHeight = barHeight;
        invalidate();
    }

    @Override
    public void addListener(OnScrubListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(OnScrubListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setKeyTimeIncrement(long time) {
    }

    @Override
    public void setKeyCountIncrement(int count) {
    }

    @Override
    public void setPosition(long position) {
        // The user's drag owns position while scrubbing, so player updates are ignored until the
        // scrub stops.
        if (scrubbing) return;
        this.position = position;
        invalidate();
    }

    @Override
    public void setBufferedPosition(long bufferedPosition) {
        this.bufferedPosition = bufferedPosition;
        invalidate();
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
        invalidate();
    }

    @Override
    public long getPreferredUpdateDelay() {
        return 500;
    }

    @Override
    public void setAdGroupTimesMs(long[] adGroupTimesMs, boolean[] playedAdGroups, int adGroupCount) {
    }

    private float xOf(long time) {
        // Maps a time to an x pixel as a fraction of the duration, capped at the right edge. When
        // the duration is 0 or negative, every time maps to 0 and only the background shows.
        // Example: width 1000, duration 60000 and time 15000 give 250.
        return duration <= 0 ? 0 : getWidth() * Math.min(1f, time / (float) duration);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centres the bar vertically in the view, barHeight pixels tall.
        float top = (getHeight() - barHeight) / 2f;
        float bottom = top + barHeight;
        canvas.drawRect(0, top, getWidth(), bottom, bgPaint);
        // Drawn after the background and before the played segment, so the played segment covers
        // the buffered one where they overlap.
        canvas.drawRect(0, top, xOf(bufferedPosition), bottom, bufferedPaint);
        canvas.drawRect(0, top, xOf(position), bottom, playedPaint);
        // The thumb's radius is twice the bar height, and it is drawn in the played colour at the
        // current position.
        if (scrubbing) canvas.drawCircle(xOf(position), getHeight() / 2f, barHeight * 2, playedPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch pass to parents untracked when the view is disabled or
        // the duration is unknown.
        if (!isEnabled() || duration <= 0) return false;
        // Down, move and up events all recompute position from the finger x, clamped to 0..width.
        // For example, x = -20 gives 0, and x = 400 on an 800-px bar with duration 10000 gives
        // 5000.
        position = (long) (Math.max(0, Math.min(getWidth(), event.getX())) / getWidth() * duration);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scrubbing = true;
                // Stops a scrolling parent from taking over the gesture once the drag has begun.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                for (OnScrubListener l : listeners) l.onScrubStart(this, position);
                break;
            case MotionEvent.ACTION_MOVE:
                for (OnScrubListener l : listeners) l.onScrubMove(this, position);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrubbing = false;
                // Tells listeners whether the gesture was cancelled rather than released.
                boolean canceled = event.getActionMasked() == MotionEvent.ACTION_CANCEL;
                for (OnScrubListener l : listeners) l.onScrubStop(this, position, canceled);
                break;
        }
        invalidate();
        return true;
    }
}
