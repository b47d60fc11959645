/*
 * A generic RecyclerView adapter that inflates one fixed layout per row, wraps it in a holder and
 * leaves binding to subclasses through setViewData. Each row view gets one click listener that
 * forwards to one shared OnItemClickListener. Binding writes the item and its position as tags on
 * the row view, and the click handler reads those tags back, so a click reports whatever was last
 * bound to that view. The list is kept by reference; setData refreshes the view, while
 * setDataWithNoNotify leaves the refresh to the caller.
 */
package com.pribevan.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.listener.OnItemClickListener;
import com.pribevan.view.R;

import java.util.List;

/**
 * desc   : 适配器基类
 */

public abstract class BaseRecyclerAdapter<T, VH extends BaseRecycleViewHolder> extends RecyclerView.Adapter<VH> {
    private List<T> data;
    protected OnItemClickListener onItemClickListener;
    private int layout;

    protected BaseRecyclerAdapter(List<T> data, int layout) {
        this.data = data;
        this.layout = layout;
    }

    protected BaseRecyclerAdapter(int layout) {
        this.layout = layout;
    }

    protected BaseRecyclerAdapter() {
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // When no layout was given (layout 0), the view type itself is used as the layout
        // resource, so subclasses then return a layout id from getItemViewType.
        View v = LayoutInflater.from(parent.getContext()).inflate(layout == 0 ? viewType : layout, parent, false);
        BaseRecycleViewHolder baseRecycleViewHolder = getViewHolder(v, viewType);
        // A subclass override of getViewHolder that returns null falls back to the plain holder.
        if (baseRecycleViewHolder == null) {
            baseRecycleViewHolder = new BaseRecycleViewHolder(v, viewType);
        }
        if (v != null) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(v);
                }
            });
        }
        return (VH) baseRecycleViewHolder;
    }

    protected VH getViewHolder(View v, int viewType) {
        return (VH) new BaseRecycleViewHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(final VH holder, @SuppressLint("RecyclerView") final int position) {
        // data is never null here, since getItemCount reports 0 for a null list and no rows are
        // bound.
        T item = data.get(position);
        setViewData(holder, item, position);
        // Tags are rewritten on every bind, so a recycled view always reports its current item and
        // position.
        holder.itemView.setTag(R.id.xsb_view_tag_item, item);
        holder.itemView.setTag(R.id.xsb_view_tag_item_position, position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    protected abstract void setViewData(VH holder, T data, int position);

    public void onItemClick(View view) {
        if (onItemClickListener != null) {
            Object item = view.getTag(R.id.xsb_view_tag_item);
            Object position = view.getTag(R.id.xsb_view_tag_item_position);
            int p;
            if (position instanceof Integer) {
                p = (int) position;
            } else {
                // -1 means the view was clicked without a position tag.
                p = -1;
            }
            onItemClickListener.onItemClick(view, item, p);
        }
    }

    public BaseRecyclerAdapter setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
        return this;
    }

    /**
     * The caller must notify the adapter before the list shows the new data.
     */
    public BaseRecyclerAdapter setDataWithNoNotify(List<T> data) {
        this.data = data;
        return this;
    }

    public List<T> getData() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public int getLayout() {
        return layout;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    /**
     * Returns this so the setters can be chained.
     */
    public BaseRecyclerAdapter setRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
        return this;
    }
}
