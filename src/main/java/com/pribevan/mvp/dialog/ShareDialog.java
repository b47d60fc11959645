/*
 * Adds nothing to com.pribevan.dialog.ShareDialog; it only passes the context on, giving this
 * package a class of its own.
 */
package com.pribevan.mvp.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The share panel of ShareUtil (forum, live room): the news module's share panel.
 */
public class ShareDialog extends com.pribevan.dialog.ShareDialog {
    public ShareDialog(@NonNull Context context) {
        super(context);
    }
}
