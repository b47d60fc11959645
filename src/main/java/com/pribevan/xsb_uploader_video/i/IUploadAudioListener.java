/*
 * Success brings the server's save answer and failure a message; both name the local file they
 * concern.
 */
package com.pribevan.xsb_uploader_video.i;

import com.pribevan.xsb_uploader_video.response.SaveAudioResponse;

/**
 * Outcome of AudioUploader.upload for one recording.
 */
public interface IUploadAudioListener {
    void onUploadVideoSuccess(SaveAudioResponse response, String file);

    void onUploadVideoFailed(String message, String file);
}
