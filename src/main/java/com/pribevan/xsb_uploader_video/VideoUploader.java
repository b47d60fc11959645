/*
 * Uploads a list of video files one at a time through VideoApiPresenter and reports the collected
 * results to a single IUploadVideoListener. upload copies the paths, resets the presenter with the
 * label and asks for a token. Each token result removes the next path from the head of mPathList
 * and starts its upload. Each saved video is added to mUploadedVideoList, and then either another
 * token is requested or, once the queue is empty, the whole list is delivered. mIsUploading blocks
 * a second batch while one runs, and any failure callback ends the batch.
 */
package com.pribevan.xsb_uploader_video;

import android.content.Context;

import com.pribevan.mvp.utils.ClassUtils;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_uploader_video.bean.UploadedVideo;
import com.pribevan.xsb_uploader_video.i.IUploadVideoListener;
import com.pribevan.xsb_uploader_video.i.IUploadVideoProgressListener;
import com.pribevan.xsb_uploader_video.i.IUploadVideoView;
import com.pribevan.xsb_uploader_video.presenter.VideoApiPresenter;
import com.pribevan.xsb_uploader_video.response.SaveVideoResponse;
import com.pribevan.xsb_uploader_video.response.UploadTokenResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 视频上传类
 */
public class VideoUploader implements IUploadVideoView {
    /**
     * Set from the start of upload until the batch completes, fails or is cancelled; while it is
     * set, upload rejects new calls.
     */
    protected boolean mIsUploading;
    protected VideoApiPresenter mPresenter = (VideoApiPresenter) ClassUtils.getPresenter(this);
    protected List<String> mPathList;//待上传，开始上传时会移除item
    /**
     * Filled in the order the paths were taken and handed to the listener only once the queue is
     * empty.
     */
    protected List<UploadedVideo> mUploadedVideoList;
    protected IUploadVideoListener mIUploadVideoListener;//上传监听

    public static void println(String content) {
    }

    public boolean isUploading() {
        return mIsUploading;
    }

    /**
     * 取消上传
     */
    public void cancelUpload() {
        // Clears the flag and both lists so a new batch can start; the token and save callbacks
        // consult mPresenter.isCancel() before acting on late results.
        mIsUploading = false;
        if (mPathList != null) {
            mPathList.clear();
        }
        if (mUploadedVideoList != null) {
            mUploadedVideoList.clear();
        }
        mPresenter.cancel();
    }

    /**
     * 上传多个视频
     *
     * @param pathList         视频文件路径
     * @param listener         上传监听
     * @param uploadVideoLabel 视频作用标签
     */
    public void upload(List<String> pathList, IUploadVideoListener listener, int uploadVideoLabel) {
        // A second batch is refused with a failure message, and the running batch's lists are left
        // untouched.
        if (mIsUploading) {
            if (listener != null) {
                listener.onUploadVideoFailed("已经有文件正在上传");
            }
            return;
        }
        // A null or empty list starts nothing and leaves mIsUploading false.
        if (pathList == null || pathList.size() == 0) {
            if (listener != null) {
                listener.onUploadVideoFailed("没有文件要上传");
            }
            return;
        }

        mIsUploading = true;
        mIUploadVideoListener = listener;
        if (mPathList == null) {
            mPathList = new ArrayList<>();
        } else {
            mPathList.clear();
        }
        // The caller's list is copied, so removing paths from mPathList as files start never
        // alters it.
        mPathList.addAll(pathList);
        if (mUploadedVideoList == null) {
            mUploadedVideoList = new ArrayList<>();
        } else {
            mUploadedVideoList.clear();
        }

        //重置uploadVideoLabel
        mPresenter.reset(uploadVideoLabel);
        // The whole queue is passed here; onGetTokenSuccess removes the first path only once the
        // token arrives.
        mPresenter.getToken(mPathList);
    }

