/*
 * Draws a flat bar in two layers. onDraw first fills the whole view with bgPaint, then draws a
 * left-aligned rectangle whose width is the progress share of the view width. setProgress stores
 * the clamped value and invalidates, so each change causes one redraw.
 */
package com.pribevan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.pribevan.view.R;

/**
 * 下载进度条：按 0 到 100 的进度画已完成部分
 */
public class DownloadProgressView extends View {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public DownloadProgressView(Context context) {
        this(context, null);
    }

    public DownloadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(0xFFE5E5E5);
        progressPaint.setColor(getResources().getColor(R.color.xsb_view_tab_indicator));
    }

    public void setProgress(int progress) {
        // Clamps input so the fill never goes past the view or below zero: 150 becomes 100 and -5
        // becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), bgPaint);
        // Float division keeps fractional widths: a 300 px view at progress 33 fills 99.0 px, and
        // at progress 0 the rectangle is empty.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), progressPaint);
    }
}
