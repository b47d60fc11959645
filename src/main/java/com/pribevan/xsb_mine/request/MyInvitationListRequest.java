package com.pribevan.xsb_mine.request;

/**
 * Request of account/my_inviter_list (no screen of the app sends it yet).
 */
public class MyInvitationListRequest {
}
