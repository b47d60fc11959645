/*
 * Loads a tab's external link page into a WebView. initData reads the Tab from the arguments and
 * asks the shared view model for its info. The answer arrives on externalLinkLD, and only the
 * emission with this tab's id is used. Its tabInfo is loaded as the URL.
 */
package com.pribevan.xsb_live.mvvm.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.pribevan.xsb_live.databinding.FragmentExternalLinkBinding
import com.pribevan.xsb_live.mvvm.model.bean.Tab
import com.pribevan.xsb_live.mvvm.view.base.BaseFragment
import com.pribevan.xsb_live.mvvm.vm.PortViewModel

/**
 *
 * @Description: 外链加载h5
 */
class ExternalLinkFragment : BaseFragment() {
    var tab: Tab? = null
    private val binding by lazy { FragmentExternalLinkBinding.inflate(layoutInflater) }
    private val portVM by lazy { ViewModelProvider(requireActivity()).get(PortViewModel::class.java) }
    override fun initData() {
        arguments?.let {
            val arg = it.getParcelable<Tab>(ARG_TAB)
            arg?.let { t ->
                tab = t
                // This overload takes no page number, unlike the recommendation tab's paged query.
                portVM.queryTabInfo(tab!!)
            }
        }
    }

    override fun initObserve() {
        //多个webview，要判断是不是属于自己这个的id
        portVM.externalLinkLD.observe(this) {
            if (it.id != tab?.id) {
                return@observe
            }
            // tabInfo is passed through a string template, so whatever value it holds is turned
            // into a string and used as the URL.
            binding.webView.loadUrl("${it.tabInfo}")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun initView() {
    }

    companion object {
        private const val ARG_TAB = "tab"
        /**
         * The tab is stored under ARG_TAB, the key initData reads.
         */
        fun newInstance(tab: Tab?) = ExternalLinkFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_TAB, tab)
            }
        }
    }
}
