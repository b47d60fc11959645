package com.pribevan.xsb_mine.response;

/**
 * Answer of account/portrait_list (no screen of the app reads it yet).
 */
public class AvatarListResponse {
}
