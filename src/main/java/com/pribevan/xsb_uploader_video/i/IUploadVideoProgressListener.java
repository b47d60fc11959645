/*
 * Interface only; filePath in each progress call tells which file the current and total counts
 * belong to.
 */
package com.pribevan.xsb_uploader_video.i;

/**
 * IUploadVideoListener that also hears the bytes sent of the current file.
 */
public interface IUploadVideoProgressListener extends IUploadVideoListener {
    void onUploadVideoProgress(long current, long total, boolean done, String filePath);
}
