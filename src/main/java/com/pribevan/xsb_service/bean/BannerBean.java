/*
 * Orders banners by sort_number alone, ascending when sorted.
 */
package com.pribevan.xsb_service.bean;

/**
 * A banner at the top of the service page, shown by sort_number (smaller first).
 */
public class BannerBean implements Comparable<BannerBean> {
    public String id;
    public String pic_url;
    public String title;
    /**
     * 点击跳转的地址
     */
    public String url;
    public int sort_number;

    @Override
    public int compareTo(BannerBean o) {
        // Integer.compare cannot overflow the way a subtraction could.
        return Integer.compare(sort_number, o.sort_number);
    }
}
