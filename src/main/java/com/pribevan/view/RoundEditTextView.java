/*
 * When rtv_bgColor is set in XML, the background becomes a solid rounded rectangle with rtv_radius
 * as the corner radius (default 0). Without that colour, the default background stays and the
 * radius is never read.
 */
package com.pribevan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 圆角背景的输入框：rtv_radius 圆角，rtv_bgColor 背景色（设置了才画背景）
 */
public class RoundEditTextView extends AppCompatEditText {

    public RoundEditTextView(Context context) {
        this(context, null);
    }

    public RoundEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundEditTextView);
        if (a.hasValue(R.styleable.RoundEditTextView_rtv_bgColor)) {
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(a.getDimension(R.styleable.RoundEditTextView_rtv_radius, 0));
            bg.setColor(a.getColor(R.styleable.RoundEditTextView_rtv_bgColor, 0));
            setBackground(bg);
        }
        // The attribute array is recycled after the last read, and nothing may read it afterwards.
        a.recycle();
    }
}
