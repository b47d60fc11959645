package com.pribevan.xsb_mine.response;

/**
 * Answer of account/my_inviter_list (no screen of the app reads it yet).
 */
public class MineInvitationMeListResponse {
}
