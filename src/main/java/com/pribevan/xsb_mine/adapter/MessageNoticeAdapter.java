/*
 * Draws notice rows from MessageWrapper items and lets the caller remove one. setViewData reads
 * the nested account_notice_dto, leaving the text views empty when it is null. It also sets a
 * long-press listener that reports the wrapper and its tagged position to the
 * OnMessageOperateListener. The caller can act on that notice and then pass the same pair to
 * removeItem to drop the row.
 */
package com.pribevan.xsb_mine.adapter;

import android.view.View;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.bean.Message;
import com.pribevan.xsb_mine.bean.MessageWrapper;
import com.pribevan.xsb_mine.binding.NoticeItemBinding;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

import java.util.List;

/**
 * System notices: title, content and time; a long press asks the OnMessageOperateListener what
 * to do with the notice.
 */
public class MessageNoticeAdapter extends BaseRecyclerAdapter<MessageWrapper, BaseRecycleViewHolder> {
    private final OnMessageOperateListener operateListener;

    public interface OnMessageOperateListener {
        void onMessageOperate(MessageWrapper messageWrapper, int position);
    }

    public MessageNoticeAdapter(int layout, OnMessageOperateListener operateListener) {
        super(layout);
        this.operateListener = operateListener;
    }

    @Override
    protected void setViewData(BaseRecycleViewHolder holder, MessageWrapper data, int position) {
        NoticeItemBinding binding = NoticeItemBinding.bind(holder.itemView);
        Message message = data.account_notice_dto;
        binding.titleText.setText(message == null ? null : message.title);
        binding.contentText.setText(message == null ? null : message.content);
        // This layout's feedback line is always hidden here.
        binding.feedbackContentText.setVisibility(View.GONE);
        binding.timeText.setText(message == null ? null : NewsCommonUtils.displayTimeByMS(message.push_time));
        holder.itemView.setOnLongClickListener(v -> {
            // The position comes from the view's xsb_view_tag_item_position tag at the moment of
            // the press, not from the bind-time argument; the cast unboxes it, so the tag must be
            // set by then.
            if (operateListener != null) operateListener.onMessageOperate(data, (Integer) v.getTag(R.id.xsb_view_tag_item_position));
            // Returning true marks the long press as consumed.
            return true;
        });
    }

    /**
     * Takes message (shown at position) out of the list.
     */
    public void removeItem(MessageWrapper message, int position) {
        List<MessageWrapper> data = getData();
        if (data == null) return;
        // The given position is used only when it is in range and holds this very object.
        // Otherwise indexOf searches by equals, for example after earlier removals shifted the
        // rows.
        int index = position >= 0 && position < data.size() && data.get(position) == message ? position : data.indexOf(message);
        // A message no longer in the list changes neither the data nor the view.
        if (index < 0) return;
        data.remove(index);
        notifyItemRemoved(index);
        // Rebinds every row after the removed one so the positions they show and report move up by
        // one.
        notifyItemRangeChanged(index, data.size() - index);
    }
}
