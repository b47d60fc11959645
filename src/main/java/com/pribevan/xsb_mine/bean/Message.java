package com.pribevan.xsb_mine.bean;

/**
 * Push message record; push_time is stored as a long.
 */
public class Message {
    /** 消息id **/
    public long id;
    /** 消息类型 **/
    public int notice_type;
    /** 跳转标识 **/
    public int redirect_type;
    /** 跳转路径 **/
    public String redirect_links;
    /** 消息内容 **/
    public String content;
    /** 消息标题 **/
    public String title;
    /** 消息发送的时间 **/
    public long push_time;
}
