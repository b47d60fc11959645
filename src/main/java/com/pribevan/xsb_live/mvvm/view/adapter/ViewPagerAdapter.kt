/*
 * Gives ViewPager2 one page per tab, each made fresh from the tab by the fragment its type calls
 * for; FragmentStateAdapter keeps their state as pages come and go.
 */
package com.pribevan.xsb_live.mvvm.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pribevan.xsb_live.mvvm.TabType
import com.pribevan.xsb_live.mvvm.model.bean.Tab
import com.pribevan.xsb_live.mvvm.view.fragment.CommentFragment
import com.pribevan.xsb_live.mvvm.view.fragment.ContentRecommendationFragment
import com.pribevan.xsb_live.mvvm.view.fragment.ExternalLinkFragment
import com.pribevan.xsb_live.mvvm.view.fragment.RichTextFragment
import com.pribevan.xsb_live.mvvm.view.fragment.TextImageLiveFragment

/**
 * The live room's tab pages, one per tab, by its type (TabType); other types show the chat.
 */
class ViewPagerAdapter(private val tabs: List<Tab>?, fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Null tabs give no pages.
     */
    override fun getItemCount(): Int = tabs?.size ?: 0

    override fun createFragment(position: Int): Fragment {
        // tabs can't be null here: with null tabs the count is 0, and no page is asked for.
        val tab = tabs!![position]
        // A null or unknown type falls to CommentFragment, which takes no tab.
        return when (tab.type) {
            TabType.TEXT_IMAGE_LIVE -> TextImageLiveFragment.newInstance(tab)
            TabType.RICH_TEXT -> RichTextFragment.newInstance(tab)
            TabType.EXTERNAL_LINK -> ExternalLinkFragment.newInstance(tab)
            TabType.CONTENT_RECOMMENDATION -> ContentRecommendationFragment.newInstance(tab)
            else -> CommentFragment()
        }
    }
}
