/*
 * Gives every image, video and whole-batch callback of IMediaUploadNewListener an empty body, so
 * any event that a subclass does not override is dropped.
 */
package com.tormenix.xsb_richEditText.imp;

import com.pribevan.xsb_uploader_image.response.UploadFileResponse;
import com.pribevan.xsb_uploader_media.IMediaUploadNewListener;
import com.pribevan.xsb_uploader_video.bean.UploadedVideo;

import java.util.List;

/**
 * IMediaUploadNewListener 的空实现，只需覆盖用到的回调
 */
public class IMediaUploadNewListenerImp implements IMediaUploadNewListener {
    @Override
    public void onUploadImageSingleResult(UploadFileResponse response, boolean success, String msg, int code) {
    }

    @Override
    public void onUploadImageSuccess(List<UploadFileResponse> uploaded, List<UploadFileResponse> failed) {
    }

    @Override
    public void onUploadImageCanceled(String msg, int code) {
    }

    @Override
    public void onUploadVideoSingleResult(UploadedVideo video, boolean success, String msg, int code) {
    }

    @Override
    public void onUploadVideoProgress(long current, long total, boolean done, String filePath) {
    }

    @Override
    public void onUploadVideoSuccess(List<UploadedVideo> uploaded, List<UploadedVideo> failed) {
    }

    @Override
    public void onUploadVideoCanceled(String msg, int code) {
    }

    /**
     * Because this body is empty, a subclass learns that the whole batch finished only by
     * overriding successAll.
     */
    @Override
    public void successAll() {
    }

    /**
     * cantUpload also reports nothing unless it is overridden, so that outcome goes unseen.
     */
    @Override
    public void cantUpload(String msg, int code) {
    }
}
