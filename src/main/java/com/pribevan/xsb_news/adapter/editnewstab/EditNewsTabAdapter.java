/*
 * The adapter keeps its own copies of the followed and recommended channel lists and flattens them
 * into one list of rows, each section under a title row. Taps and drags change those lists in
 * place, and the caller reads the result back through getFocusTabs and getUnFocusTabs. currentPos
 * follows the selected channel through moves and removals. The editing flag decides what a tap on
 * a followed channel does, whether its delete icon shows and whether it can be dragged.
 */
package com.pribevan.xsb_news.adapter.editnewstab;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.bean.NewsTab;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The channel editor's grid: 我的频道 (the followed channels, the current one marked) then 推荐频道.
 * A tap on a followed channel opens it, or in edit mode (编辑/完成) takes it off (not fixed ones);
 * a tap on another channel adds it; followed channels are dragged into a new order in edit mode.
 */
public class EditNewsTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows: 0 is the followed title, 1..focusSize() are the followed channels, focusSize()+1 is
     * the recommended title, and the rest are recommended channels. With 3 followed channels, row
     * 5 is recommended index 5 - 3 - 2 = 0.
     */
    public static final int TYPE_FOCUS_TITLE = 1, TYPE_FOCUS = 2, TYPE_UNFOCUS_TITLE = 3, TYPE_UNFOCUS = 4;

    public interface OnMySubscribeClickListener {
        void onClick(int position, NewsTab tab);
    }

    final OnMySubscribeClickListener listener;
    /**
     * Either list may be null, which counts as empty; a click that needs the list creates it.
     */
    List<NewsTab> focusTabs, unFocusTabs;
    /**
     * An index into focusTabs, not an adapter position; the matching row is currentPos + 1.
     */
    int currentPos;
    boolean editing;

    public EditNewsTabAdapter(OnMySubscribeClickListener listener) {
        this.listener = listener;
    }

    public void setTabs(List<NewsTab> focus, List<NewsTab> unFocus) {
        // The lists are copied, so edits do not touch the caller's lists until they are read back.
        focusTabs = focus == null ? null : new ArrayList<>(focus);
        unFocusTabs = unFocus == null ? null : new ArrayList<>(unFocus);
    }

    public List<NewsTab> getFocusTabs() {
        return focusTabs;
    }

    public List<NewsTab> getUnFocusTabs() {
        return unFocusTabs;
    }

    public EditNewsTabAdapter setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
        return this;
    }

    /**
     * Lets the followed channels be dragged in recyclerView while editing.
     */
    public EditNewsTabAdapter setRecyclerView(RecyclerView recyclerView) {
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder holder) {
                // The -1 skips the title row. Fixed channels cannot be picked up, and nothing can
                // be dragged outside edit mode.
                boolean movable = editing && holder.getItemViewType() == TYPE_FOCUS && !focusTabs.get(holder.getAdapterPosition() - 1).is_fixed;
                // Swipe directions are 0, so onSwiped is never triggered and items cannot be
                // swiped away.
                return makeMovementFlags(movable ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0, 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
                // A drop target that is a title, a recommended channel or a fixed channel is
                // refused, so fixed channels keep their slots and items never leave the followed
                // section by dragging.
                if (to.getItemViewType() != TYPE_FOCUS || focusTabs.get(to.getAdapterPosition() - 1).is_fixed) return false;
                int a = from.getAdapterPosition() - 1, b = to.getAdapterPosition() - 1;
                // The selection follows the channel. With currentPos 2, dragging 2 onto 3 makes it
                // 3, and dragging 3 onto 2 also makes it 3.
                if (currentPos == a) currentPos = b;
                else if (currentPos == b) currentPos = a;
                // Each move step swaps one pair, so a long drag is a chain of swaps that walks the
                // item to its new slot.
                Collections.swap(focusTabs, a, b);
                notifyItemMoved(from.getAdapterPosition(), to.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
            }
        }).attachToRecyclerView(recyclerView);
        return this;
    }

    int focusSize() {
        return focusTabs == null ? 0 : focusTabs.size();
    }

    @Override
    public int getItemCount() {
        // Both title rows are always counted, so even with no channels there are 2 rows.
        return 2 + focusSize() + (unFocusTabs == null ? 0 : unFocusTabs.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return TYPE_FOCUS_TITLE;
        if (position <= focusSize()) return TYPE_FOCUS;
        // With 3 followed channels, row 4 is the recommended title and rows 5 and up are
        // recommended channels.
        return position == focusSize() + 1 ? TYPE_UNFOCUS_TITLE : TYPE_UNFOCUS;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        boolean title = viewType == TYPE_FOCUS_TITLE || viewType == TYPE_UNFOCUS_TITLE;
        View view = LayoutInflater.from(parent.getContext()).inflate(title ? R.layout.news_item_edit_tab_title : R.layout.news_item_edit_tab, parent, false);
        // No view holder subclass is needed, because views are looked up in onBindViewHolder each
        // time.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        TextView name = view.findViewById(R.id.tv_tabName);
        switch (getItemViewType(position)) {
            case TYPE_FOCUS_TITLE:
                name.setText(R.string.news_edit_tab_mine);
                TextView edit = view.findViewById(R.id.tv_edit);
                edit.setVisibility(View.VISIBLE);
                edit.setText(editing ? R.string.news_edit_tab_done : R.string.news_edit_tab_edit);
                // Toggling rebinds every row, so delete icons, the button text and the drag
                // permissions all follow the new mode.
                edit.setOnClickListener(v -> {
                    editing = !editing;
                    notifyDataSetChanged();
                });
                break;
            case TYPE_UNFOCUS_TITLE:
                name.setText(R.string.news_edit_tab_more);
                view.findViewById(R.id.tv_edit).setVisibility(View.GONE);
                break;
            case TYPE_FOCUS: {
                NewsTab tab = focusTabs.get(position - 1);
                name.setText(tab.name);
                // Marks the channel currently shown.
                name.setSelected(position - 1 == currentPos);
                view.findViewById(R.id.img_delete).setVisibility(editing && !tab.is_fixed ? View.VISIBLE : View.GONE);
                // The index is read when the click happens, not when the row is bound, because
                // notifyItemMoved shifts rows without binding them again.
                view.setOnClickListener(v -> onFocusClick(holder.getAdapterPosition() - 1));
                break;
            }
            default: {
                NewsTab tab = unFocusTabs.get(position - focusSize() - 2);
                name.setText(tab.name);
                name.setSelected(false);
                view.findViewById(R.id.img_delete).setVisibility(View.GONE);
                view.setOnClickListener(v -> onUnFocusClick(holder.getAdapterPosition() - focusSize() - 2));
                break;
            }
        }
    }

    /**
     * Outside edit mode a tap only reports the channel and its index. In edit mode it moves a
     * non-fixed channel to the front of the recommended list.
     */
    void onFocusClick(int index) {
        NewsTab tab = focusTabs.get(index);
        if (!editing) {
            if (listener != null) listener.onClick(index, tab);
            return;
        }
        if (tab.is_fixed) return;
        focusTabs.remove(index);
        if (unFocusTabs == null) unFocusTabs = new ArrayList<>();
        unFocusTabs.add(0, tab);
        // Keeps currentPos on the same channel. With currentPos 3, removing index 1 makes it 2.
        // Removing the current channel itself resets it to 0.
        if (index < currentPos) currentPos--;
        else if (index == currentPos) currentPos = 0;
        notifyDataSetChanged();
    }

    /**
     * Works in either mode. The channel is appended to the end of the followed list, so currentPos
     * still points at the same channel.
     */
    void onUnFocusClick(int index) {
        NewsTab tab = unFocusTabs.remove(index);
        if (focusTabs == null) focusTabs = new ArrayList<>();
        focusTabs.add(tab);
        notifyDataSetChanged();
    }
}
