/*
 * A horizontal row of six equal-width TextViews shows the code, while a 1-pixel-wide EditText
 * added last receives the actual typing. Each text change is copied digit by digit into the boxes
 * and then passed whole to the listener, and tapping the row focuses that field and asks for the
 * keyboard.
 */
package com.pribevan.xsb.loginregister.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 6 位验证码输入：6 个数字格，输入由最后一个子 View（不可见宽度的输入框）接收，
 * 每次输入变化把当前内容交给 OnPinEnteredListener
 */
public class PinEntryView extends LinearLayout {
    private static final int DIGITS = 6;
    private final TextView[] boxes = new TextView[DIGITS];
    private final EditText input;
    private OnPinEnteredListener listener;

    public interface OnPinEnteredListener {
        void onPinEntered(String str);
    }

    public PinEntryView(Context context) {
        this(context, null);
    }

    public PinEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < DIGITS; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setTextSize(20);
            // Zero width with weight 1 splits the row evenly among the six boxes.
            addView(boxes[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter caps input at six digits, matching the number of boxes.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(DIGITS)});
        input.setCursorVisible(false);
        addView(input, new LayoutParams(1, LayoutParams.WRAP_CONTENT));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < DIGITS; i++) {
                    // Boxes past the current length are blanked, so deleting a digit clears its
                    // box.
                    boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                // Fires on every change, including partial codes, so the listener must check the
                // length itself.
                if (listener != null) listener.onPinEntered(s.toString());
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                input.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The input manager may be null, in which case only the focus moves.
                if (imm != null) imm.showSoftInput(input, 0);
            }
        });
    }

    public void setOnPinEnteredListener(OnPinEnteredListener listener) {
        this.listener = listener;
    }

    public void clearText() {
        // Goes through the watcher, which blanks every box and notifies the listener with an empty
        // string.
        input.setText("");
    }
}
