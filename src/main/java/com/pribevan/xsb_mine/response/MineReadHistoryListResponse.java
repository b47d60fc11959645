package com.pribevan.xsb_mine.response;

/**
 * Answer of article/history (no screen of the app reads it yet).
 */
public class MineReadHistoryListResponse {
}
