/*
 * Zoomable image that changes the view's own scale and translation properties. Every touch goes to
 * both a pinch detector and a gesture detector. All scale changes pass through setScale, which
 * clamps the scale to 1..MAX_SCALE and recentres the image at 1x. Dragging pans the image only
 * while it is zoomed.
 */
package com.pribevan.view.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可缩放的图片：双指缩放（1 到 3 倍），双击在 1 倍和 2 倍间切换，放大后可拖动。
 */
public class PhotoView extends AppCompatImageView {
    private static final float MAX_SCALE = 3f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Multiplies the current scale by this event's factor; for example, 1.5 × 1.2 =
                // 1.8. setScale clamps the result to at most 3.
                setScale(getScaleX() * detector.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any scale above 1 returns to 1, and a scale of 1 goes to 2.
                setScale(getScaleX() > 1f ? 1f : 2f);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (getScaleX() <= 1f) return false;
                // dx and dy are the scroll distances since the last event, subtracted so the image
                // follows the finger.
                setTranslationX(getTranslationX() - dx);
                setTranslationY(getTranslationY() - dy);
                return true;
            }
        });
    }

    private void setScale(float scale) {
        scale = Math.max(1f, Math.min(MAX_SCALE, scale));
        setScaleX(scale);
        setScaleY(scale);
        // At 1x the pan offset is cleared, so the image returns to its original place.
        if (scale == 1f) {
            setTranslationX(0);
            setTranslationY(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // 放大时不让父布局（ViewPager）抢走手势
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(getScaleX() > 1f);
        // Consuming every event makes both detectors see the whole gesture, including the second
        // tap of a double tap.
        return true;
    }
}
