package com.pribevan.xsb_mine.response;

/**
 * Answer of favorite/collect_list and bbs/api/mine/listCollect (no screen of the app reads it yet).
 */
public class MineFavouriteResponse {
}
