/*
 * Holds the news-module display settings. The six image-style fields start at -1, list_style at 1
 * and allow_copy at 0, so any field never assigned keeps that value rather than the int default.
 * yidun_risk_control starts at 0 and the strings start as null.
 */
package com.pribevan.xsb_main.bean;

/**
 * @describe 新闻模块配置
 */
public class NewsConfigBean {

    /**
     * 图集 宽大宽小类型配置
     */
    public int pics_style = -1;
    /**
     * 组图 宽大宽小类型配置
     */
    public int group_big_img_style = -1;
    /**
     * 活动 宽大宽小类型配置
     */
    public int activity_big_img_style = -1;

    /**
     * 视频 宽大宽小类型配置
     */
    public int video_big_img_style = -1;

    /**
     * 直播 宽大宽小类型配置
     */
    public int live_big_img_style = -1;

    /**
     * 视频专辑 宽大宽小类型配置
     */
    public int video_album_big_img_style = -1;

    /**
     * 全站文章样式
     */
    public int list_style = 1;
    /**
     * 文章拷贝限制
     */
    public int allow_copy = 0;
    /**
     * 启用易盾风控
     */
    public int yidun_risk_control;
    /**
     * 易盾风控全局配置
     */
    public String yidun_config;

    /**
     * 定制页分享外链
     */
    public String share_url;

    @Override
    public String toString() {
        // Shows only the six image-style fields; the list, copy, risk-control and share settings
        // are not printed.
        return "NewsConfigBean{" +
                "pics_style=" + pics_style +
                ", group_big_img_style=" + group_big_img_style +
                ", activity_big_img_style=" + activity_big_img_style +
                ", video_big_img_style=" + video_big_img_style +
                ", live_big_img_style=" + live_big_img_style +
                ", video_album_big_img_style=" + video_album_big_img_style +
                '}';
    }
}
