/*
 * Constants only; LiveBottomTaskDetailDialogLayoutBindingImpl accepts a variable in setVariable
 * only when its id equals e (5).
 */
package com.pribevan.xsb_live;

/**
 * Ids of the bindable variables of the xsb_live data-binding layouts (what the data binding
 * compiler generates; written by hand here): c liveInfo, d pageGraphic, e right, f task.
 */
public class BR {
    public static final int c = 3;
    public static final int d = 4;
    public static final int e = 5;
    public static final int f = 6;
}
