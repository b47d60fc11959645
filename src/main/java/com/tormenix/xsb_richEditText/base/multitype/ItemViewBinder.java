/*
 * Contract for one item type in MultiTypeAdapter: create a holder for a parent, then fill it with
 * an item of type T. The adapter casts blindly, so VH must be the holder type this binder creates.
 */
package com.tormenix.xsb_richEditText.base.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * MultiTypeAdapter 中一种数据类型的视图：创建并绑定该类型条目的 ViewHolder。
 */
public abstract class ItemViewBinder<T, VH extends RecyclerView.ViewHolder> {

    @NonNull
    public abstract VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    public abstract void onBindViewHolder(@NonNull VH holder, @NonNull T item);
}
