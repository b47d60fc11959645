/*
 * Turns the comment input dialog into a reply box. initView adds a hint built from the userName
 * extra, and initRequest always passes true so the base uses the parent id. A success shows a
 * toast with the reply-specific message.
 */
package com.pribevan.xsb_news.activity;

import android.content.Context;

import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb_news.R;

/**
 * 回复评论输入框: NewsReplyNewsDetailDialog aimed at one comment (extras parent_id and userName, shown
 * as the hint "回复userName:").
 */
public class NewsReplyCommentDialog extends NewsReplyNewsDetailDialog {

    public NewsReplyCommentDialog(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        super.initView();
        String userName = JumpUtils.getString("userName", getRequestIntent());
        // A missing userName puts an empty name in the hint instead of the text "null".
        et_content.setHint(getContext().getString(R.string.news_reply_hint, userName == null ? "" : userName));
    }

    @Override
    public void initRequest(boolean hasParentId) {
        // The argument is ignored: a reply always targets a parent comment.
        super.initRequest(true);
    }

    @Override
    public void showSuccessToast() {
        ToastUtils.showSuccess(getContext(), getSuccessMessage());
    }

    @Override
    protected String getSuccessMessage() {
        return "回复成功";
    }
}
