/*
 * Wraps a single public UploadToken field, and toString prints it inside an
 * UploadTokenResponse{...} label.
 */
package com.pribevan.xsb_uploader_image.response;

/**
 * 获取图片上传 token 请求响应对象
 */
public class UploadTokenResponse {

    public UploadToken uploadToken;

    @Override
    public String toString() {
        return "UploadTokenResponse{" +
                "uploadToken=" + uploadToken +
                '}';
    }
}
