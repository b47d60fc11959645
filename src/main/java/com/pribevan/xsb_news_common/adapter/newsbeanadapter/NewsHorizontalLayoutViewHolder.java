/*
 * Adds to the no-picture holder's binding a horizontal RecyclerView filled from column_news_list.
 * Each child's width is recomputed at bind time from getAspectType of this holder's view type, so
 * a subclass changes the child width by overriding getAspectType. The item binding, tap forwarding
 * and rounded corners all go through NewsHorizontalViewPagerViewHolder.bindItem.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;

/**
 * A column (list_type 5, full-width style): its title over a sideways list of its articles
 * (picture and title each, two to a screen).
 */
public class NewsHorizontalLayoutViewHolder extends NewsNoPicViewHolder {
    public RecyclerView recyclerView;
    OnItemClickListener itemClickListener;
    /**
     * Built once per holder and reused for every child picture.
     */
    final RoundedCorners cornerRadius;
    final BaseRecyclerAdapter<NewsBean, BaseRecycleViewHolder> columnAdapter;

    NewsHorizontalLayoutViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        int radius = (int) resources.getDimension(R.dimen.new_news_list_img_radios);
        // A zero radius is raised to 1 because Glide's RoundedCorners requires a positive radius.
        cornerRadius = new RoundedCorners(radius > 0 ? radius : 1);
        recyclerView = itemView.findViewById(R.id.rcv_horizontal);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        int space = (int) news_item_Horizontal_pic_space;
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Only a right gap is set, so the last child also ends with one gap before the
                // edge.
                outRect.right = space;
            }
        });
        columnAdapter = new BaseRecyclerAdapter<NewsBean, BaseRecycleViewHolder>(R.layout.news_layout_news_list_horizontal_img_text) {
            @Override
            protected void setViewData(BaseRecycleViewHolder holder, NewsBean item, int position) {
                ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                // Sized by the outer holder's view type, not the child's, so one rule sizes every
                // child of this block.
                params.width = getWidth(getAspectType(NewsHorizontalLayoutViewHolder.this.getItemViewType()));
                holder.itemView.setLayoutParams(params);
                // itemClickListener is read at each child bind, so a listener set later applies
                // once the children rebind.
                NewsHorizontalViewPagerViewHolder.bindItem(holder.itemView, item, itemClickListener, cornerRadius, position);
            }
        };
        recyclerView.setAdapter(columnAdapter);
    }

    @Override
    public void bindData(int position, NewsBean newsBean) {
        super.bindData(position, newsBean);
        // The parent's bindData handles the block's own fields first; the child articles come from
        // column_news_list.
        columnAdapter.setData(newsBean.column_news_list);
    }

    @Override
    public boolean isShowLl_zanGone(NewsBean newBean) {
        // Returns true whatever the item.
        return true;
    }

    public NewsHorizontalLayoutViewHolder setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }
}
