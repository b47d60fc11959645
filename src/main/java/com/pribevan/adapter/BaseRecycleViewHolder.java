/*
 * Caches a list item's child views by id, so repeated binding does not search the view tree each
 * time.
 */
package com.pribevan.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder of BaseRecyclerAdapter: the item view and its view type, with the item's child views
 * found once by id.
 */
public class BaseRecycleViewHolder extends RecyclerView.ViewHolder {
    public final int viewType;
    private final SparseArray<View> views = new SparseArray<>();

    public BaseRecycleViewHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // A missing id is stored as null, so the next get returns null again and the lookup is
            // repeated.
            views.put(id, view);
        }
        return (T) view;
    }

    public BaseRecycleViewHolder setText(int id, CharSequence text) {
        TextView view = getView(id);
        // A view that is not found is skipped, so the call chain still goes on.
        if (view != null) view.setText(text);
        return this;
    }
}
