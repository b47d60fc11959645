package com.pribevan.xsb_news.response;

/**
 * Answer of article/audio_album_list.
 */
public class NewsVoiceAlbumProgrammeListResponse {
}
