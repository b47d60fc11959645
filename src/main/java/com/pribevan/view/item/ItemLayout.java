/*
 * One settings-style row inflated into this LinearLayout. The left icon is set and made visible
 * only when il_imgLeft is given, and il_textLeft fills the left text.
 */
package com.pribevan.view.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribevan.view.R;

/**
 * 设置页式的一行：左图标（il_imgLeft，没有则隐藏）、左文字（il_textLeft）、右箭头
 */
public class ItemLayout extends LinearLayout {
    private final ImageView imgLeft;
    private final TextView textLeft;

    public ItemLayout(Context context) {
        this(context, null);
    }

    public ItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Centres the icon, text and arrow vertically in the row.
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.xsb_view_item_layout, this, true);
        imgLeft = findViewById(R.id.xsb_view_item_img_left);
        textLeft = findViewById(R.id.xsb_view_item_text_left);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemLayout);
        if (a.hasValue(R.styleable.ItemLayout_il_imgLeft)) {
            imgLeft.setImageDrawable(a.getDrawable(R.styleable.ItemLayout_il_imgLeft));
            // Shown only when the attribute exists. Otherwise the icon keeps whatever visibility
            // the inflated layout gives it.
            imgLeft.setVisibility(VISIBLE);
        }
        // getString returns null when the attribute is absent, which leaves the text empty.
        textLeft.setText(a.getString(R.styleable.ItemLayout_il_textLeft));
        a.recycle();
    }

    public void setTextLeft(CharSequence text) {
        textLeft.setText(text);
    }

    /**
     * Returns the icon view so callers can change its image or visibility after inflation.
     */
    public ImageView getImgLeft() {
        return imgLeft;
    }
}
