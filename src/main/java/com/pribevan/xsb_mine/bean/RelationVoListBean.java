/*
 * Plain holder of one banner page; MineFragment opens url on a tap when it is not empty.
 */
package com.pribevan.xsb_mine.bean;

/**
 * A page of a banner block: its picture, title and the route or URL a tap opens.
 */
public class RelationVoListBean {
    public String img_url;
    public String title;
    public String url;
}
