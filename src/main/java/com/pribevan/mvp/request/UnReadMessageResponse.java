/*
 * Carries the unread count; NewsTitleView shows its red dot when count is above 0.
 */
package com.pribevan.mvp.request;

/**
 * How many messages the signed-in user has not read.
 */
public class UnReadMessageResponse {
    public int count;
}
