package com.pribevan.xsb_mine.request;

/**
 * Request of user_mumber/update_address (no screen of the app sends it yet).
 */
public class MineAddressEditInfoRequest {
}
