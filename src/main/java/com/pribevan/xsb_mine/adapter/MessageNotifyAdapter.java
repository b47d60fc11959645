/*
 * Binds notice rows from MineMessageNotifyResponse.Notify items into one fixed layout, setting
 * text, time and an unread point.
 */
package com.pribevan.xsb_mine.adapter;

import android.view.View;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.binding.MessageNotifyItemBinding;
import com.pribevan.xsb_mine.response.MineMessageNotifyResponse;
import com.pribevan.xsb_mine.utils.ViewUtils;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

/**
 * Notices (传播/通知): title, source, time, and a point while unread.
 */
public class MessageNotifyAdapter extends BaseRecyclerAdapter<MineMessageNotifyResponse.Notify, BaseRecycleViewHolder> {

    public MessageNotifyAdapter() {
        super(R.layout.xsb_mine_item_message_notify);
    }

    @Override
    protected void setViewData(BaseRecycleViewHolder holder, MineMessageNotifyResponse.Notify data, int position) {
        MessageNotifyItemBinding binding = MessageNotifyItemBinding.bind(holder.itemView);
        binding.titleText.setText(data.title);
        // The second line shows sub_title.
        binding.contentText.setText(data.sub_title);
        binding.timeText.setText(NewsCommonUtils.displayTimeByMS(data.created_at));
        // The point is shown while read is false and hidden once it is true; it is set both ways
        // because rows are reused.
        ViewUtils.setVisibility(binding.pointView, data.read ? View.GONE : View.VISIBLE);
    }
}
