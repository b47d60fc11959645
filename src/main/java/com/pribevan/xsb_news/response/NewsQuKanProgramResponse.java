/*
 * list holds the channel's programmes as NewsQuKanProgramDetail items.
 */
package com.pribevan.xsb_news.response;

import com.pribevan.xsb_news.bean.NewsQuKanProgramDetail;

import java.util.List;

/**
 * Answer of quklive/channel/item/list.
 */
public class NewsQuKanProgramResponse {
    public List<NewsQuKanProgramDetail> list;
}
