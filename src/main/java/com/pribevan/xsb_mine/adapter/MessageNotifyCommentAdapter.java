/*
 * Binds each comment of a notice into a fixed row and forwards like and delete taps to the
 * listener given at construction. The listener receives the comment itself, not its position. The
 * adapter changes no data: like_count and liked are only read while binding.
 */
package com.pribevan.xsb_mine.adapter;

import com.bumptech.glide.Glide;
import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.binding.MineCommentItemBinding;
import com.pribevan.xsb_mine.response.MineMessageNotifyDetailResponse;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

/**
 * The user's comments on a notice: name, text, time and likes; the bin and the like go to the
 * OnCommentActionListener.
 */
public class MessageNotifyCommentAdapter extends BaseRecyclerAdapter<MineMessageNotifyDetailResponse.Comment, BaseRecycleViewHolder> {
    private final OnCommentActionListener listener;

    public interface OnCommentActionListener {
        void onDelete(MineMessageNotifyDetailResponse.Comment comment);

        void onLike(MineMessageNotifyDetailResponse.Comment comment);
    }

    public MessageNotifyCommentAdapter(OnCommentActionListener listener) {
        super(R.layout.xsb_mine_item_message_notify_mine_comment);
        this.listener = listener;
    }

    @Override
    protected void setViewData(BaseRecycleViewHolder holder, MineMessageNotifyDetailResponse.Comment data, int position) {
        MineCommentItemBinding binding = MineCommentItemBinding.bind(holder.itemView);
        // Glide loads the avatar into its own view, with a solid colour placeholder until the
        // image is ready.
        Glide.with(binding.civHeader).load(data.image_url).placeholder(R.color.color_img_bg_line).into(binding.civHeader);
        binding.rtvName.setText(data.nick_name);
        binding.rtvTitle.setText(data.content);
        binding.rtvReplay.setText(NewsCommonUtils.displayTimeByMS(data.created_at));
        // The like view's count and chosen state come straight from the comment on each bind.
        binding.itlZan.setText(String.valueOf(data.like_count));
        binding.itlZan.setChoose(data.liked);
        // Both taps call the listener without a null check, so the constructor needs a non-null
        // one.
        binding.itlZan.setOnClickListener(v -> listener.onLike(data));
        binding.rtvDel.setOnClickListener(v -> listener.onDelete(data));
    }
}
