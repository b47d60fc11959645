/*
 * A horizontal bar of MainTabViews. addTab gives each tab an equal share of the width at a fixed
 * height, and onChildClick moves the selection by calling setSelected on every child.
 */
package com.pribevan.xsb_main.maintab;

import android.content.Context;
import android.widget.LinearLayout;

import com.pribevan.xsb_main.R;

/**
 * The bottom tab bar: MainTabViews side by side, one of them selected.
 */
public class MainTabViewGroup extends LinearLayout {
    public MainTabViewGroup(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        // The bar starts with the opaque background.
        setBackground(false);
    }

    public void addTab(MainTabView tab) {
        // Width 0 with weight 1 splits the bar evenly; for example, four tabs get a quarter of the
        // width each.
        addView(tab, new LayoutParams(0, getResources().getDimensionPixelSize(R.dimen.main_tab_height), 1));
    }

    public MainTabView getChildView(int index) {
        return (MainTabView) getChildAt(index);
    }

    /**
     * Selects tab, unselects the others.
     */
    public void onChildClick(MainTabView tab) {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is set, so exactly one stays selected when tab is a child, and none when
            // it is not.
            getChildAt(i).setSelected(getChildAt(i) == tab);
        }
    }

    /**
     * A page that runs under the bar (paddingBottom_zero) gets a see-through bar.
     */
    public void setBackground(boolean paddingBottom_zero) {
        setBackgroundResource(paddingBottom_zero ? R.color.transparent : R.color.main_tab_bg);
    }
}
