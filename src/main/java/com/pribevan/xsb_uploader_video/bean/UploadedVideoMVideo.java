/*
 * Plain fields as the server sends them; isVertical is an int flag, not a boolean.
 */
package com.pribevan.xsb_uploader_video.bean;

/**
 * Media facts of an uploaded video: length, size (bytes and KB) and whether it is portrait.
 */
public class UploadedVideoMVideo {
    public long duration;
    public long size;
    public int isVertical;
    public long sizeKb;
}
