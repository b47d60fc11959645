/*
 * Holds a video that the server reports as uploaded. setMvideo copies duration, size, orientation
 * flag and size in kilobytes from the nested object into the flat public fields, so callers can
 * read either form.
 */
package com.pribevan.xsb_uploader_video.bean;

/**
 * 已经上传成功的视频对象
 */
public class UploadedVideo {
    public String video_id;
    public String video_url;
    public String videoUrl;
    public String id;
    public String cover;
    public long duration;
    public long size;
    public int isVertical;
    public long sizeKb;
    public String originalFilePath;

    public UploadedVideo() {
    }

    /**
     * Read back through getMvideo; the flat fields above only follow it when it is set through
     * setMvideo.
     */
    private UploadedVideoMVideo mvideo;

    public UploadedVideoMVideo getMvideo() {
        return mvideo;
    }

    /**
     * A null argument clears mvideo but leaves the flat fields as they were copied from any
     * earlier object.
     */
    public void setMvideo(UploadedVideoMVideo mvideo) {
        this.mvideo = mvideo;
        if (mvideo != null) {
            duration = mvideo.duration;
            size = mvideo.size;
            this.isVertical = mvideo.isVertical;
            this.sizeKb = mvideo.sizeKb;
        }
    }

    @Override
    public String toString() {
        return "UploadedVideo{" +
                "video_id='" + video_id + '\'' +
                ", video_url='" + video_url + '\'' +
                '}';
    }

    public UploadedVideo(String video_id, String video_url) {
        this.video_id = video_id;
        this.video_url = video_url;
    }
}
