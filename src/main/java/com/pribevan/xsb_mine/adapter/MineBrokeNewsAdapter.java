/*
 * Binds each news tip into a fixed row and hands the bin tap to the listener given at
 * construction, with the tip and the position it was bound at. Only the first of a tip's files is
 * shown, as a thumbnail, with a video mark depending on its fileType.
 */
package com.pribevan.xsb_mine.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.bean.MineBrokeAppendixMsgBean;
import com.pribevan.xsb_mine.binding.BrokeNewsItemBinding;
import com.pribevan.xsb_mine.response.MineBrokeNewsListResponse;
import com.pribevan.xsb_mine.utils.ViewUtils;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

/**
 * The user's news tips: text, state, time and the first attachment; the bin asks the
 * OnDeleteListener to delete the tip.
 */
public class MineBrokeNewsAdapter extends BaseRecyclerAdapter<MineBrokeNewsListResponse.BrokeNews, BaseRecycleViewHolder> {
    private final OnDeleteListener deleteListener;

    public interface OnDeleteListener {
        void onDelete(MineBrokeNewsListResponse.BrokeNews news, int position);
    }

    public MineBrokeNewsAdapter(OnDeleteListener deleteListener) {
        super(R.layout.xsb_mine_item_broke_news);
        this.deleteListener = deleteListener;
    }

    @Override
    protected void setViewData(BaseRecycleViewHolder holder, MineBrokeNewsListResponse.BrokeNews data, int position) {
        BrokeNewsItemBinding binding = BrokeNewsItemBinding.bind(holder.itemView);
        binding.contentText.setText(data.content);
        binding.typeText.setText(data.status_name);
        binding.timeText.setText(NewsCommonUtils.displayTimeByMS(data.created_at));
        // No files list, or an empty one, hides the whole image frame.
        MineBrokeAppendixMsgBean first = data.files == null || data.files.isEmpty() ? null : data.files.get(0);
        ViewUtils.setVisibility(binding.imageFrame, first == null ? View.GONE : View.VISIBLE);
        if (first != null) {
            Glide.with(binding.image).load(first.filePath).placeholder(R.color.color_img_bg_line).into(binding.image);
            // fileType 0 hides the video icon and any other value shows it; it is set every time
            // because rows are reused.
            ViewUtils.setVisibility(binding.videoIcon, first.fileType == 0 ? View.GONE : View.VISIBLE);
        }
        // The listener receives the position this row was bound at, captured when the click
        // listener was set.
        binding.deleteImage.setOnClickListener(v -> deleteListener.onDelete(data, position));
    }
}
