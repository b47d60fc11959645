/*
 * Plain holder of the two account ids sent to the merge call.
 */
package com.pribevan.xsb.loginregister.request;

/**
 * 合并账号请求：保留的账号与并入它的账号
 */
public class AccountMergeRequest {
    public String selected_account_id;
    public String unselected_account_id;
}
