/*
 * Returns the saved inviter code together with that inviter's nickname.
 */
package com.pribevan.xsb_mine.response;

/**
 * Answer of account/update_ref_code: the code now kept as my inviter's and his nickname.
 */
public class InvitationCodeResponse {
    public String ref_user_code;
    public String ref_user_nick_name;
}
