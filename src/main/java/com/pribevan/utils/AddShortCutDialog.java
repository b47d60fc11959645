/*
 * Adds no behaviour of its own: everything it shows comes from XSBDialog, built on the given
 * context.
 */
package com.pribevan.utils;

import android.content.Context;

import com.pribevan.view.dialog.XSBDialog;

/**
 * The notice after asking the launcher for a desktop shortcut (ShareUtils.showAddShortcutDialog):
 * an XSBDialog on the shortcut layout.
 */
public class AddShortCutDialog extends XSBDialog {
    public AddShortCutDialog(Context context) {
        super(context);
    }
}
