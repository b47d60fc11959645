/*
 * Both ids are set at construction; mind the order, video_rel_id first, then id.
 */
package com.pribevan.xsb_news.request;

/**
 * Request of article/video/play: a video of a video album was played.
 */
public class GetNewsVideoPlayRequest {
    public String video_rel_id;
    public String id;

    public GetNewsVideoPlayRequest(String video_rel_id, String id) {
        this.video_rel_id = video_rel_id;
        this.id = id;
    }
}
