/*
 * Public fields only. HeaderInterceptor sends id as X-SESSION-ID only when both the session and
 * its id are non-null.
 */
package com.pribevan.xsb_core_net.basebean;

/**
 * The server session the app sends back with every request (X-SESSION-ID). Anonymous until a
 * login binds it to an account.
 */
public class Session {
    public String id;
    public String account_id;
    public String device_id;
    public boolean anonymous;
    public boolean expired;
}
