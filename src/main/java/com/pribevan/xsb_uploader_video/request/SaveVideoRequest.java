/*
 * Request body; the constructor fills only type and id, so duration stays null and size 0 until
 * set.
 */
package com.pribevan.xsb_uploader_video.request;

/**
 * Reports an uploaded file (the token id) with what it is for (type); audio adds its length (s)
 * and size (bytes).
 */
public class SaveVideoRequest {
    public int type;
    public long id;
    public Long duration;
    public long size;

    public SaveVideoRequest(int type, long id) {
        this.type = type;
        this.id = id;
    }
}
