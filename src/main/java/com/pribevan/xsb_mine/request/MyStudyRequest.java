/*
 * Only offset is given per call; limit keeps its 20 unless a caller changes the public field.
 */
package com.pribevan.xsb_mine.request;

/**
 * Request of zj-female/me/courses: the page (offset, from 0) of size limit.
 */
public class MyStudyRequest {
    public int offset;
    public int limit = 20;

    public MyStudyRequest(int offset) {
        this.offset = offset;
    }
}
