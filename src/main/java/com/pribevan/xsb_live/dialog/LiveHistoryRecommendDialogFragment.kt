/*
 * initView wires the close button to dismiss, writes historyTabName into the title (a null name
 * leaves it empty) and commits a ContentRecommendationFragment built from a Tab into the
 * fl_history container. BaseDialogFragment calls initView once the view exists and sizes the
 * window.
 */
package com.pribevan.xsb_live.dialog

import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.mvvm.TabType
import com.pribevan.xsb_live.mvvm.model.bean.Tab
import com.pribevan.xsb_live.mvvm.view.dialog.BaseDialogFragment
import com.pribevan.xsb_live.mvvm.view.fragment.ContentRecommendationFragment

/**
 * 历史记录: the room's past content as a content-recommendation list (tab id -1) under the
 * configured title, in a sheet at the bottom.
 */
class LiveHistoryRecommendDialogFragment(val liveId: String = "", val historyTabName: String? = null) : BaseDialogFragment() {
    override fun layoutId(): Int = R.layout.live_bottom_history_dialog_layout

    override fun dialogGravity(): Int = Gravity.BOTTOM

    override fun initView(root: View) {
        root.findViewById<View>(R.id.img_close).setOnClickListener { dismiss() }
        root.findViewById<TextView>(R.id.tv_title).text = historyTabName
        val page = ContentRecommendationFragment.newInstance(Tab(historyTabName, TabType.CONTENT_RECOMMENDATION, -1))
        // Through childFragmentManager the list lives and goes with this dialog, and replace
        // leaves a single page in fl_history.
        childFragmentManager.beginTransaction().replace(R.id.fl_history, page).commit()
    }
}
