/*
 * Holds only the paging cursor of the inviter list, nullable because it is a boxed Long.
 */
package com.pribevan.xsb_mine.request;

/**
 * Request of account/my_inviter_list (start: the last one's sort_number, null for the first page).
 */
public class MyInvitationListRequest {
    public Long start;

    public MyInvitationListRequest(Long start) {
        this.start = start;
    }
}
