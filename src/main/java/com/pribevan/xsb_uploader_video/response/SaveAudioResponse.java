/*
 * Response body with a single public field, read directly by callers.
 */
package com.pribevan.xsb_uploader_video.response;

/**
 * A saved recording and its URL.
 */
public class SaveAudioResponse {
    public String audio_url;
}
