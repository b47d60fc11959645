/*
 * Wraps the image uploader's UploadToken type, reused here for video and audio.
 */
package com.pribevan.xsb_uploader_video.response;

import com.pribevan.xsb_uploader_image.response.UploadToken;

/**
 * Answer of video/audio upload_token and getVideoToken.
 */
public class UploadTokenResponse {
    public UploadToken uploadToken;
}
