/*
 * Adds two callbacks to the shared news list. Each bound row gets a long-press listener that
 * passes the item and its position to onDeleteClick. A tap runs the base click handling first and
 * then passes the same pair to onItemClick. Both read the position from the view's tag under
 * xsb_view_tag_item_position and check it against the current data. The list starts empty, and
 * rows arrive through the base adapter's data.
 */
package com.pribevan.xsb_mine.adapter;

import android.content.Context;
import android.view.View;

import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanListAdapter;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanViewHolder;
import com.pribevan.xsb_news_common.bean.NewsBean;

import java.util.ArrayList;

/**
 * A news list of the user's (my activities): items show as in the news lists; a tap is also told
 * to the ItemActionListener, and a long press asks it to delete the item.
 */
public class MineNewsListAdapter extends NewsBeanListAdapter {
    /**
     * May be null; both callbacks are then skipped.
     */
    private final ItemActionListener actionListener;

    public interface ItemActionListener {
        void onDeleteClick(NewsBean item, int position);

        void onItemClick(NewsBean item, int position);
    }

    public MineNewsListAdapter(Context context, ItemActionListener actionListener) {
        // Starts with an empty list; items are supplied later through the base adapter.
        super(context, new ArrayList<>());
        this.actionListener = actionListener;
    }

    @Override
    public void onBindViewHolder(NewsBeanViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The position is read from the view's tag when the press happens, not captured from this
        // bind call.
        holder.itemView.setOnLongClickListener(v -> {
            Object index = v.getTag(com.pribevan.xsb_news_common.R.id.xsb_view_tag_item_position);
            // Skips a missing or non-Integer tag and a position past the end, e.g. a tag of 5 with
            // 5 items calls nothing.
            if (actionListener != null && index instanceof Integer && (Integer) index < getData().size()) {
                actionListener.onDeleteClick(getData().get((Integer) index), (Integer) index);
            }
            // Returns true in every case, so the long press counts as handled even when the
            // listener was not called.
            return true;
        });
    }

    @Override
    public void onItemClick(View view) {
        // Base handling runs first; the listener is told afterwards, under the same tag checks as
        // the long press.
        super.onItemClick(view);
        Object position = view.getTag(com.pribevan.xsb_news_common.R.id.xsb_view_tag_item_position);
        if (actionListener != null && position instanceof Integer && (Integer) position < getData().size()) {
            actionListener.onItemClick(getData().get((Integer) position), (Integer) position);
        }
    }
}
