/*
 * Plain holder for one setting row, read by BasicItemViewH.setData and, for checked, by
 * SwitchItemView. A null subTitle or rightIcon hides that part of the row.
 */
package com.pribevan.xsb.settingview.entity;

import android.graphics.drawable.Drawable;

/**
 * 设置项的内容与样式：标题、副标题、开关状态、右侧图标；尺寸为像素，0 表示用默认值
 */
public class SettingData {
    private String title;
    private String subTitle;
    private boolean checked;
    /**
     * Unlike the other numbers, 0 here is applied as is, giving no left margin.
     */
    private int titleMargin;
    /**
     * A color int; 0 means unset, so fully transparent black cannot be chosen.
     */
    private int titleColor;
    /**
     * Pixels, applied with COMPLEX_UNIT_PX; a size in sp must be converted first, and values of 0
     * or less keep the default.
     */
    private int subTitleSize;
    private int subTitleColor;
    private Drawable rightIcon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getTitleMargin() {
        return titleMargin;
    }

    public void setTitleMargin(int titleMargin) {
        this.titleMargin = titleMargin;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getSubTitleSize() {
        return subTitleSize;
    }

    public void setSubTitleSize(int subTitleSize) {
        this.subTitleSize = subTitleSize;
    }

    public int getSubTitleColor() {
        return subTitleColor;
    }

    public void setSubTitleColor(int subTitleColor) {
        this.subTitleColor = subTitleColor;
    }

    public Drawable getRightIcon() {
        return rightIcon;
    }

    public void setRightIcon(Drawable rightIcon) {
        this.rightIcon = rightIcon;
    }
}
