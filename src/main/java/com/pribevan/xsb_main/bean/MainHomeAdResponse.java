/*
 * Holds the home pop-up. type tells a reader whether detail or article_detail holds the content;
 * the article form adds a frame title and a picture switch.
 */
package com.pribevan.xsb_main.bean;

import java.util.List;

/**
 * 首页弹窗：type 1 一张广告图（detail），type 2 文章列表（article_detail）。
 */
public class MainHomeAdResponse {
    public int type;
    public MainHomeAdDetail detail;
    public ArticleDetail article_detail;

    public static class ArticleDetail {
        public String bullet_frame_title;
        /**
         * 是否显示文章图片
         */
        public boolean display_article_pic;
        public List<MainHomeArticleDetailBean> article_list;
    }
}
