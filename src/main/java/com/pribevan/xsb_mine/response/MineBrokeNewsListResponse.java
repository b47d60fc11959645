/*
 * Each BrokeNews mirrors a submitted tip and adds its server id, status, creation time and paging
 * key.
 */
package com.pribevan.xsb_mine.response;

import com.pribevan.xsb_mine.bean.MineBrokeAppendixMsgBean;

import java.util.List;

/**
 * Answer of account/mcn/revelation_list: a page of the user's news tips, newest first.
 */
public class MineBrokeNewsListResponse {
    public List<BrokeNews> list;

    public static class BrokeNews {
        public String id;
        public String content;
        /**
         * 处理状态，如"待审核"
         */
        public String status_name;
        public String phone;
        public String contact;
        public String location;
        public long created_at;
        /**
         * sort_number is a string here, but the next request's start is a Long, so it must be
         * parsed before it is sent back.
         */
        public String sort_number;
        public List<MineBrokeAppendixMsgBean> files;
    }
}
