package com.pribevan.xsb_mine.request;

/**
 * Request of account/mcn/revelation_list, account/mcn/delete and article/history (no screen of the app sends it yet).
 */
public class MineBrokeNewsRequest {
}
