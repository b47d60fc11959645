/*
 * Binds association messages that have no dedicated layout: the message text, the creation time,
 * and an optional quoted line whose content depends on the message type. The quoted line is hidden
 * whenever it ends up with no text.
 */
package com.pribevan.xsb_mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.utils.EmojiUtils;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.bean.AssociateBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

public class AssociateSimpleViewHolder extends BaseRecycleViewHolder {

    public AssociateSimpleViewHolder(View itemView, int layoutId) {
        super(itemView, layoutId);
    }

    public void bindItem(int position, AssociateBean bean) {
        if (bean == null) return;
        setText(R.id.rtv_content, bean.message_content);
        setText(R.id.rtv_time, NewsCommonUtils.displayTimeByMS(bean.created_at));
        // The final visibility is set after the switch from this view's current text, so it
        // overrides the visibility chosen inside the branches.
        TextView tv = getView(R.id.rtv_original);
        // Types 5, 7, 11 and 15 quote the thread content and 16 hides the line. Any other type
        // quotes the comment content through EmojiUtils, or clears the text when there is none.
        switch (bean.message_type) {
            case 5:
            case 7:
            case 11:
            case 15:
                tv.setVisibility(TextUtils.isEmpty(bean.thread_content) ? View.GONE : View.VISIBLE);
                tv.setText(bean.thread_content);
                break;
            case 16:
                //隐藏原文
                tv.setVisibility(View.GONE);
                break;
            default:
                if (!TextUtils.isEmpty(bean.comment_content)) {
                    tv.setVisibility(View.VISIBLE);
                    EmojiUtils.Companion.setText(tv, bean.comment_content, null);
                } else {
                    tv.setText("");
                    tv.setVisibility(View.GONE);
                }
                break;
        }
        //如果为空就隐藏自己
        tv.setVisibility(TextUtils.isEmpty(tv.getText()) ? View.GONE : View.VISIBLE);
    }

}
