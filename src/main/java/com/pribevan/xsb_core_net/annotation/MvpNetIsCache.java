/*
 * Kept at runtime so the mode can be read by reflection next to the method's path.
 */
package com.pribevan.xsb_core_net.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Local copy of an Api method's answer, kept per path and params (methods declaring the same
 * path share it). Only successful answers are stored.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MvpNetIsCache {
    /**
     * Has no default, so every use names one of the four modes.
     */
    CacheMode cacheMode();

    /**
     * With FIRST one request can reach the success method twice, once from the store and once from
     * the server.
     */
    enum CacheMode {
        /** The stored copy is delivered at once, then the server's answer. */
        FIRST,
        /** The server's answer; when the request fails, the stored copy instead. */
        AFTER,
        /** The server's answer, stored only if it succeeded; never read back by this method. */
        ONLY_IF_SUCCESS,
        /** The server's answer goes to the store only; the receiver is not called. */
        ONLY_TO_CACHE
    }
}
