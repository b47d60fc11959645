package com.pribevan.xsb_mine.request;

/**
 * Request of notify/my_comment (no screen of the app sends it yet).
 */
public class MessageNotifyDetailCommentRequest {
}
