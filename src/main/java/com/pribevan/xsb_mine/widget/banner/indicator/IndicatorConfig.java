/*
 * Mutable settings holder for a banner page indicator: page count, dot sizes, spacing, margins,
 * colors, slide timing and auto-play. Every setter returns the same instance so calls can be
 * chained, and no value is validated or clamped. Most defaults come from IndicatorDefaults, while
 * the colors default to semi-transparent white for normal dots and semi-transparent black for the
 * selected dot. getMargins never returns null because it creates default margins on first use.
 */
package com.pribevan.xsb_mine.widget.banner.indicator;

import androidx.annotation.ColorInt;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description:指示器配置
 */
public class IndicatorConfig {

    /**
     * Starts at 1 rather than 0, so the page count is never zero until a caller sets it.
     */
    private int pageCount = 1;
    /**
     * 控件高度
     */
    private int indicatorHeight;
    /*--点之间间隔 --*/
    private int spacing = IndicatorDefaults.SPACING;
    /**
     * Stays null until setMargins or the first getMargins call.
     */
    private Margins margins;
    /*--每个点的宽度--*/
    private int indicatorWidth;
    /*--圆点半径--*/
    private int radius = IndicatorDefaults.RADIUS;
    /*--选中点的宽度--*/
    private int selectedWidth = IndicatorDefaults.SELECTED_WIDTH;
    /**
     * ARGB with alpha 0x88, which is 136 of 255 (about 53% opaque) white.
     */
    @ColorInt
    private int normalColor = 0x88ffffff;
    /**
     * Same alpha as the normal color, but black.
     */
    @ColorInt
    private int selectedColor = 0x88000000;
    /*--切换动画时长--*/
    private int slideDuration = IndicatorDefaults.SLIDE_DURATION;
    /*--自动toggle的间隔--*/
    private int slideInterval = IndicatorDefaults.SLIDE_INTERVAL;
    /*--是否自动切换(true-切换，false-不切换--*/
    private boolean autoPlay = true;

    public int getIndicatorHeight() {
        return indicatorHeight;
    }

    public IndicatorConfig setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        return this;
    }

    public IndicatorConfig setMargins(Margins margins) {
        this.margins = margins;
        return this;
    }

    public IndicatorConfig setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public int getPageCount() {
        return pageCount;
    }

    public IndicatorConfig setPageCount(int pageCount) {
        this.pageCount = pageCount;
        return this;
    }

    public int getSlideInterval() {
        return slideInterval;
    }

    public IndicatorConfig setSlideInterval(int slideInterval) {
        this.slideInterval = slideInterval;
        return this;
    }

    public int getIndicatorWidth() {
        return indicatorWidth;
    }

    public IndicatorConfig setIndicatorWidth(int indicatorWidth) {
        this.indicatorWidth = indicatorWidth;
        return this;
    }

    public int getSpacing() {
        return spacing;
    }

    public IndicatorConfig setSpacing(int spacing) {
        this.spacing = spacing;
        return this;
    }

    /**
     * Creates default margins of IndicatorDefaults.MARGIN on every side if none were set. The
     * returned object is stored and has public fields, so editing it changes this config.
     */
    public Margins getMargins() {
        if (margins == null) {
            setMargins(new Margins());
        }
        return margins;
    }

    public IndicatorConfig setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        return this;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public IndicatorConfig setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    public int getRadius() {
        return radius;
    }

    public IndicatorConfig setSlideDuration(int slideDuration) {
        this.slideDuration = slideDuration;
        return this;
    }

    public int getSlideDuration() {
        return slideDuration;
    }

    public IndicatorConfig setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        return this;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public IndicatorConfig setSelectedWidth(int selectedWidth) {
        this.selectedWidth = selectedWidth;
        return this;
    }

    public int getSelectedWidth() {
        return selectedWidth;
    }


    /**
     * Source retention keeps this annotation only at compile time, for checking int constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShapeType {
        /*--圆形--*/
        int SHAPE_CIRCLE = 0;
        /*--矩形--*/
        int SHAPE_SQUARE = 1;
        /*--线形--*/
        int SHAPE_LINE = 2;
    }

    /**
     * Fields are public and mutable; the no-arg constructor chains through the single-value one to
     * the four-value one, so all sides start at IndicatorDefaults.MARGIN.
     */
    public static class Margins {
        public int left, top, right, bottom;

        public Margins() {
            this(IndicatorDefaults.MARGIN);
        }

        public Margins(int all) {
            this(all, all, all, all);
        }

        public Margins(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }


    }

    /**
     * Defaults to true unless setAutoPlay(false) is called.
     */
    public boolean isAutoPlay() {
        return autoPlay;
    }
}
