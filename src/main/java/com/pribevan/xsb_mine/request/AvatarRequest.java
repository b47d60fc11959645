package com.pribevan.xsb_mine.request;

/**
 * Request of account/update_portrait (no screen of the app sends it yet).
 */
public class AvatarRequest {
}
