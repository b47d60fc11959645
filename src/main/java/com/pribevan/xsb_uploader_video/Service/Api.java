/*
 * Declares the server endpoints for media uploads: requests for an upload token for video or
 * audio, and calls that report a finished upload to the server. Each method returns a BaseTask
 * wrapping an RT response. The presenters in this module first fetch a token, then post the file
 * with it, then call one of the complete endpoints.
 */
package com.pribevan.xsb_uploader_video.Service;

import com.core.network.BaseTask;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_uploader_video.request.SaveVideoRequest;
import com.pribevan.xsb_uploader_video.request.UploadTokenRequest;
import com.pribevan.xsb_uploader_video.response.SaveAudioResponse;
import com.pribevan.xsb_uploader_video.response.SaveVideoResponse;
import com.pribevan.xsb_uploader_video.response.UploadTokenResponse;

public interface Api {

    /**
     * Takes the bare file name instead of a request object, matching the %s placeholder in its
     * query string; VideoApiPresenter calls it when tokenType is not 0.
     */
    @GET("bbs/api/media/getVideoToken?fileName=%s")
    BaseTask<RT<UploadTokenResponse>> getVideoToken(String fileName);
    /**
     * 获取视频token
     */
    @GET("video/upload_token")
    BaseTask<RT<UploadTokenResponse>> getUploadToken(UploadTokenRequest request);

    /*
    *视频上传完成，通知服务端
    * */
    @POST("video/complete")
    BaseTask<RT<SaveVideoResponse>> completeVideo(SaveVideoRequest request);

    /**
     * 音频上传完成，通知服务端
     */
    @POST("audio/complete")
    BaseTask<RT<SaveAudioResponse>> completeAudio(SaveVideoRequest request);

    /**
     * 获取音频token
     */
    @GET("audio/upload_token")
    BaseTask<RT<UploadTokenResponse>> getAudioUploadToken(UploadTokenRequest request);


    /*
    *视频上传完成，通知动新闻服务端
    * */
    @GET("bbs/api/media/videoComplete")
    BaseTask<RT<SaveVideoResponse>> getVideoComplete(SaveVideoRequest request);

}
