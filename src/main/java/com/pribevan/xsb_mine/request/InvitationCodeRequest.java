package com.pribevan.xsb_mine.request;

/**
 * Request of account/update_ref_code and account/update_back_ref_code (no screen of the app sends it yet).
 */
public class InvitationCodeRequest {
}
