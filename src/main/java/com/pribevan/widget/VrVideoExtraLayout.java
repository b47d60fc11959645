/*
 * A FrameLayout subclass with no added behaviour. Both constructors just pass the context and
 * attributes to FrameLayout.
 */
package com.pribevan.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 视频页盖在播放器上的操作层（点击切换播放暂停）
 */
public class VrVideoExtraLayout extends android.widget.FrameLayout {

    public VrVideoExtraLayout(Context context) {
        super(context);
    }

    public VrVideoExtraLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
