/*
 * Single-field request body set through its constructor; file_name stays public and can be changed
 * afterwards.
 */
package com.pribevan.xsb_uploader_video.request;

/**
 * Asks for an upload token for a file stored under file_name.
 */
public class UploadTokenRequest {
    public String file_name;

    public UploadTokenRequest(String file_name) {
        this.file_name = file_name;
    }
}
