package com.pribevan.xsb_news.request;

/**
 * Request of user_center/do_third_task.
 */
public class GetQuKanDoTaskRequest {
}
