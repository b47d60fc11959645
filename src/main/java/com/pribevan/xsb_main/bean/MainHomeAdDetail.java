package com.pribevan.xsb_main.bean;

/**
 * Detail block of the home ad; the dialog reads jump_url, jump_type and need_login from it.
 */
public class MainHomeAdDetail {
    public String id;// 广告ID
    public String tenant_id;// 租户ID
    public String title;// 标题
    public String pic_url;// 图片地址
    public String begin_time;// 开始时间
    public String end_time;// 结束时间
    /**
     * The dialog also ignores the click when jump_url is empty.
     */
    public int jump_type;// 跳转类型，为 1 时点击不跳转
    public String jump_url;// 跳转地址
    public int state;// 状态
    public boolean need_login;// 跳转前是否需要登录
}
