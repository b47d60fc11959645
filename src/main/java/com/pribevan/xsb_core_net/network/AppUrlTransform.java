/*
 * Plain concatenation with no separator handling, so the base URL's trailing slash decides whether
 * paths join correctly.
 */
package com.pribevan.xsb_core_net.network;

import com.pribevan.xsb_core_net.application.XSBCoreApplication;

/**
 * Turns an Api path into the URL requested: by default the application's base URL plus the path.
 */
public class AppUrlTransform {
    public String onUrlTransform(String url) {
        return XSBCoreApplication.getInstance().getBaseUrl() + url;
    }
}
