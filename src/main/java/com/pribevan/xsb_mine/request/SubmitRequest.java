package com.pribevan.xsb_mine.request;

/**
 * Request of account/add_suggest (no screen of the app sends it yet).
 */
public class SubmitRequest {
}
