/*
 * Subclasses supply onCreateHolder and onBindView, and this class maps every pager position to a
 * real item and wires the clicks. Banner sets cycle and listener before it attaches the adapter.
 */
package com.pribevan.xsb_mine.widget.banner.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.xsb_mine.widget.banner.listener.OnBannerItemClickListener;

import java.util.List;

/**
 * The pages of a Banner from dataList. When the Banner loops (and there is more than one page),
 * the pager holds many copies and page p shows item p % size.
 */
public abstract class BannerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> dataList;
    public boolean cycle;
    public OnBannerItemClickListener listener;

    public BannerAdapter(List<T> datas) {
        dataList = datas;
    }

    public abstract void onBindView(VH holder, T data, int position, int size);

    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    public int getRealCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemCount() {
        int size = getRealCount();
        // With looping on and, for example, 4 items, the pager sees 4000 pages; a single item
        // never loops, so it can't be swiped past.
        return cycle && size > 1 ? size * 1000 : size;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        int size = getRealCount();
        // position % size folds a looping position back to a data index, e.g. 1502 with 3 items
        // gives 2; size is never 0 here, because an empty list has no pages to bind.
        int real = position % size;
        T data = dataList.get(real);
        onBindView(holder, data, real, size);
        holder.itemView.setOnClickListener(v -> {
            // listener is read at click time, so a listener set after binding still receives later
            // taps.
            if (listener != null) listener.onBannerItemClick(data, real);
        });
    }
}
