/*
 * Uploads a list of video files one after another and keeps going when a file fails. Each file's
 * outcome goes into successList or failList and is reported at once through
 * onUploadVideoSingleResult; then the next path is taken from the head of mPathList and a token is
 * requested for it. When the queue is empty, the flag is cleared and onUploadVideoSuccess receives
 * both lists, even if every file failed. upload reports a busy uploader or an empty list through
 * onUploadVideoCanceled rather than a failure callback. The token and save callbacks carry the
 * original path, so no path is read back from the queue while a file is in flight.
 */
package com.pribevan.xsb_uploader_video;

import android.content.Context;
import android.text.TextUtils;

import com.pribevan.mvp.utils.ClassUtils;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_uploader_video.bean.Ratios;
import com.pribevan.xsb_uploader_video.bean.UploadedVideo;
import com.pribevan.xsb_uploader_video.i.IUploadVideoProgressNewListener;
import com.pribevan.xsb_uploader_video.i.IUploadVideoView;
import com.pribevan.xsb_uploader_video.presenter.VideoApiPresenter;
import com.pribevan.xsb_uploader_video.response.SaveVideoResponse;
import com.pribevan.xsb_uploader_video.response.UploadTokenResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 视频上传类
 */
public class VideoUploader_New implements IUploadVideoView {
    protected boolean mIsUploading;
    protected VideoApiPresenter mPresenter = (VideoApiPresenter) ClassUtils.getPresenter(this);
    /**
     * Holds only the paths not yet started: for [a, b, c], it holds [b, c] while a is in flight.
     */
    protected List<String> mPathList;//待上传，开始上传时会移除item
    /**
     * One UploadedVideo per saved file, stamped with its original path in onUploadVideoSuccess.
     */
    protected List<UploadedVideo> successList;
    /**
     * Placeholder entries that carry only originalFilePath, one for each file whose token, upload
     * or save failed.
     */
    protected List<UploadedVideo> failList;

    protected IUploadVideoProgressNewListener mIUploadVideoListener;//上传监听

    public boolean isUploading() {
        return mIsUploading;
    }

