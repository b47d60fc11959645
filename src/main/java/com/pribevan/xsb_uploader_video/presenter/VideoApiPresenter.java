/*
 * Drives video uploads in three ordered steps. A getToken overload gives the file a dated random
 * name and requests an upload token. uploadVideo posts the file as a multipart form to the token's
 * URL. On HTTP 200, saveVideo reports completion. tokenType picks getUploadToken or getVideoToken.
 * type picks completeVideo or getVideoComplete; it goes along with the token call and into
 * uploadVideo. Every step shares mCancel: cancel sets it and aborts any started call, and only
 * reset clears it.
 */
package com.pribevan.xsb_uploader_video.presenter;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONException;
import com.core.network.BaseTask;
import com.core.network.api.ApiCall;
import com.core.network.okhttp.SSLSocketManager;
import com.core.network.utils.ParamsBuilder;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.xsb_core_net.R;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_uploader_image.presenter.ProgressRequestBody;
import com.pribevan.xsb_uploader_video.VideoUploader;
import com.pribevan.xsb_uploader_video.i.IUploadVideoView;
import com.pribevan.xsb_uploader_video.request.SaveVideoRequest;
import com.pribevan.xsb_uploader_video.request.UploadTokenRequest;
import com.pribevan.xsb_uploader_video.response.SaveVideoResponse;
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
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 专注视频上传的presenter
 */
public class VideoApiPresenter extends IBasePresenter<IUploadVideoView> {
    public static final String tokenId = "#$%^xxx_tokenId_xxx";
    /**
     * Set only by reset and sent in every SaveVideoRequest; it stays 0 until reset is called.
     */
    int mType;
    /**
     * Kept so cancel can abort them. completeTask only ever holds completeVideo tasks, because
     * saveVideo keeps the getVideoComplete task in a local variable.
     */
    BaseTask getTokenTask, completeTask;
    Call uploadFileTask;
    SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * True from cancel until reset. Every step and both upload callbacks return early on it.
     */
    boolean mCancel;

    public VideoApiPresenter() {
        mCancel = false;
    }

    /**
     * Aborts only calls that were executed and are not yet canceled. Any exception is printed and
     * swallowed, and then onUploadVideoCanceled is skipped because it is inside the try.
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
     * Only the first path is used. An empty list throws IndexOutOfBoundsException, and a null list
     * throws NullPointerException.
     */
    public void getToken(List<String> path) {
        if (mCancel) return;
        File file = new File(path.get(0));
        getToken(file.getName());
    }

    /**
     * tokenType 0 requests through getUploadToken and any other value through getVideoToken. type
     * 0 later reports through completeVideo and any other value through getVideoComplete.
     */
    public void getToken(String path, int type, int tokenType) {
        if (mCancel) return;
        File file = new File(path);
        getToken(file.getName(), path, type, tokenType);
    }


    /**
     * Renames the file like the four-argument overload, but always uses getUploadToken and gives
     * getHttpData only 0, with no path.
     */
    private void getToken(@NonNull String name) {
        try {
            String fileName = new File(name).getName();
            // 取出文件拓展名
            int extPostion = fileName.lastIndexOf('.');
            String extensionName = "";
            // For /x/clip.mp4 the extension is .mp4, so the name becomes yyyy-MM-dd_<random
            // UUID>.mp4. A name without a dot gets no extension, and an extension that holds the
            // path separator is dropped.
            if (extPostion >= 0) {
                extensionName = fileName.substring(extPostion);
            }
            // 用日期来命名新的文件名
            name = mDateFormat.format(new Date()) + "_" + UUID.randomUUID() + (extensionName.contains(File.separator) ? "" : extensionName);
        } catch (Exception e) {
            // On any exception the unchanged file name is sent.
            e.printStackTrace();
        }
        // Rechecked so that a cancel arriving during renaming sends no request.
        if (mCancel) return;
        getTokenTask = ApiUtil.getApi().getUploadToken(new UploadTokenRequest(name));
        getHttpData(getTokenTask, 0);
    }


