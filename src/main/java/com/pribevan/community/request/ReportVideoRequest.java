package com.pribevan.community.request;

/**
 * Request of forum/report.
 */
public class ReportVideoRequest {
}
