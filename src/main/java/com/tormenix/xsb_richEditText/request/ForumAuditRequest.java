/*
 * Plain request body of nine public string fields set directly; each field stays null when it is
 * not assigned.
 */
package com.tormenix.xsb_richEditText.request;

/**
 * 帖子审核/推荐/删除：标记项 "1" 为是，不传为否
 */
public class ForumAuditRequest {
    public String id;
    public String isMessage;
    public String content;
    public String auditStatus;
    public String isReporter;
    public String subjectTopTag;
    public String recommendHotTag;
    public String categoryTopTag;
    public String recommendHomeTop;
}
