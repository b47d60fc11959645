/*
 * Shows a dialog with a given title and message, laid out across the top of the screen.
 */
package com.dravator.zxing

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.pribevan.xsb_main.R

/**
 * Notice shown at the top while the system asks for a permission: why the app wants it.
 */
class PermissionApplyInformDialog(context: Context, private val title: String, private val message: String) :
    Dialog(context, R.style.permission_apply_inform_dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_permission_apply_inform)
        findViewById<TextView>(R.id.tv_permission_title).text = title
        findViewById<TextView>(R.id.tv_permission_message).text = message
        // Gravity and layout are set on the window after setContentView, so the dialog spans the
        // full width, takes only its content height, and sits at the top.
        window?.setGravity(Gravity.TOP)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
