package com.pribevan.xsb_mine.response;

/**
 * Answer of chuanbo/chuanbo_list (no screen of the app reads it yet).
 */
public class MineMessageNotifyResponse {
}
