/*
 * Declares the three endpoints the uploader uses as BaseTask factories. uploadFile takes no
 * arguments, and each GET path has one %s placeholder that matches its single String argument.
 */
package com.pribevan.xsb_uploader_image.Service;

import com.core.network.BaseTask;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_uploader_image.response.UploadFileResponse;
import com.pribevan.xsb_uploader_image.response.UploadTokenResponse;

public interface Api {
    /**
     * The file is not a parameter here; the presenter attaches it with putFile before sending.
     */
    @POST("file/upload")
    BaseTask<RT<UploadFileResponse>> uploadFile();

    @GET("bbs/api/media/getPictureToken?fileName=%s")
    BaseTask<RT<UploadTokenResponse>> getPictureToken(String fileName);

    @GET("bbs/api/media/pictureComplete?fileId=%s")
    BaseTask<RT<UploadFileResponse>> completePicture(String id);
}
