/*
 * Caps the measured height of a vertical LinearLayout while it is collapsed. onMeasure lets
 * LinearLayout measure normally, then cuts the height down to limitHeight when the content is
 * taller. The expanded flag is the only switch. The click listener installed by bindExpandButton
 * flips it, swaps the button image and requests a new layout.
 */
package com.pribevan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 可展开收起的竖向布局：收起时最多显示 limitHeight 高，bindExpandButton 绑定的按钮切换展开。
 */
public class ExpandLinearLayout extends LinearLayout {
    private int limitHeight = -1;
    /**
     * Starts false, so a layout with a limit first appears collapsed. Every button bound to this
     * layout shares this one flag.
     */
    private boolean expanded;

    public ExpandLinearLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ExpandLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * 收起时的高度，-1 表示不限
     */
    public void setLimitHeight(int limitHeight) {
        this.limitHeight = limitHeight;
        requestLayout();
    }

    /**
     * 点击 button 切换展开 / 收起，按钮图片：展开时 retractRes，收起时 expandRes
     */
    public void bindExpandButton(ImageView button, int retractRes, int expandRes) {
        // Sets the image from the current state so the button is right before its first click.
        button.setImageResource(expanded ? retractRes : expandRes);
        button.setOnClickListener(v -> {
            expanded = !expanded;
            button.setImageResource(expanded ? retractRes : expandRes);
            requestLayout();
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This only ever shrinks the height. With limitHeight 200, content measuring 350 becomes
        // 200 while collapsed, and content measuring 150 keeps 150. A negative limit or the
        // expanded state skips the cut.
        if (!expanded && limitHeight >= 0 && getMeasuredHeight() > limitHeight) {
            setMeasuredDimension(getMeasuredWidth(), limitHeight);
        }
    }
}
