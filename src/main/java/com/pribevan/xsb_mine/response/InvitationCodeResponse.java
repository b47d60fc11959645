package com.pribevan.xsb_mine.response;

/**
 * Answer of account/update_ref_code and account/update_back_ref_code (no screen of the app reads it yet).
 */
public class InvitationCodeResponse {
}
