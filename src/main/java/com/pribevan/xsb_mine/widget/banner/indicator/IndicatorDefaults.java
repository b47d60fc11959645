/*
 * Holds default values: spacing, dot radius, selected-dot width and margin in pixels, and the
 * slide duration and interval in milliseconds.
 */
package com.pribevan.xsb_mine.widget.banner.indicator;

/**
 * Default sizes (px) and times (ms) of a banner indicator (IndicatorConfig).
 */
public class IndicatorDefaults {
    public static final int SPACING = 10;
    public static final int RADIUS = 5;
    public static final int SELECTED_WIDTH = 20;
    public static final int MARGIN = 5;
    public static final int SLIDE_DURATION = 300;
    public static final int SLIDE_INTERVAL = 3000;
}
