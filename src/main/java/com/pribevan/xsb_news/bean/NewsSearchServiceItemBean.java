/*
 * Data row for one search service entry: id, image, name, sort value, creation time and target
 * URL.
 */
package com.pribevan.xsb_news.bean;

public class NewsSearchServiceItemBean {
    public String id;
    public String pic_url;
    public String name;
    public long sort_number;// 排序值
    public long created_at;// 创建时间
    public String service_url;// 服务url
}
