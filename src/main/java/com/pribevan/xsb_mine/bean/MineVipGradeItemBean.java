/*
 * Plain holder of one benefit row with its picture, texts, state and target.
 */
package com.pribevan.xsb_mine.bean;

/**
 * A benefit of a membership grade; status 0 usable, 1 used, 2 expired; url opens it.
 */
public class MineVipGradeItemBean {
    public String img;
    public String title;
    public String msg;
    public int status;
    public String url;
}
