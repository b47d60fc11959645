/*
 * comment_count is the total across all pages, while comment_list holds only this page.
 */
package com.pribevan.xsb_news.response;

import com.pribevan.xsb_news_common.bean.NewsCommentBean;

import java.util.List;

/**
 * Answer of comment/list and forum/video/comment_list: one page and the total count.
 */
public class NewsCommentResponse {
    public long comment_count;
    public List<NewsCommentBean> comment_list;
}
