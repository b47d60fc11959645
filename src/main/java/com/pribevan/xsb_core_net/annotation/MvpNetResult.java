/*
 * Kept at runtime so createTask can find the matching method by reflection.
 */
package com.pribevan.xsb_core_net.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a receiver's result method for CreateTaskFactory.createTask: the one whose isSuccess and
 * netRequestCode match is called. Success methods take (data, extras...), failure methods
 * (message, code, extras...); trailing parameters may be left out.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MvpNetResult {
    boolean isSuccess() default true;

    /**
     * Separates several requests on one receiver, e.g. 0 for one lookup and 1 for another, each
     * with its own success and failure method.
     */
    int netRequestCode() default 0;
}
