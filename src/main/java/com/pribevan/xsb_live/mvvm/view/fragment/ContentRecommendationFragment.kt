/*
 * Shows one tab's recommended content in a two-column staggered grid with pull-to-refresh and
 * load-more. initData reads the Tab from the arguments and requests page 1. Results come back
 * through portVM.contentRecLD. That view model is scoped to the activity and shared with the other
 * tab fragments, so each emission is filtered by tab id. The matching tabInfo JSON is parsed into
 * a ContentRecommendationBean and handed to the list. Tapping an item opens a bottom web dialog on
 * that item's url.
 */
package com.pribevan.xsb_live.mvvm.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.fastjson.JSON
import com.pribevan.listener.OnItemClickListener
import com.pribevan.view.xrecyclerview.LoadType
import com.pribevan.view.xrecyclerview.XRecyclerView
import com.pribevan.xsb_live.databinding.FragmentContentRecommendationBinding
import com.pribevan.xsb_live.dialog.LiveBottomWebDialogFragment
import com.pribevan.xsb_live.mvvm.model.bean.ContentRecommendationBean
import com.pribevan.xsb_live.mvvm.model.bean.RecommendationBean
import com.pribevan.xsb_live.mvvm.model.bean.Right
import com.pribevan.xsb_live.mvvm.model.bean.Tab
import com.pribevan.xsb_live.mvvm.view.adapter.IntroduceAdapter
import com.pribevan.xsb_live.mvvm.view.base.BaseFragment
import com.pribevan.xsb_live.mvvm.vm.PortViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * @description： "内容推荐"
 */
class ContentRecommendationFragment : BaseFragment() {
    val adapter by lazy { IntroduceAdapter() }
    private val portVM by lazy { ViewModelProvider(requireActivity()).get(PortViewModel::class.java) }
    var tab: Tab? = null  //1个tab
    /**
     * Page 1 means the result replaces the list as a refresh; any higher value appends as
     * load-more. The same field decides this in the observer.
     */
    var page = 1 //加载分页
    override fun initData() {
        arguments?.let {
            tab = it.getParcelable(ARG_TAB)
            tab?.let { t ->
                portVM.queryTabInfo(t, 1)
            }
        }
    }

    override fun initObserve() {
        //tab数据返回
        portVM.contentRecLD.observe(this) {
            if (it.id != tab?.id) {//多个fragment共用同一个vm，判定是不是自己的
                return@observe
            }
            //接收tab的tabInfo数据
            val contentR = JSON.parseObject("${it.tabInfo}", ContentRecommendationBean::class.java)
            // On refresh a null bean or an empty list only stops the indicator; on load-more it
            // ends paging. A null list still counts as data and goes to notifyComplete.
            if (contentR != null && contentR.list?.isEmpty() != true) {
                // More pages are assumed while the list reaches pageSize, which defaults to 10.
                // For example, 10 items with pageSize 10 keeps load-more on, while 7 items ends
                // it.
                binding.recyclerView.notifyComplete(
                    if (page == 1) LoadType.FLASH else LoadType.MORE,
                    contentR.list,
                    (contentR.list?.size ?: 0) >= (contentR.pageSize ?: 10)
                )
                return@observe
            }
            if (page == 1) binding.recyclerView.stopFlashOrLoad(LoadType.FLASH)
            else binding.recyclerView.notifyComplete(LoadType.MORE, null, false)
        }
    }
    /**
     * The binding is inflated lazily from the fragment's own layoutInflater. The observer and
     * initView both reach the same view tree through it.
     */
    private val binding by lazy { FragmentContentRecommendationBinding.inflate(layoutInflater) }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun initView() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // The dialog gets a Right that carries only the item's url, together with the live id from
        // the shared view model.
        adapter.setOnItemClickListener(OnItemClickListener<RecommendationBean> { _, itemData, position ->
            val liveId = portVM.currentLiveId
            val bean = Right().apply {
                url = itemData?.url
            }
            LiveBottomWebDialogFragment(liveId, bean).show(
                childFragmentManager, "LiveBottomWebDialogFragment"
            )
        })
        binding.recyclerView.setXRecyclerViewListener(object : XRecyclerView.XRecyclerViewListener {
            override fun loadMore() {
                // The page is incremented before the request, so the observer already sees the new
                // number when the result arrives. tab!! throws if the fragment has no tab
                // argument.
                page++
                portVM.queryTabInfo(tab!!, page)
            }

            override fun onFlash() {
                // Resetting to 1 makes the next result replace the list rather than append to it.
                page = 1  //重置为1
                portVM.queryTabInfo(tab!!, page)
            }

        })
    }

    companion object {
        private const val ARG_TAB = "tab"
        /**
         * The tab goes into the arguments Bundle so that initData can read it back under ARG_TAB.
         */
        fun newInstance(tab: Tab?) = ContentRecommendationFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_TAB, tab) }
        }
    }
}
