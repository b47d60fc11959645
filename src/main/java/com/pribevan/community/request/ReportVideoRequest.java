/*
 * Body of a report request; the constructor only stores the video id, the reason type and the
 * added text.
 */
package com.pribevan.community.request;

/**
 * Request of forum/report: the video id, the reason (1..5, 5 = other) and the added text.
 */
public class ReportVideoRequest {
    public String id;
    public int type;
    public String content;

    public ReportVideoRequest(String id, int type, String content) {
        this.id = id;
        this.type = type;
        this.content = content;
    }
}
