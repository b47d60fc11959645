/*
 * A plain RecyclerView.Adapter for the configurable rows, updated through DiffUtil in setItems.
 * setItems diffs the old list against the new one, swaps the list in, then dispatches the changes,
 * so the adapter already holds the new items when the notifications arrive. Each bind sets the
 * title, its colour, the selected state and the icon, and installs a click that reports the row's
 * current adapter position.
 */
package com.pribevan.xsb_mine.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.xsb_mine.binding.MineItem2Binding;
import com.pribevan.xsb_mine.diff.MineItemDiffCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The configurable rows of the mine tab (icon and title; selected marks a row with news). A new
 * list only rebinds the rows MineItemDiffCallback finds changed.
 */
public class MineAdapter extends RecyclerView.Adapter<MineAdapter.ViewHolder> {
    /**
     * Replaced, not copied, by setItems: the caller's list becomes the adapter's own.
     */
    private List<MineItem> items = new ArrayList<>();
    private OnItemClickListener<MineItem> onItemClickListener;

    public static class MineItem {
        public String item_id;
        public String title;
        public String icon;
        /**
         * 路由或网址
         */
        public String route;
        /**
         * Passed straight to setTextColor, so it is a colour int; 0 gives a transparent title.
         */
        public int title_color;
        /**
         * Mapped onto the selected state of the row's root view.
         */
        public boolean selected;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final MineItem2Binding binding;

        ViewHolder(MineItem2Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void setItems(List<MineItem> newItems) {
        // The diff runs synchronously on the calling thread, comparing the current list with the
        // new one through MineItemDiffCallback.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new MineItemDiffCallback(items, newItems));
        // Swapped before dispatching, because the notifications make the RecyclerView read and
        // rebind items from this list.
        items = newItems;
        result.dispatchUpdatesTo(this);
    }

    public void setOnItemClickListener(OnItemClickListener<MineItem> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(MineItem2Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MineItem item = items.get(position);
        holder.binding.title.setText(item.title);
        holder.binding.title.setTextColor(item.title_color);
        holder.binding.getRoot().setSelected(item.selected);
        Glide.with(holder.binding.icon).load(item.icon).into(holder.binding.icon);
        holder.itemView.setOnClickListener(v -> {
            // getBindingAdapterPosition gives the position at tap time, which can differ from the
            // bound position after diffs moved the row.
            if (onItemClickListener != null) onItemClickListener.onItemClick(v, item, holder.getBindingAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
