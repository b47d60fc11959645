/*
 * Shows one tab's rich-text HTML in a WebView. newInstance stores the Tab in the arguments,
 * initData reads it back and asks the activity-scoped PortViewModel to query that tab, and
 * initObserve renders the answer. Every fragment of the activity shares one richTextLD, so replies
 * meant for other tabs reach this observer too and are dropped by id.
 */
package com.pribevan.xsb_live.mvvm.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.pribevan.xsb_live.databinding.FragmentRichTextBinding
import com.pribevan.xsb_live.mvvm.model.bean.Tab
import com.pribevan.xsb_live.mvvm.view.base.BaseFragment
import com.pribevan.xsb_live.mvvm.vm.PortViewModel

class RichTextFragment : BaseFragment() {
    companion object {
        private const val ARG_TAB = "tab"
        fun newInstance(tab: Tab?): RichTextFragment {
            val fragment = RichTextFragment()
            fragment.arguments = Bundle().apply { this.putParcelable(ARG_TAB, tab) }
            return fragment
        }
    }

    var tab: Tab? = null

    private val binding by lazy { FragmentRichTextBinding.inflate(layoutInflater) }
    /**
     * The provider is keyed on the activity, so every fragment built from this class gets the same
     * instance and the same LiveData.
     */
    private val portVM by lazy { ViewModelProvider(requireActivity()).get(PortViewModel::class.java) }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun initData() {
        arguments?.let {
            // When newInstance was given null, tab stays null and no query is sent.
            tab = it.getParcelable(ARG_TAB)
            tab?.let {
                portVM.queryTabInfo(it)
            }
        }
    }


    override fun initView() {
    }

    override fun initObserve() {
        portVM.richTextLD.observe(this) {
            if (it.id != tab?.id) {//不符合条件，不处理数据
                return@observe
            }

            // A null base URL leaves relative links in the HTML with no base to resolve against.
            binding.webView.loadDataWithBaseURL(null, "${it.tabInfo}", "text/html", "UTF-8", null)
        }
    }
}
