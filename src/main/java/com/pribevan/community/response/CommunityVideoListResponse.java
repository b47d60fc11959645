package com.pribevan.community.response;

/**
 * Answer of forum/video/list.
 */
public class CommunityVideoListResponse {
}
