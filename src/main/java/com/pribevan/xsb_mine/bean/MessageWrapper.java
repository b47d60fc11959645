/*
 * Wraps one Message under the field name account_notice_dto.
 */
package com.pribevan.xsb_mine.bean;

/**
 * A system notice as the notice list holds it.
 */
public class MessageWrapper {
    public Message account_notice_dto;
}
