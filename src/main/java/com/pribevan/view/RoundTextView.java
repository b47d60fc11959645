/*
 * Text view with an optional rounded solid background and a setText that trims to a width budget.
 * The corner radius is read once from rtv_radius and kept, so setRoundBg can later rebuild the
 * background in any colour with the same corners.
 */
package com.pribevan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 圆角背景的 TextView：rtv_radius 圆角，rtv_bgColor 背景色（设置了才画背景）
 */
public class RoundTextView extends AppCompatTextView {
    private float radius;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundTextView);
        // Read before the colour because setRoundBg uses the stored radius.
        radius = a.getDimension(R.styleable.RoundTextView_rtv_radius, 0);
        if (a.hasValue(R.styleable.RoundTextView_rtv_bgColor)) {
            setRoundBg(a.getColor(R.styleable.RoundTextView_rtv_bgColor, 0));
        }
        a.recycle();
    }

    /**
     * 换成指定颜色的圆角背景
     */
    public void setRoundBg(int color) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(radius);
        bg.setColor(color);
        setBackground(bg);
    }

    /**
     * text cut after maxLength Chinese characters (two Latin characters count as one), with "…".
     */
    public void setText(CharSequence text, int maxLength) {
        if (text == null) {
            setText(null);
            return;
        }
        int half = 0, end = 0;
        // Counts width in half units against a budget of maxLength * 2. Characters below 0x80 cost
        // 1 and all others cost 2. Example: with maxLength 2, "ab中文" adds a=1, b=2, 中=4; adding 文
        // would reach 6, so the loop stops at end 3.
        while (end < text.length() && half + (text.charAt(end) < 0x80 ? 1 : 2) <= maxLength * 2) {
            half += text.charAt(end) < 0x80 ? 1 : 2;
            end++;
        }
        // The ellipsis is added only when something was cut. A maxLength of 0 or less turns any
        // non-empty text into just "…".
        setText(end < text.length() ? text.subSequence(0, end) + "…" : text);
    }
}
