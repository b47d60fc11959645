/*
 * Binds interaction messages of types 1 to 4 (comment on post, reply to comment, like on post,
 * like on comment) into a row with the sender's portrait and name, an action label, the time, the
 * new content and the quoted original. getActionText supplies the label. The type then decides
 * which bean fields fill the content and original views.
 */
package com.pribevan.xsb_mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.utils.EmojiUtils;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.bean.AssociateBean;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

/**
 * description ：和用户信息相关的item
 */
public class AssociateViewHolder extends BaseRecycleViewHolder {

    private TextView nameView, descView, timeView, contentView, originalView;
    private ImageView headerView;

    public AssociateViewHolder(View itemView, int layoutId) {
        super(itemView, layoutId);
        nameView = getView(R.id.rtv_userName);
        headerView = getView(R.id.civ_header);
        descView = getView(R.id.rtv_userName_desc);
        timeView = getView(R.id.rtv_time);
        contentView = getView(R.id.rtv_content);
        originalView = getView(R.id.rtv_original);
    }

    /**
     * Returns an empty string for any type outside 1 to 4, which leaves the action label blank.
     */
    private String getActionText(AssociateBean bean) {
        String hint = "";
        switch (bean.message_type) {
            case 1://评论了你的帖子
                hint = "评论了你的帖子";
                break;
            case 2://回复了你的评论
                hint = "回复了你的评论";
                break;
            case 3://赞了你的帖子
                hint = "赞了你的帖子";
                break;
            case 4://赞了你的评论
                hint = "赞了你的评论";
                break;
        }
        return hint;
    }

    public void bindItem(int position, AssociateBean bean) {
        if (bean == null) return;
        GlideAppUtils.disCirclePlay(bean.from_account_portrait, headerView);
        nameView.setText(bean.from_account_name);
        descView.setText(getActionText(bean));
        timeView.setText(NewsCommonUtils.displayTimeByMS(bean.created_at));

        // Comments and replies show the new comment in contentView and quote either the thread
        // (type 1) or the parent comment (type 2). Likes hide contentView and put the liked item
        // in the original view.
        switch (bean.message_type) {
            case 1://评论了你的帖子
            case 2://回复了你的评论
                contentView.setVisibility(View.VISIBLE);
                EmojiUtils.Companion.setText(contentView, bean.comment_content, null);
                if (bean.message_type == 1) {
                    originalView.setText(bean.thread_content);
                } else {
                    EmojiUtils.Companion.setText(originalView, bean.parent_comment_content, null);
                }
                break;
            default:
                contentView.setVisibility(View.GONE);
                // This is the same view already held in originalView. For types other than 3 and
                // 4, its text is not changed here.
                TextView tv = getView(R.id.rtv_original);
                if (bean.message_type == 3) {
                    tv.setText(bean.thread_content);
                }
                if (bean.message_type == 4) {
                    EmojiUtils.Companion.setText(tv, bean.comment_content, null);
                }
                break;
        }
    }

}
