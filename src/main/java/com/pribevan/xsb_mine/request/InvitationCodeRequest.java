/*
 * Wraps the inviter's code as the user typed it, sent under the field name ref_code.
 */
package com.pribevan.xsb_mine.request;

/**
 * Request of account/update_ref_code: the invitation code of the user who invited me.
 */
public class InvitationCodeRequest {
    public String ref_code;

    public InvitationCodeRequest(String ref_code) {
        this.ref_code = ref_code;
    }
}
