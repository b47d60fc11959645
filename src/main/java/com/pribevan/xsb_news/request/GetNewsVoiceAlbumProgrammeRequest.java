/*
 * Both fields start null; the caller sets them before each page.
 */
package com.pribevan.xsb_news.request;

/**
 * Request of article/audio_album_list: the album's id, paged from the programme id in start.
 */
public class GetNewsVoiceAlbumProgrammeRequest {
    public String id;
    public String start;
}
