/*
 * Holds constants shared by the news-related lists: request codes, keys for the local number
 * screens, row type codes and a header layout id.
 */
package com.pribevan.xsb_news_common;

/**
 * 功能描述: 所有关于新闻列表、见闻列表、服务号列表相关的常量定义
 */


public class NewsListTypeConstant {
    //请求码定义
    public static final int REQUEST_CODE_PRIMARY = 96279528;
    public static final int REQUEST_CODE_SECONDARY = 95279529;

    //地方号 tag
    public static final String LOCAL_NUMBER_TAG = "difanghao";
    public static final String LOCAL_NUMBER_DETAIL_KEY = "NewsLocalNumberDetailActivityKey";
    public static final String LOCAL_NUMBER_CHANNEL_KEY = "NewsLocalNumberChannelActivityKey";
    public static final String LOCAL_NUMBER_CHANNEL_POSITION_KEY = "NewsLocalNumberChannelPositionActivityKey";

    /**
     * Row type codes are not contiguous (1 to 10, then 104 to 115, 220 and 1210 to 1222), so they
     * work as identifiers, not as indexes into an array.
     */
    public static final int ITEM_TYPE_TEXT = 1;
    public static final int ITEM_TYPE_IMAGE = 2;
    public static final int ITEM_TYPE_LIVE = 3;
    public static final int ITEM_TYPE_TOPIC = 4;
    public static final int ITEM_TYPE_VOTE = 5;
    public static final int ITEM_TYPE_VIDEO = 7;
    public static final int ITEM_TYPE_BANNER = 9;
    public static final int ITEM_TYPE_GALLERY = 10;
    public static final int ITEM_TYPE_104 = 104;
    public static final int ITEM_TYPE_106 = 106;
    public static final int ITEM_TYPE_107 = 107;
    public static final int ITEM_TYPE_108 = 108;
    public static final int ITEM_TYPE_111 = 111;
    public static final int ITEM_TYPE_110 = 110;
    public static final int ITEM_TYPE_112 = 112;
    public static final int ITEM_TYPE_113 = 113;
    public static final int ITEM_TYPE_114 = 114;
    /**
     * Declared out of numeric order; 6 lies between ITEM_TYPE_VOTE and ITEM_TYPE_VIDEO.
     */
    public static final int ITEM_TYPE_SPECIAL = 6;
    /**
     * Holds the same value as ITEM_TYPE_BANNER, both 9, so comparing row types treats an ad row
     * and a banner row alike, and the two cannot both be case labels in one switch.
     */
    public static final int ITEM_TYPE_AD = 9;
    public static final int ITEM_TYPE_ACTIVITY = 8;
    public static final int ITEM_TYPE_COMMENT_HEADER = 1221;
    public static final int ITEM_TYPE_220 = 220;
    public static final int ITEM_TYPE_1210 = 1210;
    public static final int ITEM_TYPE_1220 = 1220;
    public static final int ITEM_TYPE_1222 = 1222;
    public static final int ITEM_TYPE_115 = 115;

    /**
     * Layout resource id for the recommend header text in the news detail screen.
     */
    public static final int RECOMMEND_HEADER_LAYOUT = R.layout.news_layout_news_detail_recommend_header_text;
}
