/*
 * Builds the progress dialog from a fixed layout at construction. ProgressDialogUtils reuses one
 * instance and calls setMessage before each show.
 */
package com.pribevan.mvp.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pribevan.mvp.R;

/**
 * A small dialog with a spinner and a message line.
 */
public class CustomProgressDialog extends Dialog {
    private final TextView tv_message;

    public CustomProgressDialog(Context context) {
        super(context);
        setContentView(R.layout.xsb_mvp_dialog_progress);
        tv_message = findViewById(R.id.tv_progress_message);
    }

    public void setMessage(String message) {
        tv_message.setText(message);
        // A null or empty message hides the line and leaves the spinner alone; a later non-empty
        // message shows it again.
        tv_message.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
