package com.pribevan.xsb_mine.response;

/**
 * Answer of push_notifies (no screen of the app reads it yet).
 */
public class HotResponse {
}
