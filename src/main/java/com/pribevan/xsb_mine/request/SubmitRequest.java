/*
 * Has no constructor; the suggestion text and the contact fields are set directly.
 */
package com.pribevan.xsb_mine.request;

/**
 * Request of account/add_suggest: a suggestion and how to reach its sender.
 */
public class SubmitRequest {
    public String content;
    public String contact;
    public String phone;
}
