/*
 * Builds a bottom sheet list from the operation items held in the activity's PortViewModel;
 * tapping an item closes the sheet and opens it through openTask with this room's liveId.
 */
package com.pribevan.xsb_live.dialog

import android.view.Gravity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.pribevan.listener.OnItemClickListener
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.mvvm.model.bean.RecommendationBean
import com.pribevan.xsb_live.mvvm.model.bean.Right
import com.pribevan.xsb_live.mvvm.openTask
import com.pribevan.xsb_live.mvvm.view.adapter.IntroduceAdapter
import com.pribevan.xsb_live.mvvm.view.dialog.BaseDialogFragment
import com.pribevan.xsb_live.mvvm.vm.PortViewModel

/**
 * 精选商品: the room's operation items (its goods) in a sheet at the bottom; one opens its page
 * or its task.
 */
class LiveBottomDialogFragment(val liveId: String = "") : BaseDialogFragment() {
    override fun layoutId(): Int = R.layout.live_bottom_list_dialog_layout

    override fun dialogGravity(): Int = Gravity.BOTTOM

    override fun initView(root: View) {
        root.findViewById<View>(R.id.img_close).setOnClickListener { dismiss() }
        val seats = ViewModelProvider(requireActivity()).get(PortViewModel::class.java).querySeatLD.value
        // Joins left, right1, right2 and right3 in that order and drops missing lists and null
        // items, so an adapter position equals the index in items. With two left items and one in
        // right2, position 2 is right2's item.
        val items = listOfNotNull(seats?.left, seats?.right1, seats?.right2, seats?.right3).flatten().filterNotNull()
        val adapter = IntroduceAdapter()
        adapter.setData(items.map { RecommendationBean().apply { title = it.name; img = it.img; url = it.url } })
        adapter.setOnItemClickListener(OnItemClickListener<RecommendationBean> { _, _, position ->
            dismiss()
            // openTask receives the original item, not the RecommendationBean shown in the list;
            // activity may be null here and is passed on as it is.
            items[position].openTask(liveId, activity, activity?.supportFragmentManager)
        })
        root.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }
}
