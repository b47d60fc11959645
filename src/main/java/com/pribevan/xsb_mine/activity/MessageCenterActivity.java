/*
 * Shows three message lists as swipeable tabs, with one fragment per kind of message in the pager
 * and the tab strip labelled from the pager's titles. The pages and titles arrays are built
 * together in initView. The adapter indexes both by the same position, so they must keep the same
 * length and order.
 */
package com.pribevan.xsb_mine.activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pribevan.mvp.BaseVBActivity;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.binding.LayoutParentContainerBinding;
import com.pribevan.xsb_mine.fragment.MineMessageAssociateFragment;
import com.pribevan.xsb_mine.fragment.MineMessageNewsFragment;
import com.pribevan.xsb_mine.fragment.MineMessageSystemNoticeFragment;

/**
 * 消息中心 (route message_NotifyActivity): a tab per kind of message.
 */
public class MessageCenterActivity extends BaseVBActivity<LayoutParentContainerBinding> {

    @Override
    public void initView(LayoutParentContainerBinding binding) {
        // titleView can be null here; when it is, no title is set.
        if (titleView != null) titleView.setTitle(getString(R.string.mine_message_center));
        final Fragment[] pages = {new MineMessageNewsFragment(), new MineMessageSystemNoticeFragment(), new MineMessageAssociateFragment()};
        final String[] titles = {getString(R.string.xsb_mine_message_reply), getString(R.string.xsb_mine_message_notice), getString(R.string.mine_message_associate)};
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed
        // state, and the other pages stop at started.
        binding.vpContainer.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // This comes after setAdapter so that the tab strip can read the page count and each
        // getPageTitle from the adapter.
        binding.vtlVTab.setupWithViewPager(binding.vpContainer);
    }
}
