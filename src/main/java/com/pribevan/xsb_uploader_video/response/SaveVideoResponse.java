/*
 * Response body shared by two save answers, so only some fields are filled for a given one; mvideo
 * alone is private and reached through its getter and setter.
 */
package com.pribevan.xsb_uploader_video.response;

import com.pribevan.xsb_uploader_video.bean.Ratios;
import com.pribevan.xsb_uploader_video.bean.UploadedVideoMVideo;

import java.util.List;

/**
 * A saved video: video/complete gives video_id / video_url / cover; bbs videoComplete gives
 * videoId, the renditions (ratios) and the media facts (mvideo).
 */
public class SaveVideoResponse {
    public long video_id;
    public String video_url;
    public String cover;
    /**
     * A string id, unlike the numeric video_id.
     */
    public String videoId;
    public List<Ratios> ratios;
    private UploadedVideoMVideo mvideo;

    public UploadedVideoMVideo getMvideo() {
        return mvideo;
    }

    public void setMvideo(UploadedVideoMVideo mvideo) {
        this.mvideo = mvideo;
    }
}
