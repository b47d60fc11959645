/*
 * Holds one page of comments from either of two calls; getComment_list returns the same list as
 * the public field, so both reads see the same value, null included.
 */
package com.pribevan.xsb_mine.response;

import com.pribevan.xsb_mine.bean.MineCommentBean;

import java.util.List;

/**
 * Answer of account_comment/comment_list and account_dynamic/dynamic_list: a page of comments,
 * newest (highest sort_number) first.
 */
public class MineCommentResponse {
    public List<MineCommentBean> comment_list;

    /**
     * Returns the field itself, not a copy.
     */
    public List<MineCommentBean> getComment_list() {
        return comment_list;
    }
}
