/*
 * Holds one cursor and one id shared by three calls; both fields are nullable, so the constructor
 * takes null for whichever one a call doesn't need.
 */
package com.pribevan.xsb_mine.request;

/**
 * Request of account/mcn/revelation_list (start: the last tip's sort_number, null for the first
 * page), account/mcn/delete (id) and article/history.
 */
public class MineBrokeNewsRequest {
    public Long start;
    public String id;

    public MineBrokeNewsRequest(Long start, String id) {
        this.start = start;
        this.id = id;
    }
}
