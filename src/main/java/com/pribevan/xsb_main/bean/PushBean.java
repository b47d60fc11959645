/*
 * A serializable push message record. time starts at -1, so an unassigned time can be told apart
 * from 0, and the remaining fields start null.
 */
package com.pribevan.xsb_main.bean;

import java.io.Serializable;

public class PushBean implements Serializable {
    public String id;
    public int push_type;
    public String title;
    public String content;
    public String img_url;
    public String url;
    public long time=-1;
    public String channel_id;
    public String channel_name;
    /**
     * 稿件ID
     */
    public String metadata_id;
    public String article_id;

}
