/*
 * Body of a video list request, holding only the start value given to the constructor.
 */
package com.pribevan.community.request;

/**
 * Request of forum/video/list: the page after the video start (first page when null).
 */
public class CommunityVideoListRequest {
    public String start;

    public CommunityVideoListRequest(String start) {
        this.start = start;
    }
}
