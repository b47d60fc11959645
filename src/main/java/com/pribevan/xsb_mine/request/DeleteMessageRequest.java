/*
 * Holds the numeric id of one notice; it is a primitive long, so it can never be null.
 */
package com.pribevan.xsb_mine.request;

/**
 * Request of account_dynamic/delete: the notice to delete.
 */
public class DeleteMessageRequest {
    public long id;

    public DeleteMessageRequest(long id) {
        this.id = id;
    }
}