    /**
     * 取消上传
     */
    public void cancelUpload() {
        // Only the pending queue is dropped; results already collected stay in successList and
        // failList.
        mIsUploading = false;
        if (mPathList != null) {
            mPathList.clear();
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
    public void upload(List<String> pathList, IUploadVideoProgressNewListener listener, int uploadVideoLabel) {
        // Rejections use codes -1000 (busy) or -2000 (nothing to upload) and leave the current
        // state unchanged.
        if (mIsUploading) {
            if (listener != null) {
                listener.onUploadVideoCanceled("已经有文件正在上传", -1000);
            }
            return;
        }
        if (pathList == null || pathList.size() == 0) {
            if (listener != null) {
                listener.onUploadVideoCanceled("没有文件要上传", -2000);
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
        mPathList.addAll(pathList);
        if (successList == null) {
            successList = new ArrayList<>();
        } else {
            successList.clear();
        }

        if (failList == null) {
            failList = new ArrayList<>();
        } else {
            failList.clear();
        }

        //重置uploadVideoLabel
        mPresenter.reset(uploadVideoLabel);
        // The first path is removed here, so each later callback only needs to take the next head
        // of the queue.
        mPresenter.getToken(mPathList.remove(0), 0, 1);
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


    @MvpNetResult(isSuccess = false)
    public void onGetTokenFailed(String error, int code, String originalPath) {
        UploadedVideo uploadedVideo = new UploadedVideo();
        uploadedVideo.originalFilePath = originalPath;
        failList.add(uploadedVideo);
        // The per-file result is sent before deciding what to do next, with the same null check
        // as the final callback.
        if (mIUploadVideoListener != null) {
            mIUploadVideoListener.onUploadVideoSingleResult(uploadedVideo, false, error, code);
        }
        // When this was the last file, the batch finishes with both lists, whatever the mix of
        // outcomes.
        if (mPathList.size() > 0) {
            String path = mPathList.remove(0);
            mPresenter.getToken(path, 0, 1);
        } else {
            mIsUploading = false;
            if (mIUploadVideoListener != null) {
                mIUploadVideoListener.onUploadVideoSuccess(successList, failList);
            }
        }
    }

    @MvpNetResult
    public void onGetTokenSuccess(UploadTokenResponse response, String originalPath) {
        if (!mPresenter.isCancel()) {
            // The path comes with the token result, so it is not read from mPathList.
            mPresenter.uploadVideo(originalPath, response, 1);
        }
    }

    @MvpNetResult(netRequestCode = 1)
    public void onSaveVideoSuccess(SaveVideoResponse response, String filePath) {
        if (!mPresenter.isCancel()) {
            UploadedVideo uploadedVideo = new UploadedVideo();
            // The object is filled from the response's mvideo, videoId, chosen URL and cover
            // before it goes to the shared success path.
            uploadedVideo.setMvideo(response.getMvideo());
            uploadedVideo.id=response.videoId;
            List<Ratios> ratios = response.ratios;
            String url = null;
            // URL choice: a non-empty url in the first ratios entry wins; otherwise any videoUrl
            // already on the object is kept, and response.video_url is the last resort. For
            // example, ratios [{url: ""}] falls through to the fallback.
            if(ratios==null||ratios.size()==0){
            }else{
                url=response.ratios.get(0).url;
            }
            if(TextUtils.isEmpty(url)){
                uploadedVideo.videoUrl=TextUtils.isEmpty(uploadedVideo.videoUrl)?response.video_url:uploadedVideo.videoUrl;
            }else{
                uploadedVideo.videoUrl=url;
            }
            uploadedVideo.cover = response.cover;
            onUploadVideoSuccess(uploadedVideo, filePath);
        }
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    public void onSaveVideoFailed(String error, int code, String originalPath) {
        // A save failure is recorded like a token failure, but always with code -1.
        UploadedVideo uploadedVideo = new UploadedVideo();
        uploadedVideo.originalFilePath = originalPath;
        failList.add(uploadedVideo);
        if (mIUploadVideoListener != null) {
            mIUploadVideoListener.onUploadVideoSingleResult(uploadedVideo, false, error, -1);
        }
        if (mPathList.size() > 0) {
            String path = mPathList.remove(0);
            mPresenter.getToken(path, 0, 1);
        } else {
            mIsUploading = false;
            if (mIUploadVideoListener != null) {
                mIUploadVideoListener.onUploadVideoSuccess(successList, failList);
            }
        }
    }

    @Override
    public void onUploadVideoProgress(long percent, long total, boolean isCancelled, String filePath) {
        // Progress for every file goes to any non-null listener.
        if (mIUploadVideoListener != null) {
            mIUploadVideoListener.onUploadVideoProgress(percent, total, isCancelled, filePath);
        }
    }


    @Override
    public void onUploadVideoSuccess(UploadedVideo uploadedVideo, String originalPath) {
        // Stamping the original path lets callers match each result to an input file; per-file
        // success reports code 0.
        uploadedVideo.originalFilePath = originalPath;
        successList.add(uploadedVideo);
        if (mIUploadVideoListener != null) {
            mIUploadVideoListener.onUploadVideoSingleResult(uploadedVideo, true, "上传" + originalPath + "成功", 0);
        }
        // Trace for [a, b]: a is saved, giving successList [va], and b's token is requested; if
        // b's token then fails, failList is [fb], the queue is empty, and the final callback gets
        // ([va], [fb]).
        if (mPathList.size() > 0) {
            String path = mPathList.remove(0);
            mPresenter.getToken(path, 0, 1);
        } else {
            mIsUploading = false;
            if (mIUploadVideoListener != null) {
                mIUploadVideoListener.onUploadVideoSuccess(successList, failList);
            }
        }
    }

    @Override
    public void onUploadVideoFailed(String s, String originalPath) {
        // An upload failure counts as a per-file failure with code -1, and the batch continues
        // with the next path.
        UploadedVideo uploadedVideo = new UploadedVideo();
        uploadedVideo.originalFilePath = originalPath;
        failList.add(uploadedVideo);
        if (mIUploadVideoListener != null) {
            mIUploadVideoListener.onUploadVideoSingleResult(uploadedVideo, false, s, -1);
        }
        if (mPathList.size() > 0) {
            String path = mPathList.remove(0);
            mPresenter.getToken(path, 0, 1);
        } else {
            mIsUploading = false;
            if (mIUploadVideoListener != null) {
                mIUploadVideoListener.onUploadVideoSuccess(successList, failList);
            }
        }
    }

    @Override
    public void onUploadVideoCanceled() {
        // Reports cancellation with code -1 and leaves the collected lists as they are.
        mIsUploading = false;
        if (mIUploadVideoListener != null) {
            mIUploadVideoListener.onUploadVideoCanceled("取消", -1);
        }
    }
}
