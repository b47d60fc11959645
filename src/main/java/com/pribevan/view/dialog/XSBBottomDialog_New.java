/*
 * Same bottom list as the parent, built from a different layout resource that must keep the
 * parent's item container and cancel ids.
 */
package com.pribevan.view.dialog;

import android.content.Context;

import com.pribevan.view.R;

/**
 * 新样式（圆角卡片）的底部选项列表
 */
public class XSBBottomDialog_New<T> extends XSBBottomDialog<T> {

    public XSBBottomDialog_New(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.xsb_view_dialog_bottom_new;
    }
}
