/*
 * The end states of an image batch: a URL list, a failure with message and code, or a plain
 * cancel.
 */
package com.pribevan.xsb_uploader_image.i;

import java.util.List;

/**
 * Outcome of ImageUploader.upload(paths, listener): the URLs in upload order, or the first failure.
 */
public interface IUploadImageListener {
    void onUploadImageSuccess(List<String> urls);

    void onUploadImageFailed(String msg, int code);

    void onUploadImageCanceled();
}
