/*
 * Carries the notify_id of the opened notice so that its read state can be updated.
 */
package com.pribevan.xsb_mine.request;

/**
 * Request of notify/read: the notice the user opened.
 */
public class MessageNotifyDetailReadRequest {
    public String notify_id;

    public MessageNotifyDetailReadRequest(String notify_id) {
        this.notify_id = notify_id;
    }
}
