/*
 * Adds the video's current and total bytes, a done flag and its file path.
 */
package com.pribevan.xsb_uploader_media;

/**
 * IMediaUploadListener that also hears the bytes sent of the current video.
 */
public interface IMediaUploadProgressListener extends IMediaUploadListener {
    void onUploadVideoProgress(long current, long total, boolean done, String filePath);
}
