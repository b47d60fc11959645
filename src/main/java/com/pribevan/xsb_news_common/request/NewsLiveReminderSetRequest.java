/*
 * A plain holder with no logic; callers set the id directly.
 */
package com.pribevan.xsb_news_common.request;

/**
 * Request of live/original/reminder_set: the live to be reminded of.
 */
public class NewsLiveReminderSetRequest {
    public String id;
}
