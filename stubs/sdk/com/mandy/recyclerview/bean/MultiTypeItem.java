// Stand-in for the mandy recyclerview library (not served): one list item of a multi-type list,
// its layout, its data and its view type.
package com.mandy.recyclerview.bean;

public class MultiTypeItem {
    private final int layoutId;
    private final Object data;
    private final int type;

    public MultiTypeItem(int layoutId, Object data, int type) {
        this.layoutId = layoutId;
        this.data = data;
        this.type = type;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public Object getData() {
        return data;
    }

    public int getType() {
        return type;
    }
}
