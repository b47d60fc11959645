/*
 * A plain holder with no logic; callers set both public fields directly.
 */
package com.pribevan.xsb_news_common.request;

/**
 * Request of place/attention: follow (action true) or unfollow a local number.
 */
public class AttentionLocalNumberRequest {
    public String place_number_id;
    public boolean action;
}
