package com.pribevan.community.response;

/**
 * Answer of forum/post_thread.
 */
public class SubmitCommunityVideoResponse {
}
