/*
 * A RoundTextView that, once startCountDown runs, disables itself and rewrites its text on each
 * tick of a CountDownTimer. When the timer finishes, enableCountDown and delayDisenable together
 * decide whether it becomes clickable again.
 */
package com.pribevan.xsb.loginregister.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.pribevan.view.RoundTextView;

/**
 * 获取验证码按钮：发送后倒计时（默认 60 秒），倒计时中不可点，显示剩余秒数。
 * setEnableCountDown 为是否允许点击（如手机号非空）；setDelayDisenable 为 true 时倒计时结束后仍不可点。
 */
public class CountDownButton extends RoundTextView {
    private static final long DEFAULT_MILLIS = 60000;
    private CountDownTimer timer;
    private long millisUntilFinished;
    private boolean enableCountDown = true;
    private boolean delayDisenable;
    private CharSequence normalText;

    public CountDownButton(Context context) {
        this(context, null);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Text from the layout is kept as the label, and only an empty one falls back to the
        // default.
        normalText = TextUtils.isEmpty(getText()) ? "获取验证码" : getText();
        setText(normalText);
    }

    public void startCountDown() {
        startCountDown(DEFAULT_MILLIS, 1000);
    }

    public void startCountDown(long millisInFuture, long interval) {
        // Any running timer is stopped first, so a second start restarts the count instead of
        // running two timers.
        cancel();
        if (millisInFuture <= 0) return;
        millisUntilFinished = millisInFuture;
        setEnabled(false);
        // Whole seconds come from integer division, so 59999 ms shows as 59s.
        setText(millisInFuture / 1000 + "s后重新获取");
        timer = new CountDownTimer(millisInFuture, interval) {
            @Override
            public void onTick(long millis) {
                millisUntilFinished = millis;
                setText(millis / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                timer = null;
                millisUntilFinished = 0;
                setText("重新获取");
                // For example, enableCountDown true with delayDisenable true leaves the button
                // disabled after the count.
                setEnabled(enableCountDown && !delayDisenable);
            }
        };
        timer.start();
    }

    /**
     * 剩余倒计时毫秒数，未在倒计时为 0
     */
    public long getMillisUntilFinished() {
        return millisUntilFinished;
    }

    public void setEnableCountDown(boolean enable) {
        enableCountDown = enable;
        // While counting, the button stays disabled, and the new value is applied only in
        // onFinish.
        if (timer == null) setEnabled(enable);
    }

    public void setDelayDisenable(boolean delayDisenable) {
        this.delayDisenable = delayDisenable;
    }

    private void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping the timer on detach keeps it from updating a view that has left the window.
        cancel();
        super.onDetachedFromWindow();
    }
}
