/*
 * Wraps one Session; initSessionId stores it in the application only when it is non-null.
 */
package com.pribevan.xsb_core_net.basebean;

/**
 * Answer of the session init: the new (anonymous) session.
 */
public class InitSessionResponse {
    public Session session;
}
