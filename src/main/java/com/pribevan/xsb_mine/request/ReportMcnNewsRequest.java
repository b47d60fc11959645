/*
 * Describes a tip and has no constructor, so a caller sets the text, the phone and contact, the
 * place and the list of files already uploaded before sending.
 */
package com.pribevan.xsb_mine.request;

import com.pribevan.xsb_mine.bean.MineBrokeAppendixMsgBean;

import java.util.List;

/**
 * Request of account/mcn/add_revelation: a news tip, how to reach its author, where it happened
 * and its uploaded pictures and videos.
 */
public class ReportMcnNewsRequest {
    public String content;
    public String phone;
    public String contact;
    public String location;
    public List<MineBrokeAppendixMsgBean> files;
}
