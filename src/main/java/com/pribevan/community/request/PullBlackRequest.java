package com.pribevan.community.request;

/**
 * Request of forum/pull_black.
 */
public class PullBlackRequest {
}
