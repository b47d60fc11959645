/*
 * Body of a pull-black request, carrying only the account id given to the constructor, unchanged.
 */
package com.pribevan.community.request;

/**
 * Request of forum/pull_black: hides the videos of account_id from the caller ("not interested").
 */
public class PullBlackRequest {
    public String account_id;

    public PullBlackRequest(String account_id) {
        this.account_id = account_id;
    }
}
