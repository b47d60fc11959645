/*
 * Holds a plain data type for one grid cell, pairing an icon resource id with a title, plus a
 * static factory that builds one.
 */
package com.pribevan.view.dialog;

/**
 * 底部宫格弹框的格子：图标 + 文字
 */
public class XSBBottomGridDialog {

    public static class GridItem {
        public int iconRes;
        public String title;

        public GridItem(int iconRes, String title) {
            this.iconRes = iconRes;
            this.title = title;
        }
    }

    public static GridItem createItem(int iconRes, String title) {
        return new GridItem(iconRes, title);
    }
}
