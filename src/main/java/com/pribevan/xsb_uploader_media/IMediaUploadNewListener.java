/*
 * Callbacks for a combined upload in which one file's failure does not stop the rest. Images and
 * videos each report a result per file, then their uploaded and failed lists, or else a cancel
 * with message and code. Videos also report byte progress for the file at filePath.
 */
package com.pribevan.xsb_uploader_media;

import com.pribevan.xsb_uploader_image.response.UploadFileResponse;
import com.pribevan.xsb_uploader_video.bean.UploadedVideo;

import java.util.List;

/**
 * Outcome of MediaUploader.uploadMediaWithResults: a result per file, each kind's lists, then
 * successAll once everything was tried; cantUpload when nothing started (-1000 busy, -2000 nothing
 * to upload).
 */
public interface IMediaUploadNewListener {
    void onUploadImageSingleResult(UploadFileResponse response, boolean success, String msg, int code);

    void onUploadImageSuccess(List<UploadFileResponse> uploaded, List<UploadFileResponse> failed);

    void onUploadImageCanceled(String msg, int code);

    void onUploadVideoSingleResult(UploadedVideo video, boolean success, String msg, int code);

    void onUploadVideoProgress(long current, long total, boolean done, String filePath);

    void onUploadVideoSuccess(List<UploadedVideo> uploaded, List<UploadedVideo> failed);

    void onUploadVideoCanceled(String msg, int code);

    void successAll();

    void cantUpload(String msg, int code);
}
