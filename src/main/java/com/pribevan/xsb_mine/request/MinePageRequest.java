/*
 * Serves as a generic page cursor, a Long rather than a long so that the first page can be marked.
 */
package com.pribevan.xsb_mine.request;

/**
 * A page of a list: start is the sort_number (or push time) of the last item shown, null for the first page.
 */
public class MinePageRequest {
    public Long start;

    public MinePageRequest(Long start) {
        this.start = start;
    }
}
