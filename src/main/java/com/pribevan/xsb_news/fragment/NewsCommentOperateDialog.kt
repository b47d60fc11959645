/*
 * Shows a dialog pinned to the bottom of the screen, with reply, copy, delete and cancel rows for
 * one comment. A caller opens it through showDialog or showCustomDialog, which put the row flags
 * into the arguments Bundle and hand over an OperateListener. onAttach reads the flags back into
 * fields, and onCreateView hides the unwanted rows and connects clicks to the listener. onStart
 * then styles the window. Each chosen action reports to the listener and then dismisses the
 * dialog.
 */
package com.pribevan.xsb_news.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pribevan.xsb_news.R

/**
 * 评论条目操作dialog:回复/复制/删除
 */
class NewsCommentOperateDialog : DialogFragment() {
    private var mOperateListener: OperateListener? = null
    private var showDelete = false
    private var showCopy = false
    /**
     * Reply is visible by default, while delete and copy stay hidden unless the arguments turn
     * them on.
     */
    private var showReply = true
    companion object {
        private const val SHOW_DELETE = "operate_show_delete"
        private const val SHOW_COPY = "operate_show_copy"
        private const val SHOW_REPLY = "operate_show_reply"
        @JvmStatic
        fun showDialog(manager: FragmentManager, isMine: Boolean, showCopy: Boolean, operateListener: OperateListener) {
            val dialog = NewsCommentOperateDialog()
            val args = Bundle().apply {
                putBoolean(SHOW_DELETE, isMine)
                putBoolean(SHOW_COPY, showCopy)
                putBoolean(SHOW_REPLY, true)
            }
            dialog.arguments = args
            dialog.setOperateListener(operateListener)
            dialog.show(manager, "operate_dialog")
        }
        @JvmStatic
        fun showCustomDialog(manager: FragmentManager, isMine: Boolean, showCopy: Boolean, showReply: Boolean, operateListener: OperateListener) {
            val dialog = NewsCommentOperateDialog()
            val args = Bundle().apply {
                putBoolean(SHOW_DELETE, isMine)
                putBoolean(SHOW_COPY, showCopy)
                putBoolean(SHOW_REPLY, showReply)
            }
            dialog.arguments = args
            dialog.setOperateListener(operateListener)
            dialog.show(manager, "operate_dialog")
        }
    }

    /**
     * The listener is kept only in this field and is not stored in the arguments Bundle.
     */
    private fun setOperateListener(operateListener: OperateListener) {
        mOperateListener = operateListener
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing key reads as false. A null arguments Bundle leaves the field defaults
        // unchanged.
        arguments?.apply {
            showDelete = getBoolean(SHOW_DELETE)
        }
        arguments?.apply {
            showCopy = getBoolean(SHOW_COPY)
        }
        arguments?.apply {
            showReply = getBoolean(SHOW_REPLY)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Window features can only be requested before content is added, so this call must come
        // before the view is built.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val root = layoutInflater.inflate(R.layout.news_fragment_comment_operate, container, false)
        val delView = root.findViewById<TextView>(R.id.operate_item_delete)
        delView.visibility = if (showDelete) View.VISIBLE else View.GONE
        val copyView = root.findViewById<TextView>(R.id.operate_item_copy)
        copyView.visibility = if (showCopy) View.VISIBLE else View.GONE
        val reply = root.findViewById<TextView>(R.id.operate_item_reply)
        reply.visibility = if (showReply) View.VISIBLE else View.GONE

        // When no listener was set, no row gets a click handler, not even cancel.
        mOperateListener?.let {
            reply.setOnClickListener { _ ->
                it.clickReply()
                dismiss()
            }
            copyView.setOnClickListener { _ ->
                it.clickCopy()
                dismiss()
            }
            root.findViewById<TextView>(R.id.operate_item_cancel).setOnClickListener {
                dismiss()
            }
            delView.setOnClickListener { _ ->
                it.clickDelete()
                dismiss()
            }
        }


        return root
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so it is styled here: transparent background,
        // bottom gravity, full width and content height.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes = attributes?.also {
                setGravity(Gravity.BOTTOM)
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    interface OperateListener {
        fun clickCopy()
        fun clickDelete()
        fun clickReply()
    }
}
