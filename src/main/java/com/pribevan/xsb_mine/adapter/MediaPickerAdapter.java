/*
 * Backs a grid of selectable media tiles in which a null entry in the data list stands for the add
 * placeholder. insertItem and removeItem call each other to keep one null at the end while the
 * list holds fewer than maxCount entries, and to drop it once the count goes over maxCount.
 * setViewData draws that trailing null with the default picker image. Long clicks report the tile
 * position, stored in each item view's tag, to an OnPhotoLongClickListener.
 */
package com.pribevan.xsb_mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.bean.MediaBean;
import com.pribevan.xsb_mine.utils.ImageLoadUtils;

public class MediaPickerAdapter extends BaseRecyclerAdapter<MediaBean, BaseRecycleViewHolder> implements View.OnLongClickListener {
    private Context context;
    /**
     * Edge length in pixels, used both for the square item layout params and as the width and
     * height passed to the image load.
     */
    private int itemSize;
    private int maxCount;
    private OnPhotoLongClickListener longClickListener;
    private RecyclerView.ViewHolder currentHolder;


    public MediaPickerAdapter(Context context, int layoutId, int itemSize, int maxCount, OnItemClickListener<MediaBean> onItemClickListener, OnPhotoLongClickListener longClickListener) {
        super(layoutId);
        this.context = context;
        this.itemSize = itemSize;
        this.maxCount = maxCount;
        this.onItemClickListener = onItemClickListener;
        this.longClickListener = longClickListener;
    }

    public MediaBean removeItem(int index) {
        MediaBean media = getData().remove(index);
        notifyItemRemoved(index);
        // Every remaining item is rebound so that the position tags set in setViewData match the
        // shifted indexes.
        notifyItemRangeChanged(0, getItemCount());
        int size = getItemCount();
        // keep a trailing placeholder while there is room for more items
        if (size == 0 || (size < maxCount && getData().get(size - 1) != null)) {
            insertItem(size, null);
        }
        return media;
    }

    /**
     * Leaves a single null, so the grid shows only the add tile.
     */
    public void resetWithPlaceholder() {
        getData().clear();
        getData().add(null);
        notifyDataSetChanged();
    }

    public void moveItem(int from, int to) {
        // Removes the entry and then reinserts it, so the items in between shift by one: moving
        // from 0 to 2 on [a, b, c] gives [b, c, a].
        MediaBean media = getData().remove(from);
        getData().add(to, media);
        notifyItemMoved(from, to);
    }

    public void insertItem(int index, MediaBean mediaBean) {
        getData().add(index, mediaBean);
        notifyItemInserted(index);
        // Items from index onward are rebound because their positions moved up by one.
        notifyItemRangeChanged(index, getItemCount() - index);
        // drop the trailing placeholder once the limit is exceeded
        if (getItemCount() > maxCount && getData().get(getItemCount() - 1) == null) {
            // With maxCount 9 and eight media plus the null, inserting at 8 makes ten entries with
            // a null last. Removing it brings the count back to 9, which is not below maxCount, so
            // removeItem does not append it again.
            removeItem(getItemCount() - 1);
        }
    }

    public void setCurrentHolder(RecyclerView.ViewHolder holder) {
        currentHolder = holder;
    }

    @Override
    protected void setViewData(final BaseRecycleViewHolder holder, MediaBean mdata, int position) {
        // onLongClick reads this tag back; it is rewritten on every bind because holders are
        // recycled across positions.
        holder.itemView.setTag(R.id.xsb_view_tag_item_position, position);
        holder.itemView.setOnLongClickListener(this);


        ImageView iv_image = holder.getView(R.id.iv_photo);
        // Only a null in the last slot passes 0 as the final argument; every other tile passes the
        // line color resource.
        ImageLoadUtils.loadImage(
                context, mdata == null ? null : mdata.getFile(), itemSize, itemSize, iv_image,
                position == getItemCount() - 1 && mdata == null ? 0 : R.color.color_img_bg_line
        );
        // Setting the background to 0 for other tiles keeps a recycled placeholder view from still
        // showing the default picker image.
        iv_image.setBackgroundResource(position == getItemCount() - 1 && mdata == null ? R.mipmap.newsinformantspage_item_imagepicker_default : 0);
        TextView tv_duration = holder.getView(R.id.tv_duration);
        if (mdata != null && mdata.getType() == MediaBean.Type.Video) {
            // Duration is in milliseconds. 125000 gives 5 seconds (125 mod 60) and 2 minutes,
            // shown as 02:05. Minutes are not folded into hours, so 3725000 shows 62:05.
            int seconds = (int) (mdata.getDuration() / 1000L % 60L);
            int minutes = (int) (mdata.getDuration() / 60000L);
            tv_duration.setText(String.format("%s:%s", minutes < 10 ? "0" + minutes : String.valueOf(minutes),
                    seconds < 10 ? "0" + seconds : String.valueOf(seconds)));
            tv_duration.setVisibility(View.VISIBLE);
        } else {
            tv_duration.setVisibility(View.GONE);
        }
    }

    public RecyclerView.ViewHolder getCurrentHolder() {
        return currentHolder;
    }

    /**
     * Only the limit changes here; the list and its placeholder are adjusted on the next
     * insertItem or removeItem.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public boolean onLongClick(View v) {
        // The position tag is read only when the long-pressed view has id fl_photo. True is
        // returned either way, so the long click is always consumed.
        if (v.getId() == R.id.fl_photo) {
            if (longClickListener != null) {
                longClickListener.onPhotoLongClick((Integer) v.getTag(R.id.xsb_view_tag_item_position));
            }
        }
        return true;
    }

    public interface OnPhotoLongClickListener {
        void onPhotoLongClick(int itemPosition);
    }

    @Override
    public BaseRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecycleViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // Forces every tile to an itemSize by itemSize square, whatever size the inflated layout
        // declares.
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(itemSize, itemSize));
        return holder;
    }
}
