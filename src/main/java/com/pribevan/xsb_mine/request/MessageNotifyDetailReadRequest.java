package com.pribevan.xsb_mine.request;

/**
 * Request of notify/read (no screen of the app sends it yet).
 */
public class MessageNotifyDetailReadRequest {
}
