/*
 * Carries only the URL returned by the mall login request.
 */
package com.pribevan.web.bean;

/**
 * Answer of duiba/score_mall_login: the logged-in mall URL to open.
 */
public class DuiBaResponse {
    public String url;
}
