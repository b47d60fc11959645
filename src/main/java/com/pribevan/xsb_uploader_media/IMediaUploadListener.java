/*
 * The three end states of a combined image and video upload: success with both lists, failure with
 * a code, or a plain cancel.
 */
package com.pribevan.xsb_uploader_media;

import com.pribevan.xsb_uploader_video.bean.UploadedVideo;

import java.util.List;

/**
 * Outcome of MediaUploader.uploadMedia: the image URLs and uploaded videos (null for a kind not
 * uploaded), or a failure (-1000 busy, -2000 nothing to upload, else the server's code or -1).
 */
public interface IMediaUploadListener {
    void onMediaUploadSuccess(List<String> uploadedImageList, List<UploadedVideo> uploadedVideoList);

    void onMediaUploadFailed(int code, String msg);

    void onMediaUploadCanceled();
}
