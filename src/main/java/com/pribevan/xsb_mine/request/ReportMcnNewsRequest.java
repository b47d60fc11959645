package com.pribevan.xsb_mine.request;

/**
 * Request of account/mcn/add_revelation (no screen of the app sends it yet).
 */
public class ReportMcnNewsRequest {
}
