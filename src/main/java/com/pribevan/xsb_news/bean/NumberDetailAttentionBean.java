/*
 * Holds one follower's nickname and avatar URL.
 */
package com.pribevan.xsb_news.bean;

/**
 * One follower of a local number (place/attention/list): name and avatar.
 */
public class NumberDetailAttentionBean {
    public String nick_name;
    public String icon_url;
}
