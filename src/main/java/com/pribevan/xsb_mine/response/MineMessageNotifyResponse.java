/*
 * Notify is shared with the detail answer; the created_at of the last item is what the next list
 * request sends as start.
 */
package com.pribevan.xsb_mine.response;

import java.util.List;

/**
 * Answer of chuanbo/chuanbo_list: a page of notices, newest first.
 */
public class MineMessageNotifyResponse {
    public List<Notify> list;

    public static class Notify {
        public String id;
        public String channel_id;
        public String title;
        public String sub_title;
        /**
         * 正文 html，只在详情里有
         */
        public String content;
        public long created_at;
        public boolean read;
    }
}
