package com.pribevan.xsb_mine.response;

/**
 * Answer of zbtxz/first_login (no screen of the app reads it yet).
 */
public class InvitationSwitchResponse {
}
