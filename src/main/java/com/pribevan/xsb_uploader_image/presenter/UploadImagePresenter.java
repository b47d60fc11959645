/*
 * Does the network work for ImageUploader. upload(path) posts a file through a BaseTask.
 * uploadImage posts a file to the URL in a picture token, using a new OkHttpClient for each call,
 * and on HTTP 200 hands the token back to the view's saveImg. Failures reach the view through
 * onUploadImgFailed. mCancel is shared by all these paths; once cancel sets it, this instance
 * drops later uploadImage calls and their pending results, which is why the view replaces the
 * presenter after a cancel.
 */
package com.pribevan.xsb_uploader_image.presenter;

import com.alibaba.fastjson.JSONException;
import com.core.network.BaseTask;
import com.core.network.api.ApiCall;
import com.core.network.api.ApiType;
import com.core.network.okhttp.SSLSocketManager;
import com.core.network.utils.ParamsBuilder;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.xsb_core_net.R;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_uploader_image.ImageUploader;
import com.pribevan.xsb_uploader_image.i.IUploadImageView;
import com.pribevan.xsb_uploader_image.response.UploadTokenResponse;
import com.pribevan.xsb_uploader_image.utils.ApiUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadImagePresenter extends IBasePresenter<IUploadImageView> {
    /**
     * The last direct-upload task, kept so cancel can stop its ApiCall.
     */
    private BaseTask baseTask;

    public void upload(String path) {
        baseTask = ApiUtil.getApi().uploadFile();
        baseTask.setApiType(ApiType.POST_UPLOAD);
        baseTask.putFile("file", path);
        // Request code 0 is passed with the task to getHttpData.
        getHttpData(baseTask, 0);
    }
    /**
     * 单个上传
     */
    public void upload(final String path, int requestCode) {

        baseTask = ApiUtil.getApi().uploadFile();
        baseTask.setApiType(ApiType.POST_UPLOAD);
        baseTask.putFile("file", path);
        // Unlike upload(path), this also passes the path and a request code chosen by the caller
        // to getHttpData.
        getHttpData(baseTask, path,requestCode);

    }

    @SuppressWarnings("WeakerAccess")
    public void cancel() {
        // Set before anything is cancelled, so callbacks that arrive during or after cancellation
        // find it set and deliver nothing.
        mCancel = true;
        try {
            if (baseTask != null && baseTask.getApiCall() != null) {
                ApiCall apiCall = baseTask.getApiCall();
                if (apiCall.isExecuted() && !apiCall.isCanceled()) {
                    apiCall.cancel();
                }
            }
            // The cloud upload call is cancelled only if it was started and has not already been
            // cancelled.
            if (uploadFileTask != null && uploadFileTask.isExecuted() && !uploadFileTask.isCanceled()) {
                uploadFileTask.cancel();
            }
            v.onUploadImageCanceled();
        }catch (Exception e){
            e.printStackTrace();
        }
        v.onUploadImageCanceled();
    }

    /**
     * Never reset in this class, so a cancelled presenter stays cancelled.
     */
    boolean mCancel = false;
    Call uploadFileTask;
    /**
     * With no token inside the response, the failure goes to the view at once. Otherwise a
     * multipart POST goes to uploadUrl, and the result arrives asynchronously.
     */
    public void uploadImage(final String path, UploadTokenResponse response)  {
        if (mCancel) return;

        try {
            final UploadTokenResponse finalResponse = response;
            if (response.uploadToken != null) {
                final OkHttpClient.Builder build = new OkHttpClient.Builder();
                // The custom SSL socket factory and hostname verifier are used only when the
                // HttpsTrust string resource is exactly "1".
                if (XSBCoreApplication.getInstance().getString(R.string.HttpsTrust).equals("1")) {
                    SSLSocketManager manager = new SSLSocketManager();
                    build.sslSocketFactory(manager.getSSLSocketFactory(), manager.getX509TrustManager()).hostnameVerifier(manager.getHostnameVerifier());
                }
                Map<String, String> files = new HashMap<>();
                files.put("file", path);
                Map<String, Object> params = new HashMap<>();
                params.put("key", finalResponse.uploadToken.key);

                // cloudType 1 adds the token; cloudType 2 adds name, policy, access id, callback,
                // and the token as the signature. Any other value sends only key and the file.
                if (finalResponse.uploadToken.cloudType == 1) {
                    params.put("token", finalResponse.uploadToken.token);
                } else if (finalResponse.uploadToken.cloudType == 2) {
                    params.put("name", path);
                    params.put("policy", finalResponse.uploadToken.policy);
                    params.put("OSSAccessKeyId", finalResponse.uploadToken.accessid);
                    params.put("callback", finalResponse.uploadToken.callback);
                    params.put("signature", finalResponse.uploadToken.token);
                }
                RequestBody formBody = ParamsBuilder.buildUpload(params, files);
                // Wraps the body so write progress reaches the view's onUploadVideoProgress,
                // tagged with the path.
                ProgressRequestBody body = new ProgressRequestBody(formBody, new ProgressRequestBody.ProgressListener() {
                    @Override
                    public void onProgress(long bytesWritten, long contentLength, boolean done) {
                        if (v instanceof ImageUploader) {
                            ((ImageUploader) v).onUploadVideoProgress(bytesWritten, contentLength, done, path);
                        }
                    }
                });
                Request request = new Request.Builder().url(finalResponse.uploadToken.uploadUrl).post(body).build();
                // One-hour read and write timeouts allow large files on slow links; each upload
                // builds its own client.
                OkHttpClient client = build.writeTimeout(1, TimeUnit.HOURS).readTimeout(1, TimeUnit.HOURS).build();

                System.out.println("------------上传地址-------->"+finalResponse.uploadToken.uploadUrl);

                uploadFileTask = client.newCall(request);
                uploadFileTask.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        e.printStackTrace();
                        System.out.println("------------上传onFailure-------->"+e.getMessage());
                        if (!mCancel) {
                            // OkHttp runs these callbacks on a background thread, so the failure
                            // is moved to the Android main thread before the view is called.
                            Observable.just(e).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<IOException>() {
                                @Override
                                public void accept(IOException e) throws Exception {

                                    if (v instanceof ImageUploader) {
                                        ((ImageUploader) v).onUploadImgFailed(e.getMessage(), path);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        System.out.println("----------uploadImage--onResponse---------->"+String.valueOf(finalResponse)+"--->"+response);
                        // The body is closed without being read; only the status code is used.
                        response.close();
                        if (!mCancel) {
                            // Only status 200 counts as success, and saveImg is then called on the
                            // OkHttp callback thread. Any other code is passed to onFailure with
                            // the service error string.
                            if (response.code() == 200) {
                                System.out.println("----------uploadImage--onResponse---------->"+String.valueOf(finalResponse));
                                saveImg(finalResponse, path);
                            } else {
                                onFailure(call, new IOException(XSBCoreApplication.getInstance().getString(com.pribevan.xsb_uploader_image.R.string.xsb_core_api_service_error)));
                            }
                        }
                    }
                });

            } else {
                if(v instanceof ImageUploader){
                   ((ImageUploader)v).onUploadImgFailed("上传文件失败", path);
                }
            }
        } catch (JSONException ex) {
            // A JSON error during setup is reported for this path unless the presenter was
            // cancelled.
            if (!mCancel) {
                if (v instanceof ImageUploader) {
                    ((ImageUploader) v).onUploadImgFailed(ex.getMessage(), path);
                }
            }

        }
    }
    /**
     * Forwards the token and path to the view's confirm step when the view is an ImageUploader;
     * otherwise nothing happens.
     */
    public void saveImg(UploadTokenResponse response, String path) {
        if (v instanceof ImageUploader) {
            ((ImageUploader) v).saveImg(response, path);
        }
    }
}
