/*
 * Shows a paged list of text-and-image live entries. PortViewModel and LiveViewModel both come
 * from the activity, so their LiveData is shared with other fragments. Pages are requested through
 * getImageTextLive, using the page counter, and arrive on ageGraphic. The recycler's refresh and
 * load-more callbacks reset or advance that counter. LiveViewModel pushes theme and admin changes,
 * which are written into the adapter's details before a full redraw.
 */
package com.pribevan.xsb_live.mvvm.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.alibaba.fastjson.JSON
import com.pribevan.view.xrecyclerview.LoadType
import com.pribevan.view.xrecyclerview.XRecyclerView
import com.pribevan.xsb_live.databinding.FragmentTextImageLiveBinding
import com.pribevan.xsb_live.mvvm.model.bean.Tab
import com.pribevan.xsb_live.mvvm.view.adapter.TextImageItemAdapter
import com.pribevan.xsb_live.mvvm.view.base.BaseFragment
import com.pribevan.xsb_live.mvvm.vm.LiveViewModel
import com.pribevan.xsb_live.mvvm.vm.PortViewModel

class TextImageLiveFragment : BaseFragment() {
    companion object {
        private const val ARG_TAB = "tab"
        fun newInstance(tab: Tab): TextImageLiveFragment {
            val fragment = TextImageLiveFragment()
            fragment.arguments = Bundle().apply { this.putParcelable(ARG_TAB, tab) }
            return fragment
        }
    }

    private val liveVM by lazy { ViewModelProvider(requireActivity()).get(LiveViewModel::class.java) }
    val adapter by lazy { TextImageItemAdapter() }
    private val portVM by lazy { ViewModelProvider(requireActivity()).get(PortViewModel::class.java) }
    private val binding by lazy { FragmentTextImageLiveBinding.inflate(layoutInflater) }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun initData() {
        // The first load asks for page 1 directly, which matches the starting value of page, so
        // the first result is treated as a refresh.
        portVM.getImageTextLive(1)
    }


    override fun initView() {
        binding.recyclerView.adapter = adapter
    }

    /**
     * This counter is shared by the listener and the ageGraphic observer. It must be changed
     * before each request, because the observer reads it when the result arrives.
     */
    var page = 1

    @SuppressLint("NotifyDataSetChanged")
    override fun initObserve() {
        portVM.liveData.observe(this) {
            // Only a redraw happens here; no data from this LiveData is handed to the adapter.
            adapter.notifyDataSetChanged()
        }
        portVM.ageGraphic.observe(this) {
            // A result that arrives while page is 1 replaces the list (FLASH). For example, after
            // two load-mores page is 3, so the result is appended (MORE).
            binding.recyclerView.notifyComplete(
                    if (page == 1) LoadType.FLASH else LoadType.MORE,
                    it?.list,
                    it?.list?.size ?: 0 >= (it?.pageSize ?: 10)
            )
        }
        liveVM.liveStyleInfoChangeLiveData.observe(this) {
            // The payload is a JSON string. Each colour key is applied only if it is present, and
            // a missing key leaves the old colour in place.
            var jsonObject = JSON.parseObject(it);
            jsonObject.getString("themeColor")?.let {
                // If details or liveThemeConfig is null, the assignment is skipped, but the redraw
                // below still runs.
                adapter.details?.liveThemeConfig?.themeColor = it
                adapter.notifyDataSetChanged()
            }
            jsonObject.getString("userNameColor")?.let {
                adapter.details?.liveThemeConfig?.userNameColor = it
                adapter.notifyDataSetChanged()
            }
        }
        liveVM.liveAdminInfoChangeLiveData.observe(this) {
            // The admin image and name are copied onto the existing details object rather than
            // replacing it.
            adapter.details?.adminImg = it.adminImg
            adapter.details?.adminName = it.adminName
            adapter.notifyDataSetChanged()
        }
        binding.recyclerView.setXRecyclerViewListener(object : XRecyclerView.XRecyclerViewListener {
            override fun onFlash() {
                // Refreshing resets the counter so the next result goes down the FLASH path.
                page = 1
                portVM.getImageTextLive(page)
            }

            override fun loadMore() {
                // The counter is advanced before the request, so the matching result is appended.
                page++
                portVM.getImageTextLive(page)
            }
        })
    }
}
