/*
 * Holds the live room's header data, its stream and counters, and the tabs to build below it; each
 * Tab's type picks a list or a web page.
 */
package com.pribevan.xsb_news.response;

/**
 * Answer of live/original/home.
 */
public class NewsDetailLiveResponse {
    public String id;
    public String title;
    /**
     * 0 not started, 1 live, 2 ended.
     */
    public int status;
    public String start_time;
    public String cover;
    public String stream_url;
    public long read_count;
    public long like_count;
    public java.util.List<Tab> tabs;

    /**
     * A tab of the live detail: TYPE_LIST (the live's information list) or TYPE_WEB (url).
     */
    public static class Tab {
        public static final int TYPE_LIST = 1;
        public static final int TYPE_WEB = 2;
        public String name;
        /**
         * Either TYPE_LIST (1) or TYPE_WEB (2).
         */
        public int type;
        public String url;
    }
}
