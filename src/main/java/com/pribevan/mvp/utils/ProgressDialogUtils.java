/*
 * Shows and hides a CustomProgressDialog whose instance the caller holds: showProgressDialog
 * returns the dialog to keep, and disProgressDialog takes it back.
 */
package com.pribevan.mvp.utils;

import android.app.Activity;

import com.pribevan.mvp.widget.CustomProgressDialog;

/**
 * Shows one progress dialog per caller: the caller keeps the returned dialog and passes it back.
 */
public class ProgressDialogUtils {

    /**
     * Shows msg in dialog (made when null) and returns it; nothing is shown for a finishing
     * activity.
     */
    public static CustomProgressDialog showProgressDialog(Activity activity, CustomProgressDialog dialog, String msg, boolean cancelable) {
        // The passed dialog, even null, is returned unchanged, so the caller's reference stays as
        // it was.
        if (activity == null || activity.isFinishing()) return dialog;
        if (dialog == null) dialog = new CustomProgressDialog(activity);
        dialog.setMessage(msg);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        // A dialog already showing only gets its new message and flags, so repeated calls update
        // one window.
        if (!dialog.isShowing()) dialog.show();
        return dialog;
    }

    public static void disProgressDialog(CustomProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
