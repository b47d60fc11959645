package com.pribevan.community.request;

/**
 * Request of forum/post_thread (posting a community video).
 */
public class CommunitySubmitVideoRequest {
}
