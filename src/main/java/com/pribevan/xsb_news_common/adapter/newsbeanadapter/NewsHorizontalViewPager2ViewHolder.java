/*
 * Splits column_news_list into chunks of itemSize and shows each chunk as one page of a
 * ViewPager2, with one indicator point per page. bindData rebuilds both the chunk list and the
 * points, then resets the pager to page 0. The page adapter reads the pages field and the page
 * callback restyles the points. Pages and points stay in step because bindData builds them in the
 * same loop.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A recommend block in pages (list_type 110): its articles itemSize to a page on a ViewPager2, one
 * point per page under it.
 */
public class NewsHorizontalViewPager2ViewHolder extends NewsNoPicViewHolder {
    final ViewPager2 viewPager;
    final LinearLayout pointContainer;
    /**
     * Read once from integer resources: itemSize is the number of articles on one page, and
     * homeHeaderStyle is passed to setPointState.
     */
    final int itemSize, homeHeaderStyle;
    final RoundedCorners cornerRadius;
    OnItemClickListener itemClickListener;
    /**
     * Each inner list is a subList view of the bound item's column_news_list, not a copy.
     */
    List<List<NewsBean>> pages = new ArrayList<>();

    NewsHorizontalViewPager2ViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        viewPager = itemView.findViewById(R.id.vp2_horizontal);
        pointContainer = itemView.findViewById(R.id.ll_point);
        itemSize = resources.getInteger(R.integer.NewsHorizontalViewPagerViewHolder_ItemSize);
        homeHeaderStyle = resources.getInteger(R.integer.news_home_header_style);
        int radius = (int) resources.getDimension(R.dimen.new_news_list_img_radios);
        cornerRadius = new RoundedCorners(radius > 0 ? radius : 1);
        viewPager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View page = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_layout_news_list_horizontal_viewpager_item, parent, false);
                page.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                return new RecyclerView.ViewHolder(page) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                LinearLayout container = holder.itemView.findViewById(R.id.ll_item_pager);
                List<NewsBean> page = pages.get(position);
                // The page layout has a fixed set of child slots; slots past the chunk's size go
                // INVISIBLE and keep their space, so a short last page lines up with the full
                // ones.
                for (int i = 0; i < container.getChildCount(); i++) {
                    View child = container.getChildAt(i);
                    NewsCommonUtils.setVisibility(child, i < page.size() ? View.VISIBLE : View.INVISIBLE);
                    if (i < page.size())
                        NewsHorizontalViewPagerViewHolder.bindItem(child, page.get(i), itemClickListener, cornerRadius, getAdapterPosition());
                }
            }

            @Override
            public int getItemCount() {
                return pages.size();
            }
        });
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Every page change restyles all the points; point i is selected when i equals the
                // page.
                for (int i = 0; i < pointContainer.getChildCount(); i++)
                    NewsHorizontalViewPagerViewHolder.setPointState(pointContainer.getChildAt(i), i == position, homeHeaderStyle,
                            R.drawable.news_point_rectangle_selector, R.drawable.news_point_rectangle_normal);
            }
        });
    }

    @Override
    public void bindData(int position, NewsBean newsBean) {
        super.bindData(position, newsBean);
        pages = new ArrayList<>();
        pointContainer.removeAllViews();
        List<NewsBean> list = newsBean.column_news_list;
        int count = list == null ? 0 : list.size();
        // Example: 7 articles with itemSize 3 give pages [0,3), [3,6) and [6,7), holding 3, 3 and
        // 1 articles, and three points.
        for (int from = 0; from < count; from += itemSize) {
            pages.add(list.subList(from, Math.min(from + itemSize, count)));
            // The points are inflated fresh on each bind after removeAllViews, so their count
            // equals the page count.
            View point = LayoutInflater.from(itemView.getContext()).inflate(R.layout.news_item_viewpager_item_point, pointContainer, false);
            pointContainer.addView(point);
            // The first point starts selected to match the reset to page 0 below, because that
            // reset may fire no page callback when page 0 is already current.
            NewsHorizontalViewPagerViewHolder.setPointState(point, from == 0, homeHeaderStyle,
                    R.drawable.news_point_rectangle_selector, R.drawable.news_point_rectangle_normal);
        }
        // With one page or none, the points are hidden as GONE and take no space.
        NewsCommonUtils.setVisibility(pointContainer, pages.size() > 1 ? View.VISIBLE : View.GONE);
        // The adapter must see the new page count before setCurrentItem(0).
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
    }

    @Override
    public boolean isShowLl_zanGone(NewsBean newBean) {
        // Returns true whatever the item.
        return true;
    }

    public NewsHorizontalViewPager2ViewHolder setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }
}
