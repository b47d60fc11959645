/*
 * Binds each NewsUnderFloorRecommend row. It hands the icon string and the row's ImageView to
 * GlideAppUtils.disPlay and sets the name as the label text. The data and layout id go straight to
 * BaseRecyclerAdapter.
 */
package com.pribevan.widget.underFloor;

import android.widget.ImageView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;

import java.util.List;

/**
 * The -1 floor's entrances: icon and name each.
 */
public class UnderFloorRecommendAdapter extends BaseRecyclerAdapter<NewsUnderFloorRecommend, BaseRecycleViewHolder> {

    public UnderFloorRecommendAdapter(List<NewsUnderFloorRecommend> data, int layout) {
        super(data, layout);
    }

    @Override
    protected void setViewData(BaseRecycleViewHolder holder, NewsUnderFloorRecommend item, int position) {
        // getIcon and getName are the Kotlin-generated getters of nullable properties, so either
        // may supply null.
        GlideAppUtils.disPlay(holder.itemView.getContext(), item.getIcon(), (ImageView) holder.getView(R.id.img_recommendIcon));
        holder.setText(R.id.tv_recommendName, item.getName());
    }
}
