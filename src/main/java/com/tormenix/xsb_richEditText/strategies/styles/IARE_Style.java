/*
 * Implementations apply a style to [start, end) of an Editable and bind it to the toolbar
 * ImageView that toggles it.
 */
package com.tormenix.xsb_richEditText.strategies.styles;

import android.text.Editable;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * 编辑器的一种样式：作用于文字区间，由工具栏上的一个图标触发
 */
public interface IARE_Style {
    void applyStyle(Editable text, int start, int end);

    EditText getEditText();

    void setListenerForImageView(ImageView imageView);

    ImageView getImageView();

    boolean isChecked();
}
