/*
 * Drives one audio upload in three steps that run in order. getToken gives the file a dated random
 * name and requests an audio upload token. uploadVideo posts the file as a multipart form to the
 * URL in that token. On HTTP 200, saveVideo reports completion through completeAudio. The token
 * call and the completion call go to getHttpData under codes 0 and 1. All steps share the mCancel
 * flag: cancel sets it and aborts any call already started, and only reset clears it again.
 */
package com.pribevan.xsb_uploader_video.presenter;

import android.util.Pair;

import com.alibaba.fastjson.JSONException;
import com.core.network.BaseTask;
import com.core.network.api.ApiCall;
import com.core.network.okhttp.SSLSocketManager;
import com.core.network.utils.ParamsBuilder;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.xsb_core_net.R;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_uploader_image.presenter.ProgressRequestBody;
import com.pribevan.xsb_uploader_video.VideoUploader;
import com.pribevan.xsb_uploader_video.i.IUploadVideoView;
import com.pribevan.xsb_uploader_video.request.SaveVideoRequest;
import com.pribevan.xsb_uploader_video.request.UploadTokenRequest;
import com.pribevan.xsb_uploader_video.response.UploadTokenResponse;
import com.pribevan.xsb_uploader_video.utils.ApiUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AudioApiPresenter extends IBasePresenter<IUploadVideoView> {
    public static final String tokenId = "#$%^xxx_tokenId_xxx";
    /**
     * Set only by reset and sent as the type of every SaveVideoRequest, so it is 0 until reset is
     * called.
     */
    int mType;
    /**
     * Kept so cancel can reach whichever network step has started; each one is replaced by the
     * next call of its step.
     */
    BaseTask getTokenTask, completeTask;
    Call uploadFileTask;
    SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * True from cancel until reset. Each step returns early on it, and the upload callbacks check
     * it, so no failure report or completion call follows a cancel.
     */
    boolean mCancel;

    public AudioApiPresenter() {
        mCancel = false;
    }

    /**
     * Only calls that were executed and are not already canceled get aborted. An exception here is
     * printed and swallowed, and it also skips onUploadVideoCanceled, since that call sits inside
     * the try.
     */
    public void cancel() {
        mCancel = true;
        try {
            if (getTokenTask != null && getTokenTask.getApiCall() != null) {
                ApiCall cancel = getTokenTask.getApiCall();
                if (cancel.isExecuted() && !cancel.isCanceled()) {
                    cancel.cancel();
                }
            }
            if (uploadFileTask != null && uploadFileTask.isExecuted() && !uploadFileTask.isCanceled()) {
                uploadFileTask.cancel();
            }
            if (completeTask != null && completeTask.getApiCall() != null) {
                ApiCall cancel = completeTask.getApiCall();
                if (cancel.isExecuted() && !cancel.isCanceled()) {
                    cancel.cancel();
                }
            }
            v.onUploadVideoCanceled();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The local name is replaced by one of the form yyyy-MM-dd_<random UUID><extension>, so
     * /x/rec.aac is uploaded as the current date, an underscore, a UUID and .aac.
     */
    public void getToken(String path, Long duration) {
        if (mCancel) return;
        String name = new File(path).getName();
        try {
            String fileName = new File(name).getName();
            // 取出文件拓展名
            int extPostion = fileName.lastIndexOf('.');
            String extensionName = "";
            // lastIndexOf keeps only the last suffix: a.b.m4a gives .m4a, and a name with no dot
            // gets no extension.
            if (extPostion >= 0) {
                extensionName = fileName.substring(extPostion);
            }
            // 用日期来命名新的文件名
            name = mDateFormat.format(new Date()) + "_" + UUID.randomUUID() + (extensionName.contains(File.separator) ? "" : extensionName);
        } catch (Exception e) {
            // If building the new name throws, the original file name is sent instead.
            e.printStackTrace();
        }
        // Checked again so that a cancel arriving while the name is built sends no request.
        if (mCancel) return;
        // The local path and duration go along with the token call; they are the values that
        // uploadVideo and saveVideo later take.
        Pair<String, Long> pair = new Pair<>(path, duration);
        getTokenTask = ApiUtil.getApi().getAudioUploadToken(new UploadTokenRequest(name));
        getHttpData(getTokenTask, pair, 0);
    }

    public boolean isCancel() {
        return mCancel;
    }

    public void reset(int mType) {
        this.mCancel = false;
        this.mType = mType;
    }

    /**
     * Reports the finished upload under code 1. It sends the token's id, the mType from reset, the
     * given duration and the file's length in bytes.
     */
    public void saveVideo(long id, String path, Long duration) {
        SaveVideoRequest request = new SaveVideoRequest(mType, id);
        //视频时长
        request.duration = duration;
        //视频大小
        File file = new File(path);
        // File.length gives 0 for a missing file, so a vanished file is reported with size 0.
        request.size = file.length();

        completeTask = ApiUtil.getApi().completeAudio(request);

        getHttpData(completeTask, path, 1);
    }

    /**
     * Needs the token returned by the code-0 call. A null uploadToken fails at once with a fixed
     * message; otherwise the file goes into form field file next to the token's key.
     */
    public void uploadVideo(String path, Long duration, UploadTokenResponse tokenResponse) {
        if (mCancel) return;
        try {
            if (tokenResponse.uploadToken != null) {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                // The custom TLS settings from SSLSocketManager apply only when the HttpsTrust
                // string resource is exactly "1"; any other value keeps OkHttp's defaults.
                if (XSBCoreApplication.getInstance().getString(R.string.HttpsTrust).equals("1")) {
                    //https 的域名
                    SSLSocketManager socketManager = new SSLSocketManager();
                    builder.sslSocketFactory(socketManager.getSSLSocketFactory(), socketManager.getX509TrustManager())
                            .hostnameVerifier(socketManager.getHostnameVerifier());
                }

                Map<String, String> files = new HashMap<>();
                files.put("file", path);

                Map<String, Object> pairs = new HashMap<>();
                pairs.put("key", tokenResponse.uploadToken.key);
                // cloudType 1 adds only token. cloudType 2 adds the OSS policy fields, sending the
                // token value as signature and the local path as name. Any other value sends key
                // alone.
                if (tokenResponse.uploadToken.cloudType == 1) {
                    pairs.put("token", tokenResponse.uploadToken.token);
                } else if (tokenResponse.uploadToken.cloudType == 2) {
                    pairs.put("name", path);
                    pairs.put("policy", tokenResponse.uploadToken.policy);
                    pairs.put("OSSAccessKeyId", tokenResponse.uploadToken.accessid);
                    pairs.put("callback", tokenResponse.uploadToken.callback);
                    pairs.put("signature", tokenResponse.uploadToken.token);
                }

                RequestBody requestBody = ParamsBuilder.buildUpload(pairs, files);

                // Each progress report is logged and forwarded to the view together with the local
                // path.
                Request request = new Request.Builder().url(tokenResponse.uploadToken.uploadUrl)
                        .post(new ProgressRequestBody(requestBody, new ProgressRequestBody.ProgressListener() {
                            @Override
                            public void onProgress(long progress, long total, boolean done) {
                                VideoUploader.println("上传中" + progress + "-总长度->" + total + "-->" + done);
                                v.onUploadVideoProgress(progress, total, done, path);
                            }
                        })).build();

                // A new client is built for each upload, with one-hour read and write timeouts for
                // large files. The call is stored before enqueue so that cancel can abort it.
                uploadFileTask = builder.writeTimeout(1, TimeUnit.HOURS)
                        .readTimeout(1, TimeUnit.HOURS)
                        .build()
                        .newCall(request);
                VideoUploader.println("开始上传");
                uploadFileTask.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        VideoUploader.println("上传失败");
                        e.printStackTrace();
                        // After a cancel the failure is dropped; otherwise the error is moved to
                        // the main thread before it reaches the view.
                        if (mCancel) return;
                        Observable.just(e).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<IOException>() {
                                    @Override
                                    public void accept(IOException e) throws Exception {
                                        v.onUploadVideoFailed(e.getMessage(), path);
                                    }
                                });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        VideoUploader.println("上传成功");
                        // Closed at once because only the status code is used.
                        response.close();
                        if (mCancel) return;
                        // Only 200 counts as success: a 201 or 204 becomes a failure with the
                        // generic service-error text and goes through onFailure. On success,
                        // saveVideo runs on OkHttp's callback thread, not the main thread.
                        if (response.code() == 200) {
                            //视频保存到服务器
                            saveVideo(tokenResponse.uploadToken.id, path, duration);
                        } else {
                            onFailure(call, new IOException(XSBCoreApplication.getInstance().getString(com.pribevan.xsb_uploader_video.R.string.xsb_core_api_service_error)));
                        }
                    }
                });

            } else {
                // This path reports to the view even when mCancel is set.
                v.onUploadVideoFailed("上传文件失败", path);
            }
        } catch (JSONException e) {
            // Only a JSONException is caught, and it is reported unless the upload was canceled.
            if (!mCancel) v.onUploadVideoFailed(e.getMessage(), path);
        }

    }
}
