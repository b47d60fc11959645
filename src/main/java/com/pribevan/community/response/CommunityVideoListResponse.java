/*
 * Body of a video list answer: the page's videos, parsed into list.
 */
package com.pribevan.community.response;

import com.pribevan.xsb_news_common.bean.CommunityVideoBean;

import java.util.List;

/**
 * Answer of forum/video/list.
 */
public class CommunityVideoListResponse {
    public List<CommunityVideoBean> list;
}
