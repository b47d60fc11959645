package com.pribevan.xsb_news.request;

/**
 * Request of article/audio_album_list.
 */
public class GetNewsVoiceAlbumProgrammeRequest {
}
