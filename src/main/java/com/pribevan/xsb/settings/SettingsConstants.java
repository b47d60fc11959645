package com.pribevan.xsb.settings;

/**
 * 设置模块常量
 */
public class SettingsConstants {
    /**
     * 默认字号：0 小号，1 中号，2 大号，3 特大号
     */
    public static final int DEFAULT_FONT_SIZE = 1;
}
