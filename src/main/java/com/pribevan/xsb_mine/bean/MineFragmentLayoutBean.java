/*
 * Describes one entry and gives it value equality over all five fields, with a hash that agrees
 * with it.
 */
package com.pribevan.xsb_mine.bean;

import android.text.TextUtils;

import java.util.Objects;

/**
 * One configurable entry of the mine tab: its name, icon (an image URL) and the route or URL it
 * opens; title_color ("#rrggbb", empty for the default) and selected (a red dot) style its row.
 */
public class MineFragmentLayoutBean {
    public String name;
    /**
     * Typed Object; MineFragment uses its toString form when it builds a row.
     */
    public Object icon;
    public String url;
    public String title_color;
    public boolean selected;

    @Override
    public boolean equals(Object o) {
        // Also rejects null, since instanceof is false for it.
        if (!(o instanceof MineFragmentLayoutBean)) return false;
        MineFragmentLayoutBean that = (MineFragmentLayoutBean) o;
        return TextUtils.equals(name, that.name) && Objects.equals(icon, that.icon) && TextUtils.equals(url, that.url)
                && TextUtils.equals(title_color, that.title_color) && selected == that.selected;
    }

    @Override
    public int hashCode() {
        // Hashes only name and url, a subset of what equals compares, so equal entries always
        // share a hash.
        return Objects.hash(name, url);
    }
}
