/*
 * MVP view contract: as an IBaseView it receives progress, a success with the uploaded video, a
 * failure message or a cancel, each but cancel naming its file.
 */
package com.pribevan.xsb_uploader_video.i;

import com.pribevan.mvp.view.IBaseView;
import com.pribevan.xsb_uploader_video.bean.UploadedVideo;

/**
 * What VideoApiPresenter / AudioApiPresenter report to their uploader.
 */
public interface IUploadVideoView extends IBaseView {
    void onUploadVideoProgress(long current, long total, boolean done, String filePath);

    void onUploadVideoSuccess(UploadedVideo video, String filePath);

    void onUploadVideoFailed(String msg, String filePath);

    void onUploadVideoCanceled();
}
