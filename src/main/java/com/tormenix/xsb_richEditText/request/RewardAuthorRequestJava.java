/*
 * Has the same three public string fields as NotifyAuthorRequest, assigned directly.
 */
package com.tormenix.xsb_richEditText.request;

/**
 * 赠送积分给作者
 */
public class RewardAuthorRequestJava {
    public String targetAccountId;
    public String points;
    public String message;
}