    /**
     * Same renaming as the one-argument overload. The local path and type travel with the token
     * task instead of code 0.
     */
    private void getToken(@NonNull String name, String path, final int type, int tokenType) {
        try {
            String fileName = new File(name).getName();
            // 取出文件拓展名
            int extPostion = fileName.lastIndexOf('.');
            String extensionName = "";
            if (extPostion >= 0) {
                extensionName = fileName.substring(extPostion);
            }
            // 用日期来命名新的文件名
            name = mDateFormat.format(new Date()) + "_" + UUID.randomUUID() + (extensionName.contains(File.separator) ? "" : extensionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mCancel) return;
        UploadTokenRequest request = new UploadTokenRequest(name);
        // Only getUploadToken uses the request object; getVideoToken takes the new name directly.
        if (tokenType == 0) {
            getTokenTask = ApiUtil.getApi().getUploadToken(request);
        } else {
            getTokenTask = ApiUtil.getApi().getVideoToken(name);
        }
        // type is handed to getHttpData together with the local path.
        getHttpData(getTokenTask, path, type);
    }

    public boolean isCancel() {
        return mCancel;
    }

    public void reset(int mType) {
        this.mCancel = false;
        this.mType = mType;
    }

    /**
     * Reports the finished upload under code 1, with the token's id and the mType from reset; no
     * duration or size is sent.
     */
    public void saveVideo(long id, String path, int type) {
        SaveVideoRequest request = new SaveVideoRequest(mType, id);//视频上报
        BaseTask<RT<SaveVideoResponse>> task = null;
        // Only the completeVideo task is stored in completeTask, where cancel can reach it.
        if (type == 0) {//视频上报
            completeTask = task = ApiUtil.getApi().completeVideo(request);
        } else {//动新闻上报
            task = ApiUtil.getApi().getVideoComplete(request);
        }
        getHttpData(task, path, 1);
    }

    /**
     * @param path 上传文件路径
     */
    public void uploadVideo(String path,  UploadTokenResponse tokenResponse, final int type) {
        // Takes no duration, unlike the audio presenter. type is passed on to saveVideo once the
        // upload returns 200.
        if (mCancel) return;
        try {
            // A null uploadToken fails at once with a fixed message and starts no request.
            if (tokenResponse.uploadToken != null) {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                // SSLSocketManager's socket factory and hostname verifier apply only when the
                // HttpsTrust resource equals "1".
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
                // cloudType 1 adds token. cloudType 2 adds the OSS fields, with the token value
                // sent as signature and the local path as name. Other values send only key and
                // file.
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

                Request request = new Request.Builder().url(tokenResponse.uploadToken.uploadUrl)
                        .post(new ProgressRequestBody(requestBody, new ProgressRequestBody.ProgressListener() {
                            @Override
                            public void onProgress(long progress, long total, boolean done) {
                                VideoUploader.println("上传中" + progress + "-总长度->" + total + "-->" + done);
                                v.onUploadVideoProgress(progress, total, done, path);
                            }
                        })).build();

                // Timeouts of one hour keep long uploads from timing out. The call is assigned
                // before enqueue so cancel can find it.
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
                        // A failure after cancel is ignored; otherwise the message is delivered to
                        // the view on the main thread.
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
                        // The response body is not needed, since only the status code decides the
                        // next step.
                        response.close();
                        if (mCancel) return;
                        // Any status other than 200, for example 201, goes to onFailure with the
                        // service-error text. On 200, saveVideo is started from OkHttp's callback
                        // thread.
                        if (response.code() == 200) {
                            //视频保存到服务器
                            saveVideo(tokenResponse.uploadToken.id, path,type);
                        } else {
                            onFailure(call, new IOException(XSBCoreApplication.getInstance().getString(com.pribevan.xsb_uploader_video.R.string.xsb_core_api_service_error)));
                        }
                    }
                });

            } else {
                // Unlike the callbacks, this failure is reported without checking mCancel.
                v.onUploadVideoFailed("上传文件失败", path);
            }
        } catch (JSONException e) {
            // Only a JSONException is caught, and it is reported unless the upload was canceled.
            if (!mCancel) v.onUploadVideoFailed(e.getMessage(), path);
        }

    }

}
