/*
 * Builds three tab pages in a ViewPager and binds a TabLayout to it. The titles come from the
 * mine_my_study_tabs array, whose order must match the order of the pages array.
 */
package com.pribevan.xsb_mine.activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pribevan.mvp.BaseVBActivity;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.binding.MineMyStudyBinding;
import com.pribevan.xsb_mine.fragment.ClassListFragment;
import com.pribevan.xsb_mine.fragment.CoursesListFragment;
import com.torsadex.familyeducation.fragment.FamilyEducationStudyFragment;

/**
 * 我的学习 (family education): my courses, my classes and the study list, one tab each.
 */
public class MineMyStudyActivity extends BaseVBActivity<MineMyStudyBinding> {

    @Override
    public void initView(MineMyStudyBinding binding) {
        if (titleView != null) titleView.setTitle(getString(R.string.mine_my_study));
        // The fragments are made once here and handed out by position, so this array order is the
        // tab order.
        final Fragment[] pages = {CoursesListFragment.newInstance(), ClassListFragment.newInstance(), new FamilyEducationStudyFragment()};
        // The array needs at least as many entries as there are pages, or getPageTitle fails for
        // the later tabs.
        final String[] titles = getResources().getStringArray(R.array.mine_my_study_tabs);
        // Keeps every page alive off screen, so switching tabs never recreates one.
        binding.viewPager.setOffscreenPageLimit(pages.length);
        // With this behaviour only the page on screen is resumed; the others are held at started.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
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
        // Builds the tabs from the adapter's titles, so it has to run after setAdapter.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }
}
