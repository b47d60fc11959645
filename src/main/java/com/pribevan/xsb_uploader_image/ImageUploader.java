/*
 * Uploads a batch of local image files one at a time and reports the outcome to a caller's
 * listener. There are two flows. The IUploadImageListener flow sends each path straight to the
 * presenter's upload, collects the returned URLs and stops at the first failure. The
 * IUploadImageResultListener flow first asks for a picture token for each file; the presenter then
 * posts the file to the token's URL, and this class confirms it with completePicture, recording
 * every file as a success or a failure and continuing to the end. Both flows take paths from the
 * front of the shared queue mPathList and are guarded by mIsUploading; cancel stops either one.
 */
package com.pribevan.xsb_uploader_image;

import android.content.Context;

import com.core.network.BaseTask;
import com.core.network.api.ApiCall;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.mvp.utils.ClassUtils;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_uploader_image.i.IUploadImageListener;
import com.pribevan.xsb_uploader_image.i.IUploadImageResultListener;
import com.pribevan.xsb_uploader_image.i.IUploadImageView;
import com.pribevan.xsb_uploader_image.presenter.UploadImagePresenter;
import com.pribevan.xsb_uploader_image.response.UploadFileResponse;
import com.pribevan.xsb_uploader_image.response.UploadTokenResponse;
import com.pribevan.xsb_uploader_image.utils.ApiUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, so the presenter reports its upload results back through the
 * callback methods below.
 */
public class ImageUploader implements IUploadImageView {
    private IUploadImageListener mIUploadImageListener;
    private IUploadImageResultListener mIUploadImageResultListener;
    /**
     * Queue of paths not yet started; each step removes index 0 before it sends a request.
     */
    private List<String> mPathList;
    /**
     * URLs gathered in completion order for the IUploadImageListener flow.
     */
    private List<String> mUrlList;
    /**
     * Per-file results of the token flow; a failed entry carries only its original path.
     */
    private List<UploadFileResponse> failList;
    private List<UploadFileResponse> successList;
    /**
     * Volatile because cancel and the network callbacks both read and write it.
     */
    private volatile boolean mIsUploading;
    private UploadImagePresenter mPresenter;
    private BaseTask baseTask;
    public ImageUploader() {
        mPresenter = (UploadImagePresenter) ClassUtils.getPresenter(this);
    }

    /**
     * 上传图片数组，immediately 上传完毕立即回调
     */
    public void upload(List<String> pathList, IUploadImageListener iUploadImageListener) {
        // A second batch is rejected with code -1000 while one is running, and the running batch's
        // listener is kept.
        if (mIsUploading) {
            if (iUploadImageListener != null) {
                iUploadImageListener.onUploadImageFailed("已经有文件正在上传", -1000);
            }
            return;
        }
        // A null or empty list fails with code -2000 and changes no state.
        if (pathList == null || pathList.size() == 0) {
            if (iUploadImageListener != null) {
                iUploadImageListener.onUploadImageFailed("没有文件要上传", -2000);
            }
            return;
        }
        // The flag is set before any request is made, so a re-entrant call is rejected.
        mIsUploading = true;
        mIUploadImageListener = iUploadImageListener;
        if (mPathList == null) {
            mPathList = new ArrayList<>();
        } else {
            mPathList.clear();
        }

        // Elements are copied into the internal list, so remove(0) never shrinks the caller's
        // list.
        mPathList.addAll(pathList);

        if (mUrlList == null) {
            mUrlList = new ArrayList<>();
        } else {
            mUrlList.clear();
        }
        // Only the first path is sent here; onUploadImageSuccess sends the rest. For [a, b, c], a
        // is sent now and mPathList becomes [b, c].
        mPresenter.upload(mPathList.remove(0));
    }

