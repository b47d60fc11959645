/*
 * Tells DiffUtil how the fragment's current channel tabs differ from a new list. The old side is
 * read from the fragment's pager adapter each time a method runs, while the new side is the list
 * passed in, so the diff must be computed before the adapter's tabs are replaced. Tabs count as
 * the same item when their ids match and as unchanged when NewsTab.equals holds.
 */
package com.pribevan.xsb_news.diffUtil;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.pribevan.utils.Utils;
import com.pribevan.xsb_news.bean.NewsTab;
import com.pribevan.xsb_news.fragment.NewsFragment;

import java.util.List;

public class DiffUtilCallback extends DiffUtil.Callback {

    NewsFragment fragment;
    List<NewsTab> newTabs;

    public DiffUtilCallback(NewsFragment fragment, List<NewsTab> newTabs) {
        this.fragment = fragment;
        this.newTabs = newTabs;
    }

    @Override
    public int getOldListSize() {
        return Utils.sizeOf(fragment.pagerAdapter.getTabs());
    }

    @Override
    public int getNewListSize() {
        return Utils.sizeOf(newTabs);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        NewsTab oldItem = (NewsTab) fragment.pagerAdapter.getTabs().get(oldItemPosition);
        NewsTab newItem = newTabs.get(newItemPosition);
        // TextUtils.equals treats two null ids as equal, so two tabs without ids are matched as
        // the same item.
        return TextUtils.equals(oldItem.id, newItem.id);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return ((NewsTab) fragment.pagerAdapter.getTabs().get(oldItemPosition)).equals(newTabs.get(newItemPosition));
    }
}
