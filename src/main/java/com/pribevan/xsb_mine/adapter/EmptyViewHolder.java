/*
 * Wraps an item view in a RecyclerView holder without binding any data to it.
 */
package com.pribevan.xsb_mine.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyViewHolder extends RecyclerView.ViewHolder {

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
