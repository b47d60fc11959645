package com.pribevan.xsb_mine.response;

/**
 * Answer of notify/preview, notify/detail and notify/my_comment (no screen of the app reads it yet).
 */
public class MineMessageNotifyDetailResponse {
}
