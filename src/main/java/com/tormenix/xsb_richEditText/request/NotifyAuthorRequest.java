/*
 * Has three public strings set directly; points is sent as text, not as a number.
 */
package com.tormenix.xsb_richEditText.request;

/**
 * 赠送积分后通知作者：targetAccountId 作者，points 积分，message 留言
 */
public class NotifyAuthorRequest {
    public String targetAccountId;
    public String points;
    public String message;
}
