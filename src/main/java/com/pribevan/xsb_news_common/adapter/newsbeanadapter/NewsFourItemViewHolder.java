/*
 * Shows column_news_list as a grid nested inside one news row, with the column count taken from
 * custom_show_num and at most maxRows rows. Each bindData builds a new GridLayoutManager and
 * BaseRecyclerAdapter over the capped list from getDisplayNews. Every cell is sized to an equal
 * share of the row width and bound through NewsHorizontalViewPagerViewHolder.bindItem.
 * visibleCount and totalCount are written during binding and drive the item decoration's row gap.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.utils.DensityUtil;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;

import java.util.List;

/**
 * 四宫格 新闻
 */

public class NewsFourItemViewHolder extends NewsNoPicViewHolder {
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    RoundedCorners cornerTransform;

    int itemGap;
    OnItemClickListener<NewsBean> itemClickListener;

    //当前view显示的行数
    public int maxRows = 2;
    int visibleCount, totalCount;

    NewsFourItemViewHolder(View itemView, int viewType) {
        super( itemView, viewType );

        recyclerView = itemView.findViewById( R.id.rcv_item );
        recyclerView.setNestedScrollingEnabled( false );
        int corners = (int) (itemView.getResources().getDimension( R.dimen.new_news_list_img_radios ));
        // The corner radius never goes below 1 px, even when the dimension resolves to zero.
        if (corners <= 0) corners = 1;
        cornerTransform = new RoundedCorners( corners );

        itemGap = DensityUtil.dip2px( itemView.getContext(), 10 );
        recyclerView.addItemDecoration( new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition( view );
                // Only when there is more than one row do cells in the first row (positions below
                // visibleCount) get the 10 dp bottom gap; every other cell gets none.
                if (totalCount <= visibleCount) {
                    outRect.bottom = 0;
                } else if (position < visibleCount) {
                    outRect.bottom = itemGap;
                } else {
                    outRect.bottom = 0;
                }
            }
        } );
    }

    public List<NewsBean> getDisplayNews(NewsBean parent) {
        totalCount = parent.column_news_list == null ? 0 : parent.column_news_list.size();
        // Matches the column fallback in bindData: zero or below counts as 1 column.
        int customCount = Math.max( 1, parent.custom_show_num );
        // Example: with 7 items, custom_show_num 3 and maxRows 2, maxCustom is 6, so subList(0, 6)
        // is returned. A null list leaves totalCount at 0 and is returned as null.
        int maxCustom = customCount * maxRows;
        if (totalCount > maxCustom && totalCount != 0) {
            return parent.column_news_list.subList( 0, maxCustom );
        } else {
            return parent.column_news_list;
        }
    }

    @Override
    public void bindData(int position, NewsBean newsBean) {
        super.bindData( position, newsBean );

        //列数
        visibleCount = (newsBean.column_news_list == null || newsBean.column_news_list.size() == 0) ? 1 : Math.min( newsBean.column_news_list.size(), newsBean.custom_show_num );
        // A custom_show_num of zero or less makes the min non-positive, so it is raised to 1; with
        // 2 items and custom_show_num 4, visibleCount is 2.
        if (visibleCount <= 0) visibleCount = 1;
        layoutManager = new GridLayoutManager( itemView.getContext(), visibleCount );
        recyclerView.setLayoutManager( (GridLayoutManager) layoutManager );
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<NewsBean, BaseRecycleViewHolder>( getDisplayNews( newsBean )
                , R.layout.news_layout_news_list_horizontal_img_text ) {
            @Override
            protected void setViewData(BaseRecycleViewHolder holder, NewsBean item, int itemPosition) {
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                // Each cell's width is the screen width minus both paddings, divided by the column
                // count.
                layoutParams.width = (int) (screenWidth - 2 * itemPadding) / visibleCount;
                holder.itemView.setLayoutParams( layoutParams );
                // Cells receive this row's position, not itemPosition.
                NewsHorizontalViewPagerViewHolder.bindItem( holder.itemView, item, itemClickListener, cornerTransform, position );
            }
        };
        recyclerView.setAdapter( adapter );
    }

    @Override
    public boolean isShowLl_zanGone(NewsBean newBean) {
        return false;
    }

    public NewsFourItemViewHolder setOnItemClickListener(OnItemClickListener<NewsBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

}
