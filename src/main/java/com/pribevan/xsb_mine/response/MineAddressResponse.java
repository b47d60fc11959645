package com.pribevan.xsb_mine.response;

/**
 * Answer of user_mumber/account_detail as the address page reads it (no screen of the app reads it yet).
 */
public class MineAddressResponse {
}
