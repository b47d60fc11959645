/*
 * Tells DiffUtil how two lists of MineItem differ, treating a null list as empty. Items match by
 * item_id, and a matched pair counts as unchanged only when title, route, title_color and selected
 * all agree.
 */
package com.pribevan.xsb_mine.diff;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.pribevan.xsb_mine.adapter.MineAdapter.MineItem;

import java.util.List;

public class MineItemDiffCallback extends DiffUtil.Callback {
    private final List<MineItem> oldItems;
    private final List<MineItem> newItems;

    public MineItemDiffCallback(List<MineItem> oldItems, List<MineItem> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        // Returning 0 for null means DiffUtil never calls the position methods on a null list.
        return oldItems == null ? 0 : oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems == null ? 0 : newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        MineItem oldItem = oldItems.get(oldItemPosition);
        MineItem newItem = newItems.get(newItemPosition);
        // TextUtils.equals handles null, so two items whose item_id is null count as the same
        // item.
        return TextUtils.equals(oldItem.item_id, newItem.item_id);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        MineItem oldItem = oldItems.get(oldItemPosition);
        MineItem newItem = newItems.get(newItemPosition);
        // DiffUtil calls this only for pairs already matched by item_id. For example, a same-ID
        // item with a new title returns false and is reported as a change, not a remove plus an
        // insert.
        if (!TextUtils.equals(oldItem.title, newItem.title)){
            return false;
        }
        if (!TextUtils.equals(oldItem.route, newItem.route)){
            return false;
        }

        if (oldItem.title_color != newItem.title_color){
            return false;
        }

        if (oldItem.selected != newItem.selected){
            return false;
        }
        return true;
    }
}
