package com.pribevan.xsb_mine.bean;

import com.pribevan.xsb_news_common.bean.NewsCommentBean;

/**
 * A comment of the user's (or a reply to one) with the article it was made on.
 */
public class MineCommentBean extends NewsCommentBean {
    /**
     * 文章图片
     */
    public String list_pic;
}
