package com.pribevan.xsb_local.request;

/**
 * Request of area/nav.
 */
public class GetNewsLocalTabRequest {
}
