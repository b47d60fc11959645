/*
 * Reuses NewsCommentBean for live room comments; there is no count or has_more field.
 */
package com.pribevan.xsb_news.response;

import com.pribevan.xsb_news_common.bean.NewsCommentBean;

import java.util.List;

/**
 * Answer of quklive/nativeapp/comment/list.
 */
public class QukanCommentResponse {
    public List<NewsCommentBean> comment_list;
}
