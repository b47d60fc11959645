package com.pribevan.xsb_local.request;

/**
 * Request of area/area_list and area/local.
 */
public class LocalFragmentRequest {
}
