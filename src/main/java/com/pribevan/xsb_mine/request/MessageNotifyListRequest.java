/*
 * Uses the boxed Long type for start because a primitive long has no way to express a missing
 * cursor.
 */
package com.pribevan.xsb_mine.request;

/**
 * Request of chuanbo/chuanbo_list (start: the last notice's created_at, null for the first page).
 */
public class MessageNotifyListRequest {
    public Long start;

    public MessageNotifyListRequest(Long start) {
        this.start = start;
    }
}
