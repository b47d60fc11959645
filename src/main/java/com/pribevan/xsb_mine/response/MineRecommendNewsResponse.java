package com.pribevan.xsb_mine.response;

/**
 * Answer of myPage/list as a news list (no screen of the app reads it yet).
 */
public class MineRecommendNewsResponse {
}
