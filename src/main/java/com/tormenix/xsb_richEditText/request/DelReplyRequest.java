/*
 * Has one public string field, set directly and null until assigned.
 */
package com.tormenix.xsb_richEditText.request;

/**
 * 删除回帖：ids 为评论id
 */
public class DelReplyRequest {
    public String ids;
}
