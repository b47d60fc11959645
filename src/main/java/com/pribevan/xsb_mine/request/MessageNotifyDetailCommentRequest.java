/*
 * Names, by notify_id, the notice whose comments written by the user are fetched.
 */
package com.pribevan.xsb_mine.request;

/**
 * Request of notify/my_comment: the notice whose comments of the user are wanted.
 */
public class MessageNotifyDetailCommentRequest {
    public String notify_id;

    public MessageNotifyDetailCommentRequest(String notify_id) {
        this.notify_id = notify_id;
    }
}
