/*
 * Holds the study-list query; offset is not a constructor argument, so it starts at 0.
 */
package com.torsadex.familyeducation.request;

/**
 * Request of the study list: contents in state status ("published"), shown as type ("list"), page
 * offset (from 0).
 */
public class GetStudyListRequest {
    public String status;
    public String type;
    public int offset;

    public GetStudyListRequest(String status, String type) {
        this.status = status;
        this.type = type;
    }
}
