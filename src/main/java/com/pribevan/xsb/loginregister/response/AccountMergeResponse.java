/*
 * Response holder for an account merge, where the two nested static beans carry the resulting
 * account and session as public fields with no logic.
 */
package com.pribevan.xsb.loginregister.response;

/**
 * 合并账号结果：合并后的账号与会话
 */
public class AccountMergeResponse {
    public AccountBean account;
    public SessionBean session;

    public static class AccountBean {
        public String id;
        public String image_url;
        public int invitation_number;
        public String nick_name;
        public String phone_number;
        public String ref_code;
        public String ref_user_code;
        public String ref_user_uid;
        public int total_score;
    }

    public static class SessionBean {
        public String id;
        public String account_id;
        public String device_id;
        public boolean anonymous;
        public boolean expired;
    }
}
