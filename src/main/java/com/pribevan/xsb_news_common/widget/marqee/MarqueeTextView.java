/*
 * Scrolls its own text sideways by posting itself to a Handler, one step about every 16 ms.
 * onMeasure reads the text width and widens the view to fit the whole string when it is longer
 * than the space given. startScroll resets to the start offset and posts the first step after a
 * one-second pause. run then moves the text until its end meets the right edge, and stopScroll
 * cancels it. Attaching, the first draw after each setText and detaching start or stop the loop. A
 * registered listener gets state 0 on start and 2 on stop.
 */
package com.pribevan.xsb_news_common.widget.marqee;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;

import com.pribevan.view.RoundTextView;

/**
 * @描述 滚动文本
 */
public class MarqueeTextView extends RoundTextView implements Runnable {
    private boolean isMeasure = false;//是否测量完成
    private boolean isEnd = true;
    private final android.os.Handler handler;
    OnMarqueeTextViewScrollListener onMarqueeTextViewScrollListener;
    int start;//开始滚动起始点
    int stopMarginRight;//文本结束滚动距离

    private int currentScrollX;//当前滚动的位置
    private int textWidth;
    int screenWidth;//控件的宽度

    public MarqueeTextView(Context context) {
        super(context);
        handler = new android.os.Handler();
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new android.os.Handler();
        stopMarginRight = screenWidth / 10;
        currentScrollX = 0;
        start = 0;
    }

    public boolean isEnd() {
        return isEnd;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScroll();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // setText clears isMeasure, so the first draw after new text measures it again and
        // restarts from the beginning.
        if (!isMeasure) {
            // 文字宽度只需获取一次就可以了
            getTextWidth();
            isMeasure = true;
            startScroll();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        getTextWidth();
        screenWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Narrow text gets exactly the given width. Longer text is laid out at its full width so
        // nothing is cut off. Example: given 300 px and text 500 px wide, the spec becomes 500
        // UNSPECIFIED.
        widthMeasureSpec = textWidth < screenWidth ? MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(textWidth, MeasureSpec.UNSPECIFIED);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void getTextWidth() {
        Paint paint = this.getPaint();
        String str = this.getText().toString();
        textWidth = (int) paint.measureText(str);
    }

    public void removeCallBack() {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        // The scroll is applied before the increment, so getScrollX below still holds this tick's
        // position.
        this.scrollTo(currentScrollX, 0);
        //currentScrollX速度
        currentScrollX = Math.round(currentScrollX + 1.6f);
        //当当前滚动位置大于文字总宽度减窗口宽度
        if (getScrollX() >= textWidth - screenWidth) {
            isEnd = true;
            stopScroll();
        } else {
            isEnd = false;
            handler.postDelayed(this, 16);
        }
    }

    /**
     * 设置结束状态
     */
    public void setEnd(boolean end) {
        isEnd = end;
    }

    public void setOnMarqueeTextViewScrollListener(OnMarqueeTextViewScrollListener onMarqueeTextViewScrollListener) {
        // Only cancels the pending step and does not restart it; call startScroll to resume.
        handler.removeCallbacks(this);
        this.onMarqueeTextViewScrollListener = onMarqueeTextViewScrollListener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        isMeasure = false;
        // TextView's constructor can call setText before this class assigns handler, hence the
        // null check.
        if (handler != null) {
            handler.removeCallbacks(this);
        }
        super.setText(text, type);
    }

    public void startScroll() {
        // Removing first keeps at most one step queued, so repeated starts never run parallel
        // loops at double speed.
        handler.removeCallbacks(this);
        scrollTo(start, 0); //重新到字开始位置
        currentScrollX = (start);
        isEnd = false;
        handler.postDelayed(this, 1000);
        OnMarqueeTextViewScrollListener onMarqueeTextViewScrollListener_ = onMarqueeTextViewScrollListener;
        if (onMarqueeTextViewScrollListener_ != null) {
            onMarqueeTextViewScrollListener_.onScrolling(this, 0);
        }
    }

    public void stopScroll() {
        handler.removeCallbacks(this);
        OnMarqueeTextViewScrollListener onMarqueeTextViewScrollListener_ = onMarqueeTextViewScrollListener;
        if (onMarqueeTextViewScrollListener_ != null) {
            onMarqueeTextViewScrollListener_.onScrolling(this, 2);
        }
    }

}