    /**
     * 上传图片数组，每一项返回结果
     *
     * @param pathList             图片地址
     */
    public void upload(List<String> pathList, IUploadImageResultListener iUploadImageListener) {
        if (mIsUploading) {
            if (iUploadImageListener != null) {
                iUploadImageListener.onUploadImageCanceled("已经有文件正在上传", -1000);
            }
            return;
        }
        if (pathList == null || pathList.size() == 0) {
            if (iUploadImageListener != null) {
                iUploadImageListener.onUploadImageCanceled("没有文件要上传", -2000);
            }
            return;
        }
        mIsUploading = true;
        // isCancel is reset only here, so after a cancel the token flow works again only once a
        // new batch starts through this method.
        isCancel = false;
        mIUploadImageResultListener = iUploadImageListener;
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

        // The token flow begins with a token request rather than a direct presenter upload.
        getToken(mPathList.remove(0));
    }


    /**
     * 单个文件上传
     */
    public void uoload(final String path, IUploadImageListener iUploadImageListener) {
        //模拟集合上传
        upload(new ArrayList<String>() {{
            // The single path is wrapped in a one-element list, so it gets the same checks and
            // flow as a batch.
            add(path);
        }}, iUploadImageListener);
    }


    /**
     * 当前是否正在上传
     */
    public boolean isUploading() {
        return mIsUploading;
    }

    /**
     * Set by cancel and reset when a new token-flow batch starts, so after a cancel this instance
     * ignores pending getToken and saveImg calls.
     */
    boolean isCancel = false;

    /**
     * 取消上传
     */
    public void cancel() {
        // Set first, so getToken and saveImg calls that are still to come return without making a
        // request.
        isCancel = true;
        // netCallBackToken holds whichever callback getToken or saveImg registered last.
        CreateTaskFactory.removeApiCall(netCallBackToken);
        // The presenter is told to cancel before mIsUploading is cleared. A cancelled presenter
        // refuses all later work, so the next batch gets a new one.
        if (mIsUploading) {
            mPresenter.cancel();
            mPresenter = (UploadImagePresenter) ClassUtils.getPresenter(this);
        }
        // Cleared even when nothing was running, so isUploading reports false after any cancel.
        mIsUploading = false;
        // Emptying the queue makes a late success or failure callback take its final-step branch,
        // where the cleared flag stops any listener call.
        if (mPathList != null) mPathList.clear();
        if (mUrlList != null) mUrlList.clear();
        if (baseTask != null && baseTask.getApiCall() != null) {
            ApiCall apiCall = baseTask.getApiCall();
            if (apiCall.isExecuted() && !apiCall.isCanceled()) {
                apiCall.cancel();
            }
        }
    }

    /**
     * Only the file name is sent for the token; for "/dir/b.jpg" that is "b.jpg". On success the
     * presenter gets the path together with the token. On failure the path is recorded as failed
     * and the queue moves on.
     */
    public void getToken(final String path) {
        if (isCancel) return;
        String fileName = new File(path).getName();
        // The callback is assigned inside the call so that cancel can later remove it from the
        // factory.
        CreateTaskFactory.createTask(netCallBackToken = new NetCallBack() {
            @MvpNetResult(isSuccess = true)
            public void success(UploadTokenResponse response) {
                mPresenter.uploadImage(path, response);
            }

            @MvpNetResult(isSuccess = false)
            public void fail(String msg, int code) {
                onUploadImageResultFailed(msg, code, path);
            }
        }, ApiUtil.getApi().getPictureToken(fileName), 0);
    }
    NetCallBack netCallBackToken;
    @MvpNetResult
    public void onUploadImageSuccess(UploadFileResponse response) {
        mUrlList.add(response.getUrl());
        if (mPathList.size() > 0) {
            if (mIsUploading) {
                mPresenter.upload(mPathList.remove(0));
            }
        } else {
            if (mIsUploading) {
                if (mIUploadImageListener != null) {
                    // The flag is cleared before the listener runs, so the listener can start a
                    // new batch from inside its callback.
                    mIsUploading = false;
                    mIUploadImageListener.onUploadImageSuccess(mUrlList);
                } else {
                    mIsUploading = false;
                }
            }
        }

    }

