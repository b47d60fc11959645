/*
 * h5Id is set at construction; start begins null and is set by the caller for the following pages.
 */
package com.pribevan.xsb_news.request;

/**
 * Request of quklive/nativeapp/comment/list: the comments of one channel's live room (h5Id), paged
 * from the sort_number in start.
 */
public class QukanCommentRequest {
    public String h5Id;
    public String start;

    public QukanCommentRequest(String h5Id) {
        this.h5Id = h5Id;
    }
}
