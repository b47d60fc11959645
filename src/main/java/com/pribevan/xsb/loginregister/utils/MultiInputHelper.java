/*
 * One watcher is added to every bound field, and on each edit it recomputes the button's enabled
 * state from all of them.
 */
package com.pribevan.xsb.loginregister.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 多个输入框都有内容时才启用按钮
 */
public class MultiInputHelper implements TextWatcher {
    private final TextView button;
    private EditText[] inputs = new EditText[0];

    public MultiInputHelper(TextView button) {
        this.button = button;
    }

    public void bind(EditText... inputs) {
        // Releasing first detaches this watcher from any earlier fields, so rebinding never leaves
        // stale listeners.
        release();
        this.inputs = inputs;
        for (EditText input : inputs) input.addTextChangedListener(this);
        // Runs once now so that the button matches text already present.
        update();
    }

    public void release() {
        for (EditText input : inputs) input.removeTextChangedListener(this);
        inputs = new EditText[0];
    }

    private void update() {
        boolean enabled = true;
        for (EditText input : inputs) {
            // Whitespace-only text counts as empty, and binding no fields leaves the button
            // enabled.
            if (input.getText().toString().trim().isEmpty()) enabled = false;
        }
        button.setEnabled(enabled);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        update();
    }
}