    @MvpNetResult(isSuccess = false)
    public void onUploadImageFailed(String message, int code) {
        if (mIsUploading) {
            if (mIUploadImageListener != null) {
                mIsUploading = false;
                mIUploadImageListener.onUploadImageFailed(message, code);
            } else {
                mIsUploading = false;
            }
        }
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    public void onUploadImageResultFailed(String message, int code, String path) {

        UploadFileResponse uploadFileResponse = new UploadFileResponse();
        uploadFileResponse.setOriginalFilePath(path);
        failList.add(uploadFileResponse);
        if (mIUploadImageResultListener != null) {
            mIUploadImageResultListener.onUploadImageSingleResult(uploadFileResponse, false, message, -1);
        }
        if (mPathList.size() > 0) {
            if (mIsUploading) {
                getToken(mPathList.remove(0));
            }
        } else {
            if (mIsUploading) {
                if (mIUploadImageResultListener != null) {
                    mIsUploading = false;
                    mIUploadImageResultListener.onUploadImageSuccess(successList, failList);
                } else {
                    mIsUploading = false;
                }
            }
        }

    }

    @MvpNetResult(isSuccess = true, netRequestCode = 1)
    public void onUploadImageResultSuccess(UploadFileResponse response, String path) {
        response.setOriginalFilePath(path);
        successList.add(response);
        if (mIUploadImageResultListener != null) {
            mIUploadImageResultListener.onUploadImageSingleResult(response, true, "上传" + path + "成功", 0);
        }
        if (mPathList.size() > 0) {
            if (mIsUploading) {
                getToken(mPathList.remove(0));
            }
        } else {
            if (mIsUploading) {
                if (mIUploadImageResultListener != null) {
                    mIsUploading = false;
                    mIUploadImageResultListener.onUploadImageSuccess(successList, failList);
                } else {
                    mIsUploading = false;
                }
            }
        }
    }

    /**
     * Used by the presenter, whose errors carry no code, so -1 is supplied.
     */
    public void onUploadImgFailed(String msg, String path) {
        onUploadImageResultFailed(msg, -1, path);
    }

    @Override
    public void onUploadImageCanceled() {
        mIsUploading = false;
        if (mIUploadImageListener != null) {
            mIUploadImageListener.onUploadImageCanceled();
        }
        if (mIUploadImageResultListener != null) {
            mIUploadImageResultListener.onUploadImageCanceled("上传取消", -1);
        }
    }

    public void saveImg(String path, String url) {
    }

    public void onUploadVideoProgress(long progress, long total, boolean ok, String localPath) {
    }

    @Override
    public UploadImagePresenter initPresenter() {
        return new UploadImagePresenter();
    }

    @Override
    public Context getMyContext() {
        // The application context is used because this class has no screen of its own.
        return XSBCoreApplication.getInstance().getApplicationContext();
    }

    @Override
    public void showProgressDialog(String msg) {
    }

    @Override
    public void showProgressDialog(String msg, boolean showCancelButton) {
    }

    @Override
    public void disMissProgress() {
    }

    @Override
    public void disMissProgressError(String msg, int code) {
    }


    /**
     * Called by the presenter after the file has been posted to the token's URL; it confirms the
     * upload by the token id. If the response or its token is null, no request is made and no
     * callback fires.
     */
    public void saveImg(UploadTokenResponse response, final String path) {

        if (isCancel) return;

        if (response != null && response.uploadToken != null) {

            // This replaces the token callback in netCallBackToken, so a cancel removes the
            // confirm request instead.
            CreateTaskFactory.createTask(netCallBackToken = new NetCallBack() {
                @MvpNetResult(isSuccess = true)
                public void success(UploadFileResponse response) {
                    System.out.println("----------saveImg--success---------->"+response);
                    ImageUploader.this.onUploadImageResultSuccess(response, path);
                }

                @MvpNetResult(isSuccess = false)
                public void fail(String msg, int code) {
                    System.out.println("----------saveImg--fail---------->"+msg);
                    ImageUploader.this.onUploadImageResultFailed(msg, code,path);
                }
            }, ApiUtil.getApi().completePicture(String.valueOf(response.uploadToken.id)), 0);
        }
    }
}
