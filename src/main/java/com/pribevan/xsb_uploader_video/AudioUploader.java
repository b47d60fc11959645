/*
 * Drives one recording's upload through AudioApiPresenter as a chain of network steps whose
 * answers come back to the @MvpNetResult methods here. The token answer returns a Pair of path and
 * duration, which feeds uploadVideo. The answer marked netRequestCode 1 brings the
 * SaveAudioResponse. mListener and the presenter are shared across calls, so a new upload replaces
 * the previous listener.
 */
package com.pribevan.xsb_uploader_video;

import android.content.Context;
import android.util.Pair;

import com.pribevan.mvp.utils.ClassUtils;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_uploader_video.bean.UploadedVideo;
import com.pribevan.xsb_uploader_video.i.IUploadAudioListener;
import com.pribevan.xsb_uploader_video.i.IUploadVideoView;
import com.pribevan.xsb_uploader_video.presenter.AudioApiPresenter;
import com.pribevan.xsb_uploader_video.response.SaveAudioResponse;
import com.pribevan.xsb_uploader_video.response.UploadTokenResponse;

/**
 * Uploads one recording: token, the file to the storage URL, then audio/complete with its length.
 */
public class AudioUploader implements IUploadVideoView {
    /**
     * Field initializers run before any constructor body, so the presenter exists before upload
     * can be called.
     */
    private final AudioApiPresenter mPresenter = (AudioApiPresenter) ClassUtils.getPresenter(this);
    private IUploadAudioListener mListener;

    /**
     * @param duration length of the recording in seconds
     */
    public void upload(String path, Long duration, IUploadAudioListener listener) {
        mListener = listener;
        mPresenter.reset(0);
        mPresenter.getToken(path, duration);
    }

    @MvpNetResult
    public void onGetTokenSuccess(UploadTokenResponse response, Pair<String, Long> file) {
        // file.first is the path, as onGetTokenFailed also shows, and file.second the duration.
        mPresenter.uploadVideo(file.first, file.second, response);
    }

    @MvpNetResult(isSuccess = false)
    public void onGetTokenFailed(String error, int code, Pair<String, Long> file) {
        onUploadVideoFailed(error, file.first);
    }

    @MvpNetResult(netRequestCode = 1)
    public void onSaveAudioSuccess(SaveAudioResponse response, String filePath) {
        // The result is reported only while a listener is set and the presenter is not cancelled;
        // otherwise it is dropped.
        if (mListener != null && !mPresenter.isCancel()) mListener.onUploadVideoSuccess(response, filePath);
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    public void onSaveAudioFailed(String error, int code, String filePath) {
        onUploadVideoFailed(error, filePath);
    }

    @Override
    public void onUploadVideoProgress(long current, long total, boolean done, String filePath) {
    }

    /**
     * Left empty, because success is reported from onSaveAudioSuccess with the SaveAudioResponse.
     */
    @Override
    public void onUploadVideoSuccess(UploadedVideo video, String filePath) {
    }

    @Override
    public void onUploadVideoFailed(String msg, String filePath) {
        // Token failures and save failures both end here, so the listener hears one
        // onUploadVideoFailed for either step.
        if (mListener != null && !mPresenter.isCancel()) mListener.onUploadVideoFailed(msg, filePath);
    }

    @Override
    public void onUploadVideoCanceled() {
    }

    @Override
    public AudioApiPresenter initPresenter() {
        return new AudioApiPresenter();
    }

    @Override
    public Context getMyContext() {
        // The application context works without any Activity, since this uploader has no screen.
        return XSBCoreApplication.getInstance().getApplicationContext();
    }

    /**
     * There is no UI, so the dialog callbacks do nothing.
     */
    @Override
    public void showProgressDialog(String msg) {
    }

    @Override
    public void showProgressDialog(String msg, boolean cancelable) {
    }

    @Override
    public void disMissProgress() {
    }

    @Override
    public void disMissProgressError(String msg, int code) {
    }
}
