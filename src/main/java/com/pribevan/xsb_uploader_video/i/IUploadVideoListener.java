/*
 * The three end states of a video batch: the full list, one failure message, or a cancel with no
 * details.
 */
package com.pribevan.xsb_uploader_video.i;

import com.pribevan.xsb_uploader_video.bean.UploadedVideo;

import java.util.List;

/**
 * Outcome of VideoUploader.upload: all videos in queue order, or the first failure.
 */
public interface IUploadVideoListener {
    void onUploadVideoSuccess(List<UploadedVideo> videos);

    void onUploadVideoFailed(String msg);

    void onUploadVideoCanceled();
}
