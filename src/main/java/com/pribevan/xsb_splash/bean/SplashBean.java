/*
 * Plain data holder for one splash page entry: ids, title, creator, link, picture and video
 * addresses, delay, status, video length.
 */
package com.pribevan.xsb_splash.bean;

public class SplashBean {
    public String id;//id
    public String title;//标题
    public int start_page_type;
    public String creator;//创建人
    public String mlf_id;
    public String url;//链接地址
    public String delay_time;
    public String pic_url;//图片网络地址
    public String video_url;//视频网络地址
    public int brand_show;
    public String status;
    public long duration;//视频时长
}
