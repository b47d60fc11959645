/*
 * Shows a live broadcast's chat history in a list the user pulls down to load older messages, and
 * adds new messages to the bottom as they arrive. The first page is requested in initObserve and
 * arrives through portVM.pageComment. Later pulls call portVM.pageComment with a callback instead.
 * Field page is the cursor shared by both paths. Each batch replaces it with the first record's
 * auditTime, so the next request asks for records before that one. Messages, theme colour and
 * admin details from liveVM all go into the same adapter.
 */
package com.pribevan.xsb_live.mvvm.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.pribevan.view.xrecyclerview.LoadType
import com.pribevan.view.xrecyclerview.XRecyclerView
import com.pribevan.xsb_live.databinding.FragmentCommentBinding
import com.pribevan.xsb_live.mvvm.model.bean.LiveDetailsBean
import com.pribevan.xsb_live.mvvm.view.adapter.MessageAdapter
import com.pribevan.xsb_live.mvvm.view.base.BaseFragment
import com.pribevan.xsb_live.mvvm.vm.LiveViewModel
import com.pribevan.xsb_live.mvvm.vm.PortViewModel

/**
 *
 * @Description: 详情-评论fragment
 */
class CommentFragment : BaseFragment() {
    internal val binding by lazy { FragmentCommentBinding.inflate(layoutInflater) }
    private val portVM by lazy { ViewModelProvider(requireActivity()).get(PortViewModel::class.java) }
    private val liveVM by lazy { ViewModelProvider(requireActivity()).get(LiveViewModel::class.java) }
    /**
     * The theme colour is read from portVM.liveData only once, on first access. If the live
     * details are not loaded yet, the adapter gets null.
     */
    internal val chatAdapter by lazy { MessageAdapter((portVM.liveData.value as LiveDetailsBean?)?.liveThemeConfig?.themeColor) }
    /**
     * It starts at 0 for the first request. It becomes -1 whenever a batch is empty or its first
     * record has no auditTime.
     */
    internal var page = 0L  //聊天记录分页标记，取当前第一条记录的auditTime，下拉刷新时加载更早的记录

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    @SuppressLint("NotifyDataSetChanged")
    override fun initObserve() {
        portVM.pageComment(page)
        //评论聊天记录
        portVM.pageComment.observe(this) {
            // The refresh indicator is stopped before the empty check, so an empty or null result
            // still ends the spinner.
            binding.recyclerView.stopFlashOrLoad(LoadType.FLASH)
            if (it.isNullOrEmpty()) return@observe
            page = it[0].auditTime ?: -1L
            chatAdapter.setData(it)
            // itemCount is one past the last index, so the list lands on the newest message after
            // the initial load.
            binding.recyclerView.scrollToPosition(chatAdapter.itemCount)
        }
        liveVM.pageCommentBeanLiveData.observe(this) {
            chatAdapter.add(it)
            chatAdapter.scrollToBottomIfNeeded(binding.recyclerView)
        }

        liveVM.liveStyleInfoChangeLiveData.observe(this) {
            // The payload is a JSON string, and only a present themeColor key changes anything. A
            // full redraw follows because every row can use the colour.
            JSON.parseObject(it).getString("themeColor")?.let { v ->
                chatAdapter.details?.liveThemeConfig?.themeColor = v
                chatAdapter.notifyDataSetChanged()
            }
        }

        // The admin avatar and name are written into the adapter's shared details object. A full
        // redraw then updates every row that shows them.
        liveVM.liveAdminInfoChangeLiveData.observe(this) {
            chatAdapter.details?.adminImg = it.adminImg
            chatAdapter.details?.adminName = it.adminName
            chatAdapter.notifyDataSetChanged()
        }
        //禁止滑到底部加载更多
        binding.recyclerView.setLoadMoreEnable(false)
        binding.recyclerView.setXRecyclerViewListener(object : XRecyclerView.XRecyclerViewListener {
            override fun onFlash() {  //刷新
                portVM.pageComment(page) {
                    binding.recyclerView.stopFlashOrLoad(LoadType.FLASH)
                    // The cursor is overwritten even for an empty result, so an empty batch sets
                    // it to -1.
                    page = it?.firstOrNull()?.auditTime ?: -1L
                    // Rows are prepended only with a positive cursor. For example, a batch whose
                    // first auditTime is null sets page to -1 and adds nothing.
                    if (!it.isNullOrEmpty() && page > 0L) chatAdapter.addListAtTop(it)
                }
            }

            override fun loadMore() {//加载
            }

        })
    }

    override fun initData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter's player is released when the fragment is destroyed, not when its view is.
        chatAdapter.releasePlayer()
    }

    override fun initView() {
        binding.recyclerView.adapter = chatAdapter
        // Additions always animate in 100 ms, because setAddDuration ignores its argument and
        // passes 100.
        binding.recyclerView.itemAnimator = object : DefaultItemAnimator() {
            override fun animateAdd(holder: RecyclerView.ViewHolder?): Boolean {
                return super.animateAdd(holder)
            }

            override fun setAddDuration(addDuration: Long) {
                super.setAddDuration(100)
            }

            override fun getAddDuration(): Long {
                return 100
            }
        }
    }
}
