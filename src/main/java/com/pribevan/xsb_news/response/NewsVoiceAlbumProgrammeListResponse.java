/*
 * Same page shape as NewsListResponse: programmes as NewsBean items and has_more for the next
 * page.
 */
package com.pribevan.xsb_news.response;

import com.pribevan.xsb_news_common.bean.NewsBean;

import java.util.List;

/**
 * Answer of article/audio_album_list: a page of the album's programmes.
 */
public class NewsVoiceAlbumProgrammeListResponse {
    public List<NewsBean> article_list;
    public boolean has_more;
}
