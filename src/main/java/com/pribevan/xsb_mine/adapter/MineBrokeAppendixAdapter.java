/*
 * Shows appendix entries as image rows. Each row loads the item's filePath, shows a video icon for
 * any non-zero fileType and forces the image to one fixed height.
 */
package com.pribevan.xsb_mine.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.bean.MineBrokeAppendixMsgBean;
import com.pribevan.xsb_mine.utils.ViewUtils;
import com.zjrb.core.common.glide.GlideApp;

public class MineBrokeAppendixAdapter extends BaseRecyclerAdapter<MineBrokeAppendixMsgBean, BaseRecycleViewHolder> {

    private int imageHeight;


    /**
     * The argument is not a layout: it is kept as the image height in pixels, while the row layout
     * is always xsb_mine_item_broke_news_detail.
     */
    public MineBrokeAppendixAdapter(int layoutResId) {
        super(R.layout.xsb_mine_item_broke_news_detail);
        imageHeight = layoutResId;
    }


    @Override
    protected void setViewData(BaseRecycleViewHolder holder, MineBrokeAppendixMsgBean item, int position) {
        ImageView iv_main = holder.getView(R.id.civ_img);
        ViewUtils.setVisibility(( ImageView) holder.getView(R.id.civ_videoIcon),item.fileType==0?View.GONE:View.VISIBLE);
        GlideApp.with(iv_main.getContext())
                .load(item.filePath)
                .error(R.color.color_img_bg_line)
                .placeholder(R.color.color_img_bg_line)
                .into(iv_main);
        ViewGroup.LayoutParams viewGroup = iv_main.getLayoutParams();
        // Setting the height on every bind keeps recycled rows at the same size.
        viewGroup.height = imageHeight;
        iv_main.setLayoutParams(viewGroup);
    }
}
