/*
 * Holds one calendar day: the value sent as the day parameter and the label shown on its tab.
 */
package com.pribevan.xsb_news.bean;

/**
 * One day of a QuKan channel's programme calendar: day is what quklive/channel/item/list takes,
 * name what the day tab shows (今天, 昨天, 04-21...).
 */
public class QuKanDayBean {
    public String day;
    public String name;
}