    /**
     * 上传单个视频
     *
     * @param path             视频文件路径
     * @param listener         上传监听
     * @param uploadVideoLabel 视频作用标签
     */
    public void upload(final String path, IUploadVideoListener listener, int uploadVideoLabel) {
        // Wraps the single path in a one-element list and reuses the batch path, including its
        // busy and empty checks.
        upload(new ArrayList<String>() {{
            add(path);
        }}, listener, uploadVideoLabel);
    }

    @Override
    public VideoApiPresenter initPresenter() {
        return new VideoApiPresenter();
    }

    @Override
    public Context getMyContext() {
        return XSBCoreApplication.getInstance().getApplicationContext();
    }

    @Override
    public void showProgressDialog(String s) {

    }

    @Override
    public void showProgressDialog(String s, boolean b) {

    }

    @Override
    public void disMissProgress() {

    }

    @Override
    public void disMissProgressError(String s, int i) {

    }

    @MvpNetResult
    public void onGetTokenSuccess(UploadTokenResponse response) {
        if (!mPresenter.isCancel()) {
            // For paths [a, b], the first token removes a and starts its upload, leaving [b]
            // queued.
            mPresenter.uploadVideo(mPathList.remove(0), response, 0);
        }
    }

    @MvpNetResult(isSuccess = false)
    public void onGetTokenFailed(String error, int code) {
        // A token failure ends the whole batch; the listener is told only if the batch was not
        // cancelled.
        mIsUploading = false;
        if (mIUploadVideoListener != null && !mPresenter.isCancel()) {
            mIUploadVideoListener.onUploadVideoFailed(error);
        }
    }

    @MvpNetResult(netRequestCode = 1)
    public void onSaveVideoSuccess(SaveVideoResponse response, String filePath) {
        if (!mPresenter.isCancel()) {
            // The numeric video_id is turned into a String for UploadedVideo; the result then
            // continues exactly like a direct upload success.
            UploadedVideo uploadedVideo = new UploadedVideo(String.valueOf(response.video_id), response.video_url);
            uploadedVideo.cover = response.cover;
            onUploadVideoSuccess(uploadedVideo, filePath);
        }
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    public void onSaveVideoFailed(String error, int code, String filePath) {
        mIsUploading = false;
        if (mIUploadVideoListener != null && !mPresenter.isCancel()) {
            mIUploadVideoListener.onUploadVideoFailed(error);
        }
    }

    @Override
    public void onUploadVideoProgress(long percent, long total, boolean isCancelled, String filePath) {
        // Progress is forwarded only when the listener also implements
        // IUploadVideoProgressListener; plain listeners receive none.
        if (mIUploadVideoListener instanceof IUploadVideoProgressListener) {
            ((IUploadVideoProgressListener) mIUploadVideoListener).onUploadVideoProgress(percent, total, isCancelled, filePath);
        }
    }

    @Override
    public void onUploadVideoSuccess(UploadedVideo uploadedVideo, String key) {
        // For [a, b]: after a is saved the list is [va] and [b] remains, so another token is
        // fetched; after b the queue is empty, the flag clears and the listener gets [va, vb].
        mUploadedVideoList.add(uploadedVideo);
        if (mPathList.size() > 0) {
            mPresenter.getToken(mPathList);
        } else {
            mIsUploading = false;
            if (mIUploadVideoListener != null) {
                mIUploadVideoListener.onUploadVideoSuccess(mUploadedVideoList);
            }
        }
    }

    @Override
    public void onUploadVideoFailed(String s, String path) {
        // Ends the batch with only the message; videos already uploaded in this batch are not
        // reported.
        mIsUploading = false;
        if (mIUploadVideoListener != null) {
            mIUploadVideoListener.onUploadVideoFailed(s);
        }
    }

    @Override
    public void onUploadVideoCanceled() {
        mIsUploading = false;
        if (mIUploadVideoListener != null) {
            mIUploadVideoListener.onUploadVideoCanceled();
        }
    }
}
