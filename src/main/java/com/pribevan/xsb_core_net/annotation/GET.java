/*
 * Kept at runtime so the path can be read by reflection when a call is built.
 */
package com.pribevan.xsb_core_net.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Api method sent as GET: the value is the path under the base URL; %s placeholders take the
 * method's plain (String/number) arguments in order, a request object's fields become the query.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface GET {
    /**
     * E.g. "user/%s" with argument 42 requests user/42 under the base URL.
     */
    String value();
}
