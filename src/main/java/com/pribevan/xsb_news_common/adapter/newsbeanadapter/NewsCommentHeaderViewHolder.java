/*
 * Binds the comment block's header: one text showing the formatted count when commentId is above
 * zero, and the no-comment string otherwise. The count is given at construction and can be
 * replaced with updateCommentId, which only shows on the next bindData. The say and empty views
 * pass their taps to the listener set with setSaySomethingListener.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;
import android.widget.TextView;

import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

/**
 * Header of an article's comment block in a news list: the comment count and "来，说两句"
 * (rtv_say); with no comments the same holder shows the empty block (rtv_empty). Taps go to the
 * OnSaySomethingClickListener, which also hears the comment rows' taps and long presses.
 */
public class NewsCommentHeaderViewHolder extends NewsBeanViewHolder {

    public interface OnSaySomethingClickListener {
        /**
         * A tap on 写点什么 / 说两句, a comment's like, more or reply button (told apart by view id).
         */
        void onClick(View v);

        /**
         * A long press on a comment row.
         */
        void onLongClick(View v, NewsCommentBean bean, int position);
    }

    /**
     * The article's comment count (NewsBeanListAdapter.setCommentId); -1 for the empty block.
     */
    long commentId;
    TextView countText;

    public NewsCommentHeaderViewHolder(View itemView, int viewType, long commentId) {
        super(itemView, viewType);
        this.commentId = commentId;
        countText = getView(R.id.rtv_commentCount);
    }

    public NewsCommentHeaderViewHolder setSaySomethingListener(OnSaySomethingClickListener listener) {
        // A null listener leaves any earlier click handlers in place rather than clearing them.
        if (listener != null) {
            View say = getView(R.id.rtv_say);
            View empty = getView(R.id.rtv_empty);
            // Both views share one handler, and the listener tells them apart by view id; a view
            // getView does not find is skipped.
            if (say != null) say.setOnClickListener(listener::onClick);
            if (empty != null) empty.setOnClickListener(listener::onClick);
        }
        return this;
    }

    public void updateCommentId(long commentId) {
        this.commentId = commentId;
    }

    @Override
    public void bindData(int position, NewsBean data) {
        // A layout without rtv_commentCount binds nothing.
        if (countText == null) return;
        // Zero and -1 both give the _0 string; a count such as 25 goes through
        // NewsCommonUtils.parserLongNum and then into the header format string.
        countText.setText(commentId > 0
                ? String.format(resources.getString(R.string.news_news_detail_comment_header), NewsCommonUtils.parserLongNum(commentId))
                : resources.getString(R.string.news_news_detail_comment_header_0));
    }
}
