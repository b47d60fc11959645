package com.pribevan.xsb_mine.request;

/**
 * Request of notify/comment, notify/del_comment and notify/like (no screen of the app sends it yet).
 */
public class MessageNotifyCommentRequest {
}
