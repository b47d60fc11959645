/*
 * A plain Dialog built in onCreate. Glide loads right.img into the picture. A tap closes the
 * dialog before opening the item with the current room id (an empty string when there is no room
 * info) and the activity's fragment manager, which is null unless the activity is an
 * AppCompatActivity. An optional timer posted on the picture closes it.
 */
package com.pribevan.xsb_live.mvvm.view.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.mvvm.model.bean.Right
import com.pribevan.xsb_live.mvvm.openTask
import com.pribevan.xsb_live.mvvm.vm.PortViewModel

/**
 * An operation item popped up in the middle of the room: its picture opens the item (its task),
 * the close button or centerTime seconds (when given) close it.
 */
class CenterDialog(private val activity: Activity, private val right: Right, private val centerTime: Long?) : Dialog(activity) {
    /**
     * Checks isShowing, so a timer that fires after a manual close does nothing.
     */
    private val dismissTask = Runnable { if (isShowing) dismiss() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_live_center)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val image = findViewById<ImageView>(R.id.iv_center_image)
        Glide.with(context).load(right.img).into(image)
        image.setOnClickListener {
            dismiss()
            right.openTask(PortViewModel.liveInfo?.id?.toString() ?: "", activity, (activity as? AppCompatActivity)?.supportFragmentManager)
        }
        findViewById<ImageView>(R.id.iv_center_close).setOnClickListener { dismiss() }
        // centerTime is in seconds, so 5 gives 5000 ms; null, 0 or a negative value means no
        // timer.
        if (centerTime != null && centerTime > 0) image.postDelayed(dismissTask, centerTime * 1000)
    }

    override fun onStop() {
        super.onStop()
        window?.decorView?.removeCallbacks(dismissTask)
    }
}
