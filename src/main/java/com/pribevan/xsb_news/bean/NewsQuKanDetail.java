/*
 * Plain data holder for one channel's detail: its stream URL group, summary and images, live id,
 * comment switches, calendar days and share link.
 */
package com.pribevan.xsb_news.bean;

import java.util.List;

public class NewsQuKanDetail {
    public String id;
    public String name;
    public String icon;
    public QuKanUrl_Group url_group;
    public String summary;
    public String screenshot;
    public String capture;
    public String live_id;
    public Info h5Info;
    public List<QuKanDayBean> calendar;
    public String share_url;
    public String create_time;
    public static class Info{
        public int comment_flag;        // 是否有评论  1有 0 没有
        public int comment_mute_flag;   // 是否禁言    1是 0 否
        public int comment_audit_flag;  // 评论是否审核 1是 0否
    }
}
