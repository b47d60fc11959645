/*
 * Hands out one lazily created instance. The font name is read from SPUtil on every call, so a
 * change there shows on the next getFontName.
 */
package com.pribevan.utils;

import android.content.Context;

import com.pribevan.mvp.utils.SPUtil;

/**
 * The app's chosen font (its name kept under SPUtil key "font_name"; none: the system font).
 */
public class FontSwitcher {
    public static final String FONT_NAME_KEY = "font_name";
    private static FontSwitcher instance;

    public static FontSwitcher getInstance(Context context) {
        if (instance == null) instance = new FontSwitcher();
        return instance;
    }

    /**
     * The chosen font's name, or null for the system font.
     */
    public String getFontName() {
        // A name saved under FONT_NAME_KEY is returned as stored; no check is made that such a
        // font exists.
        return SPUtil.get().getString(FONT_NAME_KEY);
    }
}
