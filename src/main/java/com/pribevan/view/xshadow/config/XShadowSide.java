/*
 * Bit flags for shadow sides, one per hex digit; ALL (4369) equals 1+16+256+4096, the OR of the
 * four sides.
 */
package com.pribevan.view.xshadow.config;

public @interface XShadowSide {
    int ALL = 4369;
    int LEFT = 1;
    int RIGHT = 256;
    int TOP = 16;
    int BOTTOM = 4096;
}
