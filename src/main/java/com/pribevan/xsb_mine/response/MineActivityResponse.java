/*
 * has_more tells whether another page can be fetched after collection_list; the items reuse
 * NewsBean.
 */
package com.pribevan.xsb_mine.response;

import com.pribevan.xsb_news_common.bean.NewsBean;

import java.util.List;

/**
 * Answer of favorite/collect_activity_list: a page of the activities the user collected.
 */
public class MineActivityResponse {
    public List<NewsBean> collection_list;
    public boolean has_more;
}
