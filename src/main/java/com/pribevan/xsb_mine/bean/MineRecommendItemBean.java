/*
 * Plain holder of one banner block; BannerLayout gets the whole bean and MineFragment reads
 * more_url from it.
 */
package com.pribevan.xsb_mine.bean;

import java.util.List;

/**
 * A banner block of the mine tab: its title, its pages (relation_vo_list), whether they loop
 * (is_cycle 1) and show their titles (title_show 1), and a "more" link (more_url) when has_more.
 */
public class MineRecommendItemBean {
    public String title;
    /**
     * A Boolean object, so it can be null when absent.
     */
    public Boolean has_more;
    public String more_url;
    public int is_cycle;
    public int title_show;
    public List<RelationVoListBean> relation_vo_list;
}
