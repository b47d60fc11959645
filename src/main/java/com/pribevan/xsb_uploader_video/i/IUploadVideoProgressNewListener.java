/*
 * Declares callbacks only; each single result carries a success flag with a message and code,
 * while onUploadVideoSuccess receives the uploaded and the failed files together.
 */
package com.pribevan.xsb_uploader_video.i;

import com.pribevan.xsb_uploader_video.bean.UploadedVideo;

import java.util.List;

/**
 * Outcome of VideoUploader_New.upload: progress and one result per file, then the uploaded and
 * failed lists.
 */
public interface IUploadVideoProgressNewListener {
    void onUploadVideoSingleResult(UploadedVideo video, boolean success, String msg, int code);

    void onUploadVideoProgress(long current, long total, boolean done, String filePath);

    void onUploadVideoSuccess(List<UploadedVideo> uploaded, List<UploadedVideo> failed);

    void onUploadVideoCanceled(String msg, int code);
}
