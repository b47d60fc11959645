/*
 * Adds no behaviour to LinearLayout; only the two-argument constructor exists, so the view can be
 * inflated from XML but not built from a Context alone.
 */
package com.pribevan.xsb_mine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The card of the mine tab's 3.3.0 layout (laid out like a LinearLayout).
 */
public class CardDragView extends LinearLayout {

    public CardDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
