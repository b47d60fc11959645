/*
 * Server answer listing splash pages, plus two int codes that choose the display order and the
 * bottom logo.
 */
package com.pribevan.xsb_splash.response;

import com.pribevan.xsb_splash.bean.SplashBean;

import java.util.List;

/**
 * Answer of app_start_page/list/new.
 */
public class SplashResponse {
    /**
     * 3、4：按顺序轮播全部；其他：随机展示一条
     */
    public int app_start_page_type;
    /**
     * 1：显示底部 logo
     */
    public int app_start_page_bottom_type;
    public List<SplashBean> app_start_page_list;
}
