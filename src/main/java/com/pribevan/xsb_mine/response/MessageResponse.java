/*
 * Holds a page of system notices, each one wrapped in a MessageWrapper.
 */
package com.pribevan.xsb_mine.response;

import com.pribevan.xsb_mine.bean.MessageWrapper;

import java.util.List;

/**
 * Answer of account_dynamic/dynamic_notice: a page of system notices, newest first.
 */
public class MessageResponse {
    public List<MessageWrapper> notice_list;
}
