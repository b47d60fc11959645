/*
 * Carries only the redirect target of the mall login request.
 */
package com.pribevan.web.bean;

/**
 * Request of duiba/score_mall_login: the mall page to land on after the login.
 */
public class DuiBaRequest {
    public String redirect;
}
