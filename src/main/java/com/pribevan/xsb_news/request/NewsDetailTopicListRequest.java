/*
 * group_id is fixed at construction; start begins null and is set by the caller for later pages.
 */
package com.pribevan.xsb_news.request;

/**
 * Request of article/subject_group_list: one group of a topic, paged from the sort_number in start.
 */
public class NewsDetailTopicListRequest {
    public long group_id;
    public String start;

    public NewsDetailTopicListRequest(long group_id) {
        this.group_id = group_id;
    }
}
