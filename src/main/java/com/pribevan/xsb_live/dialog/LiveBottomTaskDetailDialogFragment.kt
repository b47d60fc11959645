package com.pribevan.xsb_live.dialog

import android.view.Gravity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.databinding.LiveBottomTaskDetailDialogLayoutBinding
import com.pribevan.xsb_live.mvvm.model.bean.Right
import com.pribevan.xsb_live.mvvm.view.adapter.LiveTaskAdapter
import com.pribevan.xsb_live.mvvm.view.dialog.BaseDialogFragment
import com.pribevan.xsb_live.mvvm.vm.PortViewModel

/**
 * An operation item's tasks (watch, comment a keyword, like, share) in a sheet at the bottom:
 * a watch task short of its minutes is counted again a minute later; once every task is done, the
 * button reports the item's tasks finished (watchFinish, which gives their reward) and opens the
 * item's page.
 */
class LiveBottomTaskDetailDialogFragment(val liveId: String = "", val right: Right = Right()) : BaseDialogFragment() {
    override fun layoutId(): Int = R.layout.live_bottom_task_detail_dialog_layout

    override fun dialogGravity(): Int = Gravity.BOTTOM

    override fun initView(root: View) {
        val binding = LiveBottomTaskDetailDialogLayoutBinding.bind(root)
        val portVM = ViewModelProvider(requireActivity()).get(PortViewModel::class.java)
        binding.right = right
        binding.imgClose.setOnClickListener { dismiss() }
        binding.loadView.stopLoading()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = LiveTaskAdapter(onSuccess = {
            root.postDelayed({ binding.recyclerView.adapter?.notifyDataSetChanged() }, 60_000)
        }).apply { setData(right.taskList?.filterNotNull()) }
        binding.roundTextView.setOnClickListener {
            if (right.taskList.orEmpty().all { it == null || it.taskIsFinish }) {
                portVM.watchFinish(right.id ?: 0)
                dismiss()
                LiveBottomWebDialogFragment(liveId, right).show(parentFragmentManager, "LiveBottomWebDialogFragment")
            }
        }
        binding.executePendingBindings()
    }
}
