package com.pribevan.xsb_mine.request;

/**
 * Request of chuanbo/chuanbo_list (no screen of the app sends it yet).
 */
public class MessageNotifyListRequest {
}
