/*
 * Lists an album's videos with their title and an mm:ss duration, and marks the row at
 * selectedPosition as selected. The constructor also installs the layout manager on the given
 * RecyclerView: a two-column grid for the "more" layout and a horizontal list for any other
 * layout. Clicks go to the listener set by setOnItemClickListener, along with the clicked holder
 * and that RecyclerView.
 */
package com.pribevan.xsb_news.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.bean.NewsDetailBean.NewsDetailBeanVideoAlbum;

import java.util.List;
import java.util.Locale;

/**
 * The videos of a video album, in the header strip (horizontal) or the grid panel (layout
 * news_item_news_detail_videoalbum_more, two columns); selectedPosition is the one playing.
 */
public class NewsDetailBeanVideoAlbumAdapter extends BaseRecyclerAdapter<NewsDetailBeanVideoAlbum, BaseRecycleViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(NewsDetailBeanVideoAlbum album, int adapterPosition, BaseRecycleViewHolder holder, RecyclerView item);
    }

    /**
     * Compared with the bind position; after changing it, the old and new rows must be notified so
     * they rebind with the right selected state.
     */
    public int selectedPosition;
    private final RecyclerView recyclerView;
    private OnItemClickListener listener;

    public NewsDetailBeanVideoAlbumAdapter(List<NewsDetailBeanVideoAlbum> data, int layout, RecyclerView recyclerView) {
        super(data, layout);
        this.recyclerView = recyclerView;
        // Replaces any layout manager the RecyclerView already had.
        recyclerView.setLayoutManager(layout == R.layout.news_item_news_detail_videoalbum_more
                ? new GridLayoutManager(recyclerView.getContext(), 2)
                : new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void setViewData(BaseRecycleViewHolder holder, NewsDetailBeanVideoAlbum album, int position) {
        holder.setText(R.id.tv_title, album.video_title);
        // Whole seconds split into minutes and seconds: 125 gives 02:05, and minutes are not
        // capped, so 3725 gives 62:05.
        holder.setText(R.id.tv_duration, String.format(Locale.ROOT, "%02d:%02d", album.duration / 60, album.duration % 60));
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the click happens, so it can be NO_POSITION (-1) while the
            // row is being removed.
            if (listener != null) listener.onItemClick(album, holder.getAdapterPosition(), holder, recyclerView);
        });
    }
}
