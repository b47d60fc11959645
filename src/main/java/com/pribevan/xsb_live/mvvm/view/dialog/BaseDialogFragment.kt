package com.pribevan.xsb_live.mvvm.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment

/**
 * Base of the live room's dialogs: the layout layoutId() full width and its own height at
 * dialogGravity(), its views set up in initView.
 */
abstract class BaseDialogFragment : DialogFragment() {
    private var lastClickTime = 0L

    abstract fun layoutId(): Int

    abstract fun initView(root: View)

    open fun dialogGravity(): Int = Gravity.CENTER

    /** The layout's own height (a sheet's 420dp), which its window takes. */
    private var layoutHeight = WindowManager.LayoutParams.WRAP_CONTENT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // recreated by the framework (rotation, process restore), a dialog has lost what it was
        // built with (its room, item or listener): it closes
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId(), container ?: FrameLayout(inflater.context), false).also { layoutHeight = it.layoutParams.height }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, layoutHeight)
            setGravity(dialogGravity())
        }
    }

    /**
     * True for a click within half a second of the last one (to be ignored).
     */
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val fast = now - lastClickTime < 500
        lastClickTime = now
        return fast
    }
}
