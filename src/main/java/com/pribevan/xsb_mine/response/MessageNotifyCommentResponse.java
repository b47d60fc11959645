package com.pribevan.xsb_mine.response;

/**
 * Answer of notify/comment (no screen of the app reads it yet).
 */
public class MessageNotifyCommentResponse {
}
