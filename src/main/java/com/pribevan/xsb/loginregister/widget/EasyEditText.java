/*
 * Sets a masked text input type in the constructor, so every instance hides typed characters and
 * any inputType given in the layout is overridden.
 */
package com.pribevan.xsb.loginregister.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 密码输入框
 */
public class EasyEditText extends AppCompatEditText {

    public EasyEditText(Context context) {
        this(context, null);
    }

    public EasyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
