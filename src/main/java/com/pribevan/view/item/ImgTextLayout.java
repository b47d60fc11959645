/*
 * Icon-and-text button. It inflates an image and a RoundTextView into this LinearLayout and fills
 * them from itl_img and itl_text. setChoose copies the choose flag onto both children's selected
 * state, so their state-list resources switch together. isChoose returns the stored flag, not the
 * children's state.
 */
package com.pribevan.view.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pribevan.view.R;
import com.pribevan.view.RoundTextView;

/**
 * 图片 + 文字的按钮（点赞、评论、收藏、分享）。选中状态同时设给图片和文字，
 * 由 selector 资源显示选中样式。方向用 android:orientation。
 */
public class ImgTextLayout extends LinearLayout {
    private final ImageView img;
    private final RoundTextView rtv_text;
    private boolean choose;

    public ImgTextLayout(Context context) {
        this(context, null);
    }

    public ImgTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Centres the icon and text on both axes, whichever orientation the layout has.
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.xsb_view_img_text_layout, this, true);
        img = findViewById(R.id.xsb_view_itl_img);
        rtv_text = findViewById(R.id.xsb_view_itl_text);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImgTextLayout);
        // TypedArray.getDrawable returns null when the attribute is absent, which leaves the image
        // empty.
        img.setImageDrawable(a.getDrawable(R.styleable.ImgTextLayout_itl_img));
        rtv_text.setText(a.getString(R.styleable.ImgTextLayout_itl_text));
        a.recycle();
    }

    public void setChoose(boolean choose) {
        // Only the two children are marked selected, not this layout, so selector resources must
        // be set on the image and the text.
        this.choose = choose;
        img.setSelected(choose);
        rtv_text.setSelected(choose);
    }

    public boolean isChoose() {
        return choose;
    }

    public void setText(CharSequence text) {
        rtv_text.setText(text);
    }

    public CharSequence getText() {
        return rtv_text.getText();
    }

    public void setImg(int resId) {
        img.setImageResource(resId);
    }

    /**
     * Exposes the text view for styling beyond setText.
     */
    public RoundTextView getRtv_text() {
        return rtv_text;
    }
}
