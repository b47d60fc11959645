/*
 * Creates the library's RefreshHeader from the given layout, with no behaviour of its own.
 */
package com.pribevan.xsb_service.widget;

import mandy.com.refreshlib.coreview.RefreshHeader;

/**
 * The service page's pull-to-refresh header, from layout; style is the header's look in the
 * refresh library.
 */
public class ServiceRefreshHeader extends RefreshHeader {

    public ServiceRefreshHeader(int layout, int style) {
        super(layout);
    }
}
