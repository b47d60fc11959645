/*
 * Two-line item that inflates a top and a bottom text view into this LinearLayout and fills them
 * once from il2_textTop and il2_textBottom. No references to the text views are kept, so later
 * changes require finding them by id.
 */
package com.pribevan.view.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribevan.view.R;

/**
 * 两行文字的条目：上行 il2_textTop，下行 il2_textBottom
 */
public class ItemTwoLinesLayout extends LinearLayout {

    public ItemTwoLinesLayout(Context context) {
        this(context, null);
    }

    public ItemTwoLinesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical orientation stacks the two text lines.
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.xsb_view_item_two_lines, this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemTwoLinesLayout);
        ((TextView) findViewById(R.id.xsb_view_item_text_top)).setText(a.getString(R.styleable.ItemTwoLinesLayout_il2_textTop));
        ((TextView) findViewById(R.id.xsb_view_item_text_bottom)).setText(a.getString(R.styleable.ItemTwoLinesLayout_il2_textBottom));
        a.recycle();
    }
}
