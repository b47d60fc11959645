package com.pribevan.xsb_mine.request;

/**
 * Request of account/mcn/add_revelation: a news tip, how to reach its author and where it
 * happened.
 */
public class ReportMcnNewsRequest {
    public String content;
    public String phone;
    public String contact;
    public String location;
}
