/*
 * A TextView for the splash skip button that shows a label plus whole seconds, or any text the
 * caller sets.
 */
package com.pribevan.xsb_splash.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.pribevan.xsb_splash.R;

/**
 * The splash's skip button: "跳过 3" while the countdown runs, or a fixed text.
 */
public class SplashCountdownView extends AppCompatTextView {
    public SplashCountdownView(Context context) {
        // Lets the view be built in code, with no XML attributes.
        this(context, null);
    }

    public SplashCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the whole seconds left of totalTime (ms).
     */
    public void setTotalTime(long totalTime) {
        // Integer division floors the value: 2999 ms shows 2, and anything under 1000 ms shows 0.
        setText(getResources().getString(R.string.splash_jump_main) + " " + totalTime / 1000);
    }

    public void setCountdownText(String text) {
        setText(text);
    }
}
