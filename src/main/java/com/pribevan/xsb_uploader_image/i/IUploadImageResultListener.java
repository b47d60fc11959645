/*
 * Each file's outcome arrives separately with a success flag, message and code. The batch then
 * ends with separate uploaded and failed lists, or with a cancel.
 */
package com.pribevan.xsb_uploader_image.i;

import com.pribevan.xsb_uploader_image.response.UploadFileResponse;

import java.util.List;

/**
 * Outcome of the token flow of ImageUploader: one result per file, then the lists of uploaded and
 * failed files.
 */
public interface IUploadImageResultListener {
    void onUploadImageSingleResult(UploadFileResponse response, boolean success, String msg, int code);

    void onUploadImageSuccess(List<UploadFileResponse> uploaded, List<UploadFileResponse> failed);

    void onUploadImageCanceled(String msg, int code);
}
