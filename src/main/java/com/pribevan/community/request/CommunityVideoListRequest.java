package com.pribevan.community.request;

/**
 * Request of forum/video/list.
 */
public class CommunityVideoListRequest {
}
