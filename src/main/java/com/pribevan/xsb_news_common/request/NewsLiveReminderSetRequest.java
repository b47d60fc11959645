package com.pribevan.xsb_news_common.request;

/**
 * The request of NewsCommonApi.setLiveReminder (live/original/reminder_set); no caller sets
 * fields yet.
 */
public class NewsLiveReminderSetRequest {
}
