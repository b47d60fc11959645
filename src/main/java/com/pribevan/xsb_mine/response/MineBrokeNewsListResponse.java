package com.pribevan.xsb_mine.response;

/**
 * Answer of account/mcn/revelation_list (no screen of the app reads it yet).
 */
public class MineBrokeNewsListResponse {
}
