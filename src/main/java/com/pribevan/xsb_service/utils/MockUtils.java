/*
 * Swaps every # for a fixed placeholder and back, so a call with true then false restores the URL;
 * null passes through.
 */
package com.pribevan.xsb_service.utils;

/**
 * Hides a URL's hash route ("#/page?x=1") from Uri while query parameters are added, so they land
 * in the route's query, not before the "#".
 */
public class MockUtils {
    private static final String HASH = "__xsb_hash__";

    /**
     * hide true: "#" becomes a placeholder; false: the placeholder becomes "#" again.
     */
    public static String handleUrl(String url, boolean hide) {
        if (url == null) return null;
        return hide ? url.replace("#", HASH) : url.replace(HASH, "#");
    }
}
