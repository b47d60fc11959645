/*
 * One article row for the ad dialog list: title text, image url and jump link.
 */
package com.pribevan.xsb_main.bean;

public class MainHomeArticleDetailBean {

    public String title;
    public String img;
    public String link;
}
