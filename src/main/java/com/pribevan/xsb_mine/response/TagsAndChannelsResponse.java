package com.pribevan.xsb_mine.response;

/**
 * Answer of account/mcn/channels_tags (no screen of the app reads it yet).
 */
public class TagsAndChannelsResponse {
}
